package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Opens the full charge dialog, which uses the full_charge layout.
 */
class FullChargeDialogClickListener implements View.OnClickListener {
  private final ChargeScreenActivity activity;

  FullChargeDialogClickListener(ChargeScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView) {
    // A new dialog is made each click. The activity's boostLaterButton is replaced with this one's.
    Dialog localDialog = new Dialog(activity);
    // FEATURE_NO_TITLE must be requested before setContentView.
    localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    localDialog.setContentView(R.layout.full_charge);
    // A transparent window background shows only the layout's own drawing.
    localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    activity.boostLaterButton = ((Button) localDialog.findViewById(R.id.btnlater));
    activity.boostLaterButton.setOnClickListener(new DismissFullChargeDialogListener(this, localDialog));
    localDialog.show();
  }
}
