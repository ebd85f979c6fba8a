package com.jaldenia.batterysaverpluspro;

import android.view.View;

class MuteClickListener implements View.OnClickListener {

    final FirstActivity activity;

    MuteClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the clicked view on to setSoundOn on the activity.
     */
    @Override
    public final void onClick(final View v) {
        activity.setSoundOn(v);
    }
}
