package com.jaldenia.batterysaverpluspro;

import android.view.View;

class AppKillOptionListener implements View.OnClickListener {
    final AppKillActivity activity;

    AppKillOptionListener(AppKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The option screen is opened first, and only then is this screen closed.
        this.activity.navigateTo(OptionActivity.class);
        this.activity.finish();
    }
}
