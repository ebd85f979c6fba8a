package com.jaldenia.batterysaverpluspro;

import android.view.View;

class AppKillOptionListener implements View.OnClickListener {
    final AppKillActivity activity;

    AppKillOptionListener(AppKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The option screen is opened first, and only then does the follow-up hook run.
        AppKillActivity.openActivity(this.activity, OptionActivity.class);
        AppKillActivity.afterOptionActivityOpened(this.activity);
    }
}
