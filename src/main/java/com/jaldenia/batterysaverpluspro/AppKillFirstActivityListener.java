package com.jaldenia.batterysaverpluspro;

import android.view.View;

class AppKillFirstActivityListener implements View.OnClickListener {
    final AppKillActivity activity;

    AppKillFirstActivityListener(AppKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity is opened first, and only then is this screen closed.
        this.activity.navigateTo(FirstActivity.class);
        this.activity.finish();
    }
}
