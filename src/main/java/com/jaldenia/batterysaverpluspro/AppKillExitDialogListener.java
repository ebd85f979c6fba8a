/*
 * Handles the exit-confirmation buttons of AppKillActivity: positive shows a short thank-you toast
 * and finishes the activity, negative only cancels the dialog. Any other button index matches no
 * case and does nothing.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;
import android.widget.Toast;

class AppKillExitDialogListener implements DialogInterface.OnClickListener {

    final AppKillActivity activity;

    AppKillExitDialogListener(AppKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                Toast.makeText(this.activity, activity.getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
                this.activity.finish();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.cancel();
                break;
        }
    }
}
