/*
 * Close button of the app-manager dialog built by AppInfoClickListener; it only dismisses that
 * dialog and starts no activity.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {

    final AppInfoClickListener owner;
    final Dialog dialog;

    CloseDialogListener(AppInfoClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

}
