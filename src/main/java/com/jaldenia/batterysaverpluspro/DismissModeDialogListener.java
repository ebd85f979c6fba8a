package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a mode dialog shown by UsageScreenActivity.
 */
class DismissModeDialogListener implements View.OnClickListener {
  final UsageScreenActivity owner;
  private final Dialog dialog;

  DismissModeDialogListener(UsageScreenActivity owner, Dialog paramDialog) {
    this.owner = owner;
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView) {
    // Only dismisses. The owner reference is kept but not used.
    this.dialog.dismiss();
  }
}
