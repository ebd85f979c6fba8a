/*
 * Opens the system app-details screen for the package chosen in the app-manager dialog, then
 * dismisses that dialog; the package name and context come from the owning AppInfoClickListener
 * and its host.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class AppDetailsSettingsListener implements View.OnClickListener {

    final AppInfoClickListener owner;
    final Dialog dialog;

    AppDetailsSettingsListener(AppInfoClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The data takes the form package:<name>, e.g. package:com.example.app.
            intent.setData(Uri.parse("package:" + this.owner.info.packageName));
            this.owner.host.context.startActivity(intent);
            this.dialog.dismiss();

        } catch (final ActivityNotFoundException e) {
            // When no activity handles the details action, the general installed-apps list opens
            // instead.
            final Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            this.owner.host.context.startActivity(intent);
            this.dialog.dismiss();
        }
    }

}
