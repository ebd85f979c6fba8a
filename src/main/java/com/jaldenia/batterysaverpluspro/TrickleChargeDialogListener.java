package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

class TrickleChargeDialogListener implements View.OnClickListener {
    final ChargeScreenActivity activity;

    TrickleChargeDialogListener(ChargeScreenActivity chargeScreenActivity) {
        activity = chargeScreenActivity;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = new Dialog(this.activity);
        // FEATURE_NO_TITLE must be requested before setContentView, or the call
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.trickle_charge);
        // The transparent background lets the layout's own shape show without the default dialog
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Each click builds a new dialog and overwrites the activity's boostLaterButton with that
        // dialog's button.
        this.activity.boostLaterButton = ((Button)dialog.findViewById(R.id.btnlater));
        this.activity.boostLaterButton.setOnClickListener(new TrickleDialogDismissListener(this, dialog));
        dialog.show();
    }
}
