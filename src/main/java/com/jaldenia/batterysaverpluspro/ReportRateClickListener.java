/*
 * Each click calls AppDialogHelper.rateApp with the report activity; the clicked view itself is
 * ignored.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class ReportRateClickListener implements View.OnClickListener {
    final ReportActivity activity;

    ReportRateClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppDialogHelper.rateApp(activity);
    }
}
