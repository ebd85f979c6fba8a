/*
 * Click handler that passes the owning AppKillActivity to AppDialogHelper.shareOnWhatsApp; the
 * clicked view is ignored.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class AppKillShareListener implements View.OnClickListener {

    final AppKillActivity activity;

    AppKillShareListener(AppKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppDialogHelper.shareOnWhatsApp(activity);
    }

}
