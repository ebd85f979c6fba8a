/*
 * Cancels the dialog whose button was clicked, whichever button it was; cancel also runs the
 * dialog's cancel listener if one is set.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
  private final BatteryChargeReceiver owner;

  CancelDialogClickListener(BatteryChargeReceiver owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    paramDialogInterface.cancel();
  }
}
