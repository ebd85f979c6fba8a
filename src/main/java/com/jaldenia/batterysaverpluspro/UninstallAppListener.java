/*
 * Uninstall button of the app-manager dialog: builds a package: URI for the chosen app and starts
 * the system delete action, which asks the user to confirm.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UninstallAppListener implements View.OnClickListener {

    final AppInfoClickListener owner;
    final Dialog dialog;

    UninstallAppListener(AppInfoClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // fromParts makes the package name the scheme-specific part, giving
        // package:com.example.app.
        final Uri packageURI = Uri.fromParts("package", this.owner.info.packageName, null);
        final Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        this.owner.host.context.startActivity(uninstallIntent);
        this.dialog.dismiss();
    }

}
