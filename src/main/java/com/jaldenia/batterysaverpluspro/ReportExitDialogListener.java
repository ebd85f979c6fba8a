package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;

class ReportExitDialogListener implements DialogInterface.OnClickListener {
    final ReportActivity activity;

    ReportExitDialogListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Any button id gets here. FirstActivity is added before reset() runs.
        activity.AddActivityToList(FirstActivity.class);
        activity.reset();
    }
}
