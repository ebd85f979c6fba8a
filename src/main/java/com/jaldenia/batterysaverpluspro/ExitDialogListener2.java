/*
 * Exit-confirmation handler for ReportActivity. The positive button shows a thank-you toast and
 * finishes the activity, the negative button cancels the dialog, and any other button does
 * nothing.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;
import android.widget.Toast;

class ExitDialogListener2 implements DialogInterface.OnClickListener {

    final ReportActivity activity;

    ExitDialogListener2(ReportActivity reportActivity) {
        this.activity = reportActivity;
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
