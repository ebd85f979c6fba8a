/*
 * Forwards each click, with its view, to setSoundMute on the activity it was given.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class VibrateClickListener implements View.OnClickListener {

    final FirstActivity activity;

    VibrateClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.setSoundMute(v);
    }
}
