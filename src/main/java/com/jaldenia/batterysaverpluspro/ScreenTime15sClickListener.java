/*
 * Forwards each click, with the clicked view, to the activity's setScreenTime15s method.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class ScreenTime15sClickListener implements View.OnClickListener {
    final OptionActivity activity;
    ScreenTime15sClickListener(OptionActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.setScreenTime15s(view);
    }
}
