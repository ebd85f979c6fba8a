/*
 * Dismisses the trickle-charge dialog passed in at construction when clicked.
 * TrickleChargeDialogListener attaches one instance to each new dialog's btnlater button, and
 * dismiss() skips any cancel listener.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.view.View;

class TrickleDialogDismissListener implements View.OnClickListener {
    final TrickleChargeDialogListener listener;
    final Dialog dialog;

    TrickleDialogDismissListener(TrickleChargeDialogListener trickleChargeDialogListener, Dialog dialog) {
        this.listener = trickleChargeDialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
