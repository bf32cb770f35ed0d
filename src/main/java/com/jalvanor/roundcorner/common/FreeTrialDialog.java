/*
 * Wraps an AlertDialog built around the free-trial layout. Its upgrade and try buttons both report
 * to the one listener passed in, which must tell them apart by the clicked view. The show, hide
 * and dismiss calls pass through to that dialog and do nothing if it is null.
 */
package com.jalvanor.roundcorner.common;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvanor.roundcorner.MainActivity;
import com.jalvanor.roundcorner.R;

public class FreeTrialDialog {
    private AlertDialog dialog;

    public FreeTrialDialog(MainActivity activity, View.OnClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is inflated with no parent because it is handed to the dialog through setView
        // below.
        View v = inflater.inflate(R.layout.free_trial_dialog, null);
        TextView btUpgrade = (TextView) v.findViewById(R.id.btUpgrade);
        TextView btTry = (TextView) v.findViewById(R.id.btTry);
        btUpgrade.setOnClickListener(clickListener);
        btTry.setOnClickListener(clickListener);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(v);
        dialog = builder.create();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    public void hide() {
        if (dialog != null)
            dialog.hide();
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }
}
