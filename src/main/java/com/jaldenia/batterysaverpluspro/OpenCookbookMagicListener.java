/*
 * Tries a market: URI first, which a store app handles, and on ActivityNotFoundException retries
 * with the matching http store URL so a browser can open it. The package id appears in both
 * strings, so both must change together.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store listing for com.jaldenia.cookbookmagic.
 */
class OpenCookbookMagicListener implements View.OnClickListener {

    final MoreActivity activity;

    OpenCookbookMagicListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Uri uri = Uri.parse("market://details?id=" + "com.jaldenia.cookbookmagic");
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.activity.startActivity(intent);
        } catch (final ActivityNotFoundException ex) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id=" + "com.jaldenia.cookbookmagic")));
        }
    }

}
