/*
 * View click handler that sends MoreActivity to a fixed package's store page, trying the market:
 * scheme before the web URL for the same id.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FlashMagicStoreClickListener implements View.OnClickListener {

    final MoreActivity activity;

    FlashMagicStoreClickListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=" + "com.jaldenia.flashmagic");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // If no app claims the market: URI, ActivityNotFoundException lands in the catch and the
        // https-less web address is opened instead, with no further catch.
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.jaldenia.flashmagic")));
        }
    }
}
