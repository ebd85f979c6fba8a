/*
 * Forwards each click, with the clicked view, to the activity's setScreenTime30s method.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class ScreenTime30sClickListener implements View.OnClickListener {
    final OptionActivity activity;
    ScreenTime30sClickListener(OptionActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        activity.setScreenTime30s(view);
    }
}
