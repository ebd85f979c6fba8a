/*
 * Opens the store listing for the chosen package, trying a market: URI first and falling back to
 * the http store page.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenAppStoreListener implements View.OnClickListener {

    final AppInfoClickListener owner;
    final Dialog dialog;

    OpenAppStoreListener(AppInfoClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final Uri uri = Uri.parse("market://details?id=" + this.owner.info.packageName);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Dismissal comes before either start attempt, so the dialog closes whichever path runs.
        this.dialog.dismiss();
        try {
            this.owner.host.context.startActivity(intent);
        } catch (final ActivityNotFoundException ex) {
            this.owner.host.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.owner.info.packageName)));
        }
    }

}
