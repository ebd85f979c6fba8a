/*
 * Handles the exit confirmation dialog for the modes screen. Positive shows the thanksExit toast
 * and finishes the activity, negative cancels the dialog, and any other button id is ignored.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;
import android.widget.Toast;

class ModesExitDialogListener implements DialogInterface.OnClickListener {
    final ModesActivity activity;

    ModesExitDialogListener(ModesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        switch (id) {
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
