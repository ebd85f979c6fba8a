package com.jaldenia.batterysaverpluspro;

import android.view.View;

class AppKillFirstActivityListener implements View.OnClickListener {
    final AppKillActivity activity;

    AppKillFirstActivityListener(AppKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity is opened first, and only then does the follow-up hook run.
        AppKillActivity.openActivity(this.activity, FirstActivity.class);
        AppKillActivity.afterFirstActivityOpened(this.activity);
    }
}
