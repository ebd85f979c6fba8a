/*
 * Cancels the dialog that delivered the click; the button index is not checked, so every button it
 * is set on does the same.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;

class DetailsDialogCancelListener implements DialogInterface.OnClickListener {
    final DetailsActivity activity;

    DetailsDialogCancelListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
