package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Posted by ChargeScreenCounterTask to handler; writes freedMbShown, as it was when posted, into boostedRamText.
 */
class ChargeScreenCounterUiUpdater implements Runnable {

    final ChargeScreenCounterTask task;
    final int shown;

    ChargeScreenCounterUiUpdater(ChargeScreenCounterTask task) {// consturcutor
        this.task = task;
        shown = task.chargeScreen.freedMbShown;
    }

    @Override
    public void run() {
        try {
            // Shows freedMbShown as it was when this was posted.
            this.task.chargeScreen.boostedRamText.setText(String.valueOf(shown));
        } catch (final Exception ex) {
            Log.e("exception", ex + "");
        } catch (final Throwable ex) {
            Log.e("exception", ex + "");
            ex.printStackTrace();
        }
    }

}
