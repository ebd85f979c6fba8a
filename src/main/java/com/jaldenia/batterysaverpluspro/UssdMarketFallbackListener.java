/*
 * Sends a click to an app's store page. It asks for the market: URI first and uses the http store
 * address only when nothing can open that.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Handles USSD codes app promotional button clicks with web store fallback
class UssdMarketFallbackListener implements View.OnClickListener {
    final MoreActivity activity;

    UssdMarketFallbackListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + "com.jaldenia.ussdcodes");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when no activity resolves the market:
        // intent. The catch then launches a plain VIEW intent for the web page, and that second
        // launch has no guard of its own.
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.jaldenia.ussdcodes")));
        }
    }
}
