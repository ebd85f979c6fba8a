package com.jaldenia.batterysaverpluspro;

import android.view.View;

class Timeout15ClickListener implements View.OnClickListener {

    final FirstActivity activity;

    Timeout15ClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Always passes 15 to setScreenTimeout; the clicked view is ignored.
        this.activity.setScreenTimeout(15);
    }

}
