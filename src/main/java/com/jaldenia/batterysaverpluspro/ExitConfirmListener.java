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
            // -2 is DialogInterface.BUTTON_NEGATIVE, which only closes the dialog.
            case -2:
                dialog.cancel();
                return;
            // -1 is BUTTON_POSITIVE: thank the user, then finish the activity.
            case -1:
                Toast.makeText(this.activity, this.activity.getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
                this.activity.finish();
            default:
        }
    }
}
