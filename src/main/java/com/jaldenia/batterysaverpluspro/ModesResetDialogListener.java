package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;

class ModesResetDialogListener implements DialogInterface.OnClickListener {
    final ModesActivity activity;

    ModesResetDialogListener(ModesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Any button id gets here. FirstActivity is started before this screen closes.
        activity.openActivity(FirstActivity.class);
        activity.finish();
    }
}
