/*
 * Handles a dialog button click by cancelling the dialog, which fires its cancel listener, if set,
 * and then closes it.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;

class FirstActivityCancelListener implements DialogInterface.OnClickListener {
    final FirstActivity activity;

    FirstActivityCancelListener(FirstActivity firstActivity) {
        activity = firstActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
