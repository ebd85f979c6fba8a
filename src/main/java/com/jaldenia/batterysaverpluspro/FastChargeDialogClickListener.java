/*
 * On each click, builds a new untitled dialog from the fast-charge layout with a transparent
 * window background. It stores the dialog's later button in the activity's boostLaterButton, makes
 * that button dismiss the dialog, and shows it.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

class FastChargeDialogClickListener implements View.OnClickListener {
  private final ChargeScreenActivity activity;

  FastChargeDialogClickListener(ChargeScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView) {
    Dialog localDialog = new Dialog(activity);
    // FEATURE_NO_TITLE must be requested before setContentView.
    localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    localDialog.setContentView(R.layout.fast_charge);
    // Clears the window's default background so only the layout's own drawing is visible.
    localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    activity.boostLaterButton = ((Button) localDialog.findViewById(R.id.btnlater));
    activity.boostLaterButton.setOnClickListener(new DismissFastChargeDialogListener(this, localDialog));
    localDialog.show();
  }
}
