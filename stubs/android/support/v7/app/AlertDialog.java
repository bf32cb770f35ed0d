/* Stand-in for the support library's AlertDialog: the framework android.app.AlertDialog, with a
   Builder that keeps the support names for setting a custom view and a positive button. */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int positiveRes;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder b(View view) {
            this.view = view;
            return this;
        }

        public Builder a(int textRes, DialogInterface.OnClickListener listener) {
            positiveRes = textRes;
            positiveListener = listener;
            return this;
        }

        /**
         * Creates the dialog without showing it. The positive button dismisses it after its
         * listener, which may be null, has run.
         */
        public AlertDialog b() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setView(view);
            if (positiveRes != 0)
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(positiveRes), positiveListener);
            return dialog;
        }
    }
}
