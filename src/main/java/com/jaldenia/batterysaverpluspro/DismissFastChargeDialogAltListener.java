/*
 * Closes the fast-charge dialog built by FastChargeDialogOpenListener when its button is clicked;
 * dismiss takes the dialog off screen without the cancel path.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.view.View;

class DismissFastChargeDialogAltListener implements View.OnClickListener {
  final FastChargeDialogOpenListener owner;
  private final Dialog dialog;

  DismissFastChargeDialogAltListener(FastChargeDialogOpenListener owner, Dialog paramDialog) {
    this.owner = owner;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView) {
    this.dialog.dismiss();
  }
}
