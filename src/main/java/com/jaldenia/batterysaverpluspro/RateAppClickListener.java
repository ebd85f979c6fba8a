/*
 * A click starts AppDialogHelper.rateApp for the held AppKillActivity; the toast, store link and
 * web fallback all happen there.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class RateAppClickListener implements View.OnClickListener {
    final AppKillActivity activity;

    RateAppClickListener(AppKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppDialogHelper.rateApp(this.activity);
    }
}
