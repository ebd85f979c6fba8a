package com.jaldenia.batterysaverpluspro;

import android.view.View;

class ChargeScreenActionListener implements View.OnClickListener {

    final ChargeScreenActivity activity;

    ChargeScreenActionListener(ChargeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates the click to ChargeScreenActivity.killBackgroundApps; the view is unused.
        this.activity.killBackgroundApps();
    }

}
