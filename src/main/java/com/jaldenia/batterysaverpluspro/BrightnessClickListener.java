/*
 * Forwards each click, whatever view fired it, to the FirstActivity given at construction, and
 * does nothing besides that one call.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class BrightnessClickListener implements View.OnClickListener {

    final FirstActivity activity;

    BrightnessClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates the brightness button to FirstActivity.checkWriteSettings.
        this.activity.checkWriteSettings();
    }

}
