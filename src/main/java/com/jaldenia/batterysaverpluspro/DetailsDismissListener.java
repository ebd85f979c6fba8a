/*
 * Click handler that only dismisses the dialog passed in at construction; DetailsActivity itself
 * stays on screen, unchanged.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Dialog;
import android.view.View;

class DetailsDismissListener implements View.OnClickListener {

    final DetailsActivity details;
    final Dialog dialog;

    DetailsDismissListener(DetailsActivity details, Dialog dialog) {
        this.details = details;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

}
