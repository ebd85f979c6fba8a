/*
 * Dialog button handler for DetailsActivity that cancels the dialog for any button index, without
 * finishing the activity.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;

class DetailsCancelDialogListener implements DialogInterface.OnClickListener {

    final DetailsActivity details;

    DetailsCancelDialogListener(DetailsActivity details) {
        this.details = details;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
