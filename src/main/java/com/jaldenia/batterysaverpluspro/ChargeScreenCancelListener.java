/*
 * Closes a dialog with cancel() when one of its buttons is clicked, so the dialog's cancel
 * listener, if any, runs before it is dismissed.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;

class ChargeScreenCancelListener implements DialogInterface.OnClickListener {
    final ChargeScreenActivity activity;

    ChargeScreenCancelListener(ChargeScreenActivity chargeScreenActivity) {
        activity = chargeScreenActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
