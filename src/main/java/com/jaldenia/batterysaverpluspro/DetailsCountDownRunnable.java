package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class DetailsCountDownRunnable implements Runnable {
    final DetailsActivity activity;
    final int count;

    DetailsCountDownRunnable(DetailsActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    /**
     * Handles the count-down animation loop in a background thread.
     */
    @Override
    public void run() {
        try {
            // The bound is inclusive, so ramProgress stops at count-1 and the last value
            // shown is count. From 80 down to 20 is 61 updates over about 1.8 s.
            while (activity.ramProgress >= count) {
                activity.handler.post(new DetailsCountDownProgressUpdater(this));
                try {
                    Thread.sleep(30);
                } catch (InterruptedException ie) {
                    // An interrupt is printed, and ramProgress still decrements.
                    ie.printStackTrace();
                }
                activity.ramProgress--;
            }
        } catch (NullPointerException | IllegalStateException | SecurityException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable e) {
            Log.e("exception", e + "");
            e.printStackTrace();
        }
    }
}
