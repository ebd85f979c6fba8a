/*
 * Builds and shows a new untitled fast-charge dialog on every click, in the same steps as
 * FastChargeDialogClickListener, but it closes through DismissFastChargeDialogAltListener. The
 * dialog's later button is also stored in the activity's shared boostLaterButton field.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

class FastChargeDialogOpenListener implements View.OnClickListener {
  private final ChargeScreenActivity activity;

  FastChargeDialogOpenListener(ChargeScreenActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView) {
    // A new dialog is made each click. The activity's boostLaterButton points at the latest one.
    Dialog localDialog = new Dialog(activity);
    // FEATURE_NO_TITLE must come before setContentView.
    localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    localDialog.setContentView(R.layout.fast_charge);
    localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    activity.boostLaterButton = ((Button) localDialog.findViewById(R.id.btnlater));
    // The dismiss listener holds this dialog instance, so each button closes only its own dialog.
    activity.boostLaterButton.setOnClickListener(new DismissFastChargeDialogAltListener(this, localDialog));
    localDialog.show();
  }
}
