/*
 * Holds the DetailsActivity it was built with, so every click acts on that one instance; the
 * clicked view is not read.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

/**
 * Click handler that passes straight through to DetailsActivity.killBackgroundApps.
 */
class DetailsButtonListener implements View.OnClickListener {
    final DetailsActivity activity;

    DetailsButtonListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.killBackgroundApps();
    }
}
