package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;

class ReportExitDialogListener implements DialogInterface.OnClickListener {
    final ReportActivity activity;

    ReportExitDialogListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Any button id gets here. FirstActivity is started before this screen closes.
        activity.startActivityAndFinish(FirstActivity.class);
        activity.finish();
    }
}
