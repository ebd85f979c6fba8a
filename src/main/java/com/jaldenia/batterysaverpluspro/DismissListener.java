/*
 * Dismisses the dialog that reports the click, whatever button index it passes, so one instance
 * can serve every button.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;

class DismissListener implements android.content.DialogInterface.OnClickListener {

    final OptionActivity activity;

    DismissListener(OptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
