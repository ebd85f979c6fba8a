/*
 * Each click calls setWiFi on the option activity with the clicked view, just as the click
 * listener does.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class OptionWifiToggleListener implements View.OnClickListener {
    final OptionActivity activity;

    OptionWifiToggleListener(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setWiFi(v);
    }
}
