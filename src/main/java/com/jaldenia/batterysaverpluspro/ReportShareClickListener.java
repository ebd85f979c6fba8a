package com.jaldenia.batterysaverpluspro;

import android.view.View;

class ReportShareClickListener implements View.OnClickListener {
    final ReportActivity activity;

    ReportShareClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Calls rateApp. Nothing is shared by this click.
        AppDialogHelper.rateApp(activity);
    }
}
