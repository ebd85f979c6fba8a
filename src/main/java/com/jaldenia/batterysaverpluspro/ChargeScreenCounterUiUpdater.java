package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Posted by ChargeScreenCounterTask to counterHandler; writes counterValue into counterText.
 */
class ChargeScreenCounterUiUpdater implements Runnable {

    final ChargeScreenCounterTask task;

    ChargeScreenCounterUiUpdater(ChargeScreenCounterTask task) {// consturcutor
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Reads boostAttempts at run time, so it may already be past the value at posting.
            this.task.chargeScreen.boostedRamText.setText(String.valueOf(this.task.chargeScreen.boostAttempts));
        } catch (final Exception ex) {
            Log.e("exception", ex + "");
        } catch (final Throwable ex) {
            Log.e("exception", ex + "");
            ex.printStackTrace();
        }
    }

}
