package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Background loop that counts details.boostProgress up to limit inclusive and posts each step to
 * the UI thread.
 */
class DetailsCounterTask implements Runnable {

    final DetailsActivity details;
    final int limit;

    DetailsCounterTask(DetailsActivity details, int limit) {// constructor
        this.details = details;
        this.limit = limit;
    }

    @Override
    public void run() {
        try {
            // From 0 to a limit of 50 this posts 51 updates over about 1.5 s.
            while (this.details.boostProgress <= this.limit) {

                this.details.handler.post(new DetailsCounterUiUpdater(this));
                // wait for 30 ms before next count
                try {
                    Thread.sleep(30);
                } catch (final InterruptedException ex) {
                    // An interrupt is swallowed and counting continues.
                    ex.printStackTrace();
                }

                this.details.boostProgress++;
            }
        } catch (final Exception ex) {
            Log.e("exception", ex + "");
        } catch (final Throwable ex) {
            Log.e("exception", ex + "");
            ex.printStackTrace();
        }
    }

}
