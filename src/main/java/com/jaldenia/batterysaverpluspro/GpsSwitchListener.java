/*
 * Forwards each click to OptionActivity.setGPS, passing the clicked view through unchanged.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class GpsSwitchListener implements View.OnClickListener {

    final OptionActivity activity;

    GpsSwitchListener(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setGPS(v);
    }

}
