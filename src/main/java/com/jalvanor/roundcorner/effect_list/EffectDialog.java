/*
 * Puts an EffectPanel inside an AlertDialog with an OK button. The grid click listener gets each
 * picked effect while the dialog stays open, and the button listener runs when OK closes it. The
 * show, hide and dismiss calls pass through and do nothing if the dialog is null.
 */
package com.jalvanor.roundcorner.effect_list;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.jalvanor.roundcorner.MainActivity;

import java.util.ArrayList;

public class EffectDialog {
    private AlertDialog dialog;
    EffectPanel panel;

    public EffectDialog(MainActivity activity, ArrayList<EffectCategory> categories,
                        EffectClickListener clickListener, DialogInterface.OnClickListener onClickListener) {
        panel = new EffectPanel(activity, categories);
        // The panel hands this listener on to its pager adapter, which calls it after each grid
        // click.
        panel.setEffectItemClickListener(clickListener);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(panel);
        builder.setPositiveButton(android.R.string.ok, onClickListener);
        dialog = builder.create();
    }

    /**
     * The id is forwarded to the pager adapter's selectEffect.
     */
    public void selectEffect(int id) {
        panel.selectEffect(id);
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
