package com.jaldenia.batterysaverpluspro;

import android.view.View;

class ChargeClickListener implements View.OnClickListener {
    final ChargeActivity activity;

    ChargeClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored. Every click calls setBatteryStatus2.
     */
    @Override
    public void onClick(View v) {
        activity.setBatteryStatus2();
    }
}
