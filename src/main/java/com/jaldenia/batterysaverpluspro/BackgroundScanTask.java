/*
 * Runs a counting loop on a background thread that advances ChargeActivity.scanTicks, posting an
 * empty runnable to the activity's handler on each pass. Any throwable ends the loop early and is
 * only logged.
 */
package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Posts a no-op every 20 ms until scanTicks passes 255. Starting from 0 that is 256 ticks, about
 * 5.1 seconds.
 */
class BackgroundScanTask implements Runnable {

    final ChargeActivity activity;

    BackgroundScanTask(ChargeActivity chargeActivity) {
        this.activity = chargeActivity;
    }

    @Override
    public void run() {
        try {
            while (this.activity.scanTicks <= 255) {
                this.activity.handler.post(new NoOpRunnable(this));
                try {
                    // The sleep paces the loop. An interrupt is printed and the count still
                    // advances, so an interrupt does not stop the loop.
                    Thread.sleep(20);
                } catch (final InterruptedException ie) {
                    ie.printStackTrace();
                }
                this.activity.scanTicks++;
            }
        } catch (final NullPointerException e) {
            Log.e("exception", e + "");
        } catch (final IllegalStateException | SecurityException i) {
            Log.e("exception", i + "");
        } catch (final RuntimeException e) {
            Log.e("exception", e + "");
        } catch (final Exception e) {
            Log.e("exception", e + "");
        } catch (final Throwable t) {
            Log.e("exception", t + "");
            t.printStackTrace();
        }
    }
}
