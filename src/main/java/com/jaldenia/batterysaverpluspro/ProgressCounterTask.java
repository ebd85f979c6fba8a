package com.jaldenia.batterysaverpluspro;

import android.util.Log;

//Counts the progress value up to the target, posting each step to the UI
class ProgressCounterTask implements Runnable {
    final BatteryStatusReceiver owner;
    final int target;

    /**
     * Runs off the UI thread: it sleeps between steps and posts each view update through
     * owner.activity.handler.
     */
    ProgressCounterTask(BatteryStatusReceiver owner, int target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            // Percentage counter increments step by step from its current value to the target
            for (; owner.activity.scanProgress <= target; owner.activity.scanProgress++) {
                owner.activity.handler.post(new ProgressUpdateTask(this));
                try {
                    // Fixed 30ms delay between percentage increments for smooth counting animation
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the current pause short, and counting continues.
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException | IllegalStateException | SecurityException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable throwable) {
            // Catches and logs any other throwable
            Log.e("exception", throwable + "");
            throwable.printStackTrace();
        }
    }
}
