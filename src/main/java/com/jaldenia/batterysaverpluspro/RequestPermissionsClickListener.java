/*
 * Dialog listener that asks DetailsActivity to request the held permission names at runtime with
 * request code 1. It does this only on Android M and later, and does nothing on older levels.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;
import android.os.Build;

import java.util.List;

class RequestPermissionsClickListener implements DialogInterface.OnClickListener {

    final DetailsActivity activity;
    final List permissions;

    RequestPermissionsClickListener(DetailsActivity detailsActivity, List list) {
        this.activity = detailsActivity;
        this.permissions = list;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Every list element must be a String, otherwise toArray into a String[] throws
            // ArrayStoreException. Results arrive in the activity's permission callback under code
            // 1.
            activity.requestPermissions((String[]) permissions.toArray(new String[permissions.size()]), 1);
        }
    }
}
