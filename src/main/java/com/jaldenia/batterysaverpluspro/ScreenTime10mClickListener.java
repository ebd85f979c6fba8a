/*
 * Forwards every click to OptionActivity.setScreenTime10m on the activity given at construction,
 * passing the clicked view along.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class ScreenTime10mClickListener implements View.OnClickListener {
    final OptionActivity activity;

    ScreenTime10mClickListener(OptionActivity optionActivity) {
        activity = optionActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setScreenTime10m(view);
    }
}
