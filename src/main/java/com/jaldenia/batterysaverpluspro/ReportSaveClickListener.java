/*
 * Each click first saves reportText to BatterySaverPlusPro.txt through saveFile. It then calls
 * shareText with the report_created string and the same text.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class ReportSaveClickListener implements View.OnClickListener {
    final ReportActivity activity;

    ReportSaveClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveFile("BatterySaverPlusPro.txt", activity.reportText);
        activity.shareText(activity.getString(R.string.report_created), activity.reportText);
    }
}
