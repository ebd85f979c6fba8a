/*
 * Opens another app's store listing on click. It tries the market: URI first and falls back to the
 * http address.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Handles cookbook magic app promotional links with web store fallback
class CookbookMagicMarketListener implements View.OnClickListener {
    final MoreActivity activity;

    CookbookMagicMarketListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + "com.jaldenia.cookbookmagic");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app handles the market: scheme, startActivity throws
        // ActivityNotFoundException and the web listing is opened instead. A failure of that
        // second launch is not caught here.
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.jaldenia.cookbookmagic")));
        }
    }
}
