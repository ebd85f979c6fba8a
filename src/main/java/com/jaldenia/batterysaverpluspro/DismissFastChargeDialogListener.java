/*
 * Dismisses the dialog built by FastChargeDialogClickListener when the bound button, that dialog's
 * later button, is clicked.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.view.View;

class DismissFastChargeDialogListener implements View.OnClickListener {
  final FastChargeDialogClickListener owner;
  final Dialog dialog;

  DismissFastChargeDialogListener(FastChargeDialogClickListener owner, Dialog paramDialog) {
    this.owner = owner;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView) {
    this.dialog.dismiss();
  }
}
