/*
 * Dialog button listener that cancels its dialog whichever button was pressed.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.DialogInterface;

final class AboutDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
