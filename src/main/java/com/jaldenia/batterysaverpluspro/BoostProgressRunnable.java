package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class BoostProgressRunnable implements Runnable {
    final BatteryStatusReceiver holder;

    BoostProgressRunnable(BatteryStatusReceiver holder) {
        this.holder = holder;
    }

    /**
     * Handles the main scanning progress bar and status text loop in a background thread.
     */
    @Override
    public void run() {
        try {
            // Background loop to advance progress up to 100
            while (holder.activity.scanStep <= 100) {
                // Post a UI update back to the main thread using a separate Runnable
                holder.activity.handler.post(new BoostStatusTextUpdater(this));
                try {
                    // Sleep for 50 milliseconds to control animation speed
                    Thread.sleep(50);
                } catch (InterruptedException ie) {
                    // An interrupt does not end the loop. scanStep still increments.
                    ie.printStackTrace();
                }
                holder.activity.scanStep++; // Increment the progress counter
            }
        } catch (OutOfMemoryError | NullPointerException | IllegalStateException | SecurityException e) {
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
