package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;
import android.widget.Toast;

class BoostExitDialogListener implements DialogInterface.OnClickListener {
    final BoostActivity activity;

    BoostExitDialogListener(BoostActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the button click in the exit confirmation dialog.
     * @param dialog The dialog that received the click.
     * @param id The ID of the button that was clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Positive thanks the user and finishes BoostActivity. Negative only cancels the dialog.
        // Other ids, such as neutral, are ignored.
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
