/*
 * Forwards every click to the activity's setWiFi, passing the clicked view through unchanged; no
 * state is kept.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class OptionWifiClickListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionWifiClickListener(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setWiFi(v);
    }
}
