/*
 * Forwards every click to OptionActivity.setScreenTime30m on the activity given at construction,
 * passing the clicked view along.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class ScreenTime30mClickListener implements View.OnClickListener {
    final OptionActivity activity;

    ScreenTime30mClickListener(OptionActivity optionActivity) {
        activity = optionActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setScreenTime30m(view);
    }
}
