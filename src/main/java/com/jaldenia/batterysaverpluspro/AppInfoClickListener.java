/*
 * Builds and shows the app-manager dialog for one installed application when a list row is
 * clicked. Each of the five buttons gets a listener built from this object and the dialog, so it
 * reaches the package name through info and the context and package manager through host. Each
 * listener dismisses the dialog once its action starts, except that OpenAppListener keeps it open
 * when the app cannot be launched.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class AppInfoClickListener implements View.OnClickListener {

    final AppListAdapter host;
    final ApplicationInfo info;

    AppInfoClickListener(AppListAdapter host, ApplicationInfo info) {
        this.host = host;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // A new Dialog is built on every click rather than reused.
        final Dialog dialog = new Dialog(this.host.context);

        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle(this.host.context.getString(R.string.appManager));

        // These lookups rely on the layout set by setContentView above.
        final TextView dialogText = (TextView) dialog.findViewById(R.id.textTitle);
        final Button openApp = (Button) dialog.findViewById(R.id.btnOpen);
        final Button viewInfo = (Button) dialog.findViewById(R.id.btnDetails);
        final Button viewPlayStore = (Button) dialog.findViewById(R.id.btnPlayStore);
        final Button uninstallApp = (Button) dialog.findViewById(R.id.btnUninstall);
        final Button close = (Button) dialog.findViewById(R.id.btnExit);

        // loadLabel resolves the user-visible app name through the adapter's package manager.
        dialogText.setText(this.info.loadLabel(this.host.packageManager));

        openApp.setOnClickListener(new OpenAppListener(this, dialog));

        viewInfo.setOnClickListener(new AppDetailsSettingsListener(this, dialog));

        viewPlayStore.setOnClickListener(new OpenAppStoreListener(this, dialog));

        uninstallApp.setOnClickListener(new UninstallAppListener(this, dialog));

        close.setOnClickListener(new CloseDialogListener(this, dialog));

        dialog.show();
    }

}
