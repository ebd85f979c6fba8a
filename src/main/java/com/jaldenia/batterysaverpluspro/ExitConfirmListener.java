package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;
import android.widget.Toast;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final DetailsActivity activity;

    ExitConfirmListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(which) {
            // The negative button only closes the dialog.
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.cancel();
                return;
            // The positive button thanks the user, then finishes the activity.
            case DialogInterface.BUTTON_POSITIVE:
                Toast.makeText(this.activity, this.activity.getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
                this.activity.finish();
            default:
        }
    }
}
