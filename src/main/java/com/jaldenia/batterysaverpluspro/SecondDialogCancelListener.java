/*
 * Dialog button handler that cancels its dialog, so any cancel listener on that dialog runs before
 * the dialog is closed.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;

class SecondDialogCancelListener implements DialogInterface.OnClickListener {
    final ChargeReceiver receiver;

    SecondDialogCancelListener(ChargeReceiver chargeReceiver) {
        receiver = chargeReceiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
