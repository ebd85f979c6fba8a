/*
 * Click handler that opens this app's own store listing, naming the package as a fixed string
 * rather than asking the activity for it. The market: intent is tried first;
 * ActivityNotFoundException, raised when nothing handles that scheme, switches to the equivalent
 * web URL.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OwnAppMarketListener implements View.OnClickListener {
    final MoreActivity activity;

    OwnAppMarketListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=" + "com.jaldenia.batterysaverpluspro");
        Intent appMarketIntent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            this.activity.startActivity(appMarketIntent);
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.jaldenia.batterysaverpluspro")));
        }

    }
}
