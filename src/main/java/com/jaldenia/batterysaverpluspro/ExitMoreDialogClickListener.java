/*
 * Exit-confirmation handler for MoreActivity. Positive shows the thank-you toast and then finishes
 * the activity, negative only cancels the dialog, and other button codes fall through the switch
 * untouched.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;
import android.widget.Toast;

class ExitMoreDialogClickListener implements DialogInterface.OnClickListener {

    final MoreActivity activity;

    ExitMoreDialogClickListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                Toast.makeText(activity, activity.getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
                activity.finish();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.cancel();
                break;
        }
    }
}
