/*
 * Dialog button handler, used as the positive button of the about dialog built in AppDialogHelper.
 * It opens the developer site in a viewer; if nothing answers the plain intent, it retries through
 * a chooser, then cancels the dialog.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class VisitWebsiteListener implements DialogInterface.OnClickListener {
    final Activity activity;

    VisitWebsiteListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent visitSiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://developer-site.example"));
        try {
            activity.startActivity(visitSiteIntent);
        } catch (ActivityNotFoundException exception) {
            activity.startActivity(Intent.createChooser(visitSiteIntent, null));
        }
        dialog.cancel();
    }
}
