/*
 * Starts the rating flow through AppDialogHelper.rateApp with the charge screen as context, then
 * dismisses the dialog this button belongs to. Dismissal happens only after rateApp returns.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.view.View;

class ChargeScreenAcknowledgeListener implements View.OnClickListener {

    final ChargeScreenActivity chargeScreen;
    final Dialog dialog;

    ChargeScreenAcknowledgeListener(ChargeScreenActivity chargeScreen, Dialog dialog) {
        this.chargeScreen = chargeScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppDialogHelper.rateApp(this.chargeScreen);
        this.dialog.dismiss();
    }

}
