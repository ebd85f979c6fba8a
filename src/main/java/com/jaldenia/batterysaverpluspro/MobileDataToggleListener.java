/*
 * Forwards each click to OptionActivity.setMobData, passing the clicked view through unchanged.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class MobileDataToggleListener implements View.OnClickListener {

    final OptionActivity activity;

    MobileDataToggleListener(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setMobData(v);
    }

}
