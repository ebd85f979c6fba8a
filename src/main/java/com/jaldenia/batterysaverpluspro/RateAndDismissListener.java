/*
 * Starts the rating flow through AppDialogHelper.rateApp, then dismisses the dialog given at
 * construction; rateApp logs the errors it catches, so those do not skip the dismiss.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.view.View;

class RateAndDismissListener implements View.OnClickListener {
    final DetailsActivity activity;
    final Dialog dialog;

    RateAndDismissListener(DetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppDialogHelper.rateApp(this.activity);
        this.dialog.dismiss();
    }
}
