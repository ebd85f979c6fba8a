package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Background loop that counts chargeScreen.freedMbShown up to limit inclusive and posts each step
 * to the UI thread.
 */
class ChargeScreenCounterTask implements Runnable {

    final ChargeScreenActivity chargeScreen;
    final int limit;

    ChargeScreenCounterTask(ChargeScreenActivity chargeScreen, int limit) {// constructor
        this.chargeScreen = chargeScreen;
        this.limit = limit;
    }

    @Override
    public void run() {
        try {
            // From 0 to a limit of 100 this posts 101 updates, about 3 s at 30 ms each.
            while (this.chargeScreen.freedMbShown <= this.limit) {

                this.chargeScreen.handler.post(new ChargeScreenCounterUiUpdater(this));
                // wait for 30 ms before next count
                try {
                    Thread.sleep(30);
                } catch (final InterruptedException ex) {
                    // An interrupt is swallowed and the loop keeps counting.
                    ex.printStackTrace();
                }

                this.chargeScreen.freedMbShown++;
            }
        } catch (final Exception ex) {
            Log.e("exception", ex + "");
        } catch (final Throwable ex) {
            Log.e("exception", ex + "");
            ex.printStackTrace();
        }
    }

}
