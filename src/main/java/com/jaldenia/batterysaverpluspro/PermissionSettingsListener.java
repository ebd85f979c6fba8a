/*
 * Sends the user from a dialog button to the system screen where write-settings access is granted
 * for one package. The activity and package name are fixed at construction, and neither the dialog
 * nor the pressed button is read.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class PermissionSettingsListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String packageName;

    PermissionSettingsListener(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    /**
     * Opens the write-settings screen on this one package, where the user grants the access.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        activity.startActivity(intent);
    }
}
