package com.jaldenia.batterysaverpluspro;

import android.view.View;

class FirstActivityRefreshListener implements View.OnClickListener {

    final FirstActivity activity;

    FirstActivityRefreshListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates the refresh button to FirstActivity.checkWriteSettings.
        this.activity.checkWriteSettings();
    }

}
