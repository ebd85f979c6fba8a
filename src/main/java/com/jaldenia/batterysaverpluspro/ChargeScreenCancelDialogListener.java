/*
 * Dialog button handler that cancels the dialog for any button index passed in; unlike the exit
 * handler, it never finishes the activity.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;

class ChargeScreenCancelDialogListener implements DialogInterface.OnClickListener {

    final ChargeScreenActivity chargeScreen;

    ChargeScreenCancelDialogListener(ChargeScreenActivity chargeScreen) {
        this.chargeScreen = chargeScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
