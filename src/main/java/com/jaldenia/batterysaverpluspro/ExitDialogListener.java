/*
 * Handles a dialog's buttons for FirstActivity. Positive shows a short thank-you toast and
 * finishes the activity, negative cancels the dialog, and any other button index does nothing.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;
import android.widget.Toast;

class ExitDialogListener implements android.content.DialogInterface.OnClickListener {

    final FirstActivity activity;

    ExitDialogListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {

            switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                Toast.makeText(activity, activity.getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
                activity.finish();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialoginterface.cancel();
                break;
            default:
                break;
        }
    }
}
