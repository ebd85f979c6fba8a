/*
 * Forwards each click to OptionActivity.setGPS, passing the clicked view through unchanged.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class GpsToggleListener implements View.OnClickListener {

    final OptionActivity activity;

    GpsToggleListener(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setGPS(v);
    }

}
