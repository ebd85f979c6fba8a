/*
 * Closes the Dialog passed at construction whenever the view this listener is set on is clicked,
 * whichever view that is.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {

    final DetailsActivity activity;
    final Dialog dialog;

    DismissDialogListener(DetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
