/*
 * Click listener that opens the about dialog by handing AboutActivity to
 * AppDialogHelper.showAboutDialog.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class ShowAboutDialogListener implements View.OnClickListener {

    final AboutActivity activity;

    ShowAboutDialogListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        AppDialogHelper.showAboutDialog(this.activity);
    }
}
