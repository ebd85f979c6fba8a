/*
 * Forwards every click to the OptionActivity's setAirMode, passing the clicked view along; the
 * listener keeps no state of its own.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class AirModeClickListener implements android.view.View.OnClickListener {

    final OptionActivity activity;

    AirModeClickListener(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.setAirMode(view);
    }
}
