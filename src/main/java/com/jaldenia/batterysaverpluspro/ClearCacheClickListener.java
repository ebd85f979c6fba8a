package com.jaldenia.batterysaverpluspro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Clear-cache button of a row. An app cannot clear another app's cache itself, so this opens the
 * app's details settings screen, where its cache is cleared.
 */
class ClearCacheClickListener implements View.OnClickListener {

    final AppListAdapter host;
    final ApplicationInfo info;

    ClearCacheClickListener(AppListAdapter host, ApplicationInfo info) {
        this.host = host;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        try {
            final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + this.info.packageName));
            this.host.context.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            this.host.context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }
}
