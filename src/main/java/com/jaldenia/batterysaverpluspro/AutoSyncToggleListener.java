/*
 * Forwards each click to OptionActivity.setAutoSync, passing the clicked view through unchanged.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class AutoSyncToggleListener implements View.OnClickListener {

    final OptionActivity activity;

    AutoSyncToggleListener(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setAutoSync(v);
    }

}
