/*
 * Starts the rating flow through AppDialogHelper.rateApp with DetailsActivity as context, then
 * dismisses the dialog holding this button.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.view.View;

class DetailsConfirmListener implements View.OnClickListener {

    final DetailsActivity details;
    final Dialog dialog;

    DetailsConfirmListener(DetailsActivity details, Dialog dialog) {
        this.details = details;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppDialogHelper.rateApp(this.details);
        this.dialog.dismiss();
    }

}
