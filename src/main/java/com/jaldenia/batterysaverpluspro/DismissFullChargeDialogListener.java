/*
 * Dismisses the full-charge dialog made by FullChargeDialogClickListener once the later button it
 * is attached to there is clicked.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.view.View;

class DismissFullChargeDialogListener implements View.OnClickListener {
  final FullChargeDialogClickListener owner;
  private final Dialog dialog;

  DismissFullChargeDialogListener(FullChargeDialogClickListener owner, Dialog paramDialog) {
    this.owner = owner;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView) {
    this.dialog.dismiss();
  }
}
