/*
 * Forwards every click to OptionActivity.setScreenTime2m on the activity given at construction,
 * passing the clicked view along.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class ScreenTime2mClickListener implements View.OnClickListener {
    final OptionActivity activity;

    ScreenTime2mClickListener(OptionActivity optionActivity) {
        activity = optionActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setScreenTime2m(view);
    }
}
