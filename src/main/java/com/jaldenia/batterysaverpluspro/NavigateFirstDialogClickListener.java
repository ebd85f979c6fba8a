/*
 * Dialog listener on DetailsActivity that, for any button, calls launchAndFinish with
 * FirstActivity and then finishes the activity.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;

class NavigateFirstDialogClickListener implements DialogInterface.OnClickListener {

    final DetailsActivity activity;

    NavigateFirstDialogClickListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        activity.launchAndFinish(FirstActivity.class);
        activity.finish();
    }
}
