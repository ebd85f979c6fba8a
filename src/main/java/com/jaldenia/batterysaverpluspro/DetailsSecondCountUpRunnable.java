package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class DetailsSecondCountUpRunnable implements Runnable {
    final DetailsActivity activity;
    final int count;

    DetailsSecondCountUpRunnable(DetailsActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    /**
     * Handles the main count-up animation loop in a background thread.
     */
    @Override
    public void run() {
        try {
            // The bound is inclusive. From 20 with count 60, 41 updates are posted over about 1.2
            // s, and ramProgress ends at 61; the last value
            // shown is 60.
            while (activity.ramProgress <= count) {
                activity.handler.post(new DetailsCountUpProgressUpdater(this));
                try {
                    // An interrupt is printed, and ramProgress still increments.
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
