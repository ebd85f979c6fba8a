/*
 * On any button of its dialog, switches OptionActivity to FirstActivity and only then calls
 * afterFirstActivityOpened; the button index is ignored.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;

class ReturnToFirstListener implements android.content.DialogInterface.OnClickListener {

    final OptionActivity activity;

    ReturnToFirstListener(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {

        activity.switchToActivity(FirstActivity.class);
        activity.afterFirstActivityOpened();
    }
}
