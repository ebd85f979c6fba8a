/*
 * Opens a store listing for a fixed package id: a market: URI is tried first, and on
 * ActivityNotFoundException the matching http store URL is started instead so a browser can show
 * it.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenRamCleanerFallbackListener implements View.OnClickListener {

    final MoreActivity activity;

    OpenRamCleanerFallbackListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Uri uri = Uri.parse("market://details?id=" + "com.jaldenia.ramcleaner");
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            activity.startActivity(intent);
        } catch (final ActivityNotFoundException ex) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id=" + "com.jaldenia.ramcleaner")));
        }
    }

}
