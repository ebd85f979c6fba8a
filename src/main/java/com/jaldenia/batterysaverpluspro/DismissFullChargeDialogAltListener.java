/*
 * Keeps the dialog given at construction and, on any click of the view it is attached to,
 * dismisses that dialog.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the full charge dialog opened by FullChargeDialogOpenListener.
 */
class DismissFullChargeDialogAltListener implements View.OnClickListener {
  final FullChargeDialogOpenListener owner;
  private final Dialog dialog;

  DismissFullChargeDialogAltListener(FullChargeDialogOpenListener owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // Dismiss removes the dialog's window instead of just hiding it.
    this.dialog.dismiss();
  }
}
