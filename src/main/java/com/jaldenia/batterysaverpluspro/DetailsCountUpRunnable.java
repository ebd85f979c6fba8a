package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class DetailsCountUpRunnable implements Runnable {
    final DetailsActivity activity;
    final int count;

    DetailsCountUpRunnable(DetailsActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    /**
     * Handles the main count-up animation loop in a background thread.
     */
    @Override
    public void run() {
        try {
            // The bound is inclusive. Starting at 0 with count 50, 51 updates are posted over
            // about 1.5 s, and ramProgress ends at 51; the last value
            // shown is 50.
            while (activity.ramProgress <= count) {
                activity.handler.post(new DetailsProgressUpdater(this));
                try {
                    // An interrupt does not end the loop. It is printed, and ramProgress still
                    // increments.
                    Thread.sleep(30);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
                activity.ramProgress++;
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
