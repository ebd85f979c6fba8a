/*
 * Click handler that only dismisses the dialog given at construction, leaving the charge screen
 * activity itself open and unchanged.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.view.View;

class ChargeScreenCloseListener implements View.OnClickListener {

    final ChargeScreenActivity chargeScreen;
    final Dialog dialog;

    ChargeScreenCloseListener(ChargeScreenActivity chargeScreen, Dialog dialog) {
        this.chargeScreen = chargeScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

}
