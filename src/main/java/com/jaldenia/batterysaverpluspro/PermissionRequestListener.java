/*
 * Runs when a dialog button is pressed. It passes one list of permission names to
 * ReportActivity.requestPermissions three times, and does so only on API 23 or higher.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;
import android.os.Build;

import java.util.List;

// Requests the listed permissions when the dialog button is clicked
class PermissionRequestListener implements DialogInterface.OnClickListener {
    final ReportActivity activity;
    final List permissions;

    PermissionRequestListener(ReportActivity activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Triggers permission request framework introduced in API 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Because the List is raw, toArray returns Object[] at compile time, so the cast is
            // needed. Each call sends the same array with request code 1, 2 or 3. The activity's
            // permission result callback receives that code back.
            activity.requestPermissions(
                    (String[]) permissions.toArray(new String[permissions.size()]), 1);
            activity.requestPermissions(
                    (String[]) permissions.toArray(new String[permissions.size()]), 2);
            activity.requestPermissions(
                    (String[]) permissions.toArray(new String[permissions.size()]), 3);
        }
    }
}
