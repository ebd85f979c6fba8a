package com.jaldenia.batterysaverpluspro;

import android.view.View;

class ChargeClickListener implements View.OnClickListener {
    final ChargeScreenActivity activity;

    ChargeClickListener(ChargeScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored. Every click calls killBackgroundApps.
     */
    @Override
    public void onClick(View v) {
        activity.killBackgroundApps();
    }
}
