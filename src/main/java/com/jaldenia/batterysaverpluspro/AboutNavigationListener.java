package com.jaldenia.batterysaverpluspro;

import android.view.View;

// Navigates to FirstActivity and then closes the about screen
class AboutNavigationListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutNavigationListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The target is started before this screen closes, so the user lands on FirstActivity.
        activity.navigateTo(FirstActivity.class);
        activity.closeActivity();
    }
}
