/*
 * Forwards each click, with the clicked view, to the activity's setScreenTime1m method.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class ScreenTime1mClickListener implements View.OnClickListener {
    final OptionActivity activity;
    ScreenTime1mClickListener(OptionActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.setScreenTime1m(view);
    }
}
