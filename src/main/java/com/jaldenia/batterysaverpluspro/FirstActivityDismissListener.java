/*
 * Closes the dialog with dismiss() on a button click; unlike cancel(), this skips the cancel
 * listener and fires only the dismiss listener.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;

class FirstActivityDismissListener implements DialogInterface.OnClickListener {
    final FirstActivity activity;

    FirstActivityDismissListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
