/*
 * Launch button of the app-manager dialog: asks the package manager for the chosen package's
 * launch intent and starts it.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class OpenAppListener implements View.OnClickListener {

    final AppInfoClickListener owner;
    final Dialog dialog;

    OpenAppListener(AppInfoClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final Intent appStartIntent = this.owner.host.packageManager
                .getLaunchIntentForPackage(this.owner.info.packageName);

        // getLaunchIntentForPackage returns null for a package with no launcher activity; a toast
        // is shown instead and the dialog stays open so another action can be picked.
        if (appStartIntent != null) {
            this.owner.host.context.startActivity(appStartIntent);
            this.dialog.dismiss();
        } else {
            Toast.makeText(this.owner.host.context, "Error in opening the app", Toast.LENGTH_SHORT).show();
        }
    }

}
