package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class BoostCountUpRunnable implements Runnable {
    final BoostActivity activity;
    final int count;

    BoostCountUpRunnable(BoostActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    /**
     * Handles the count-up animation loop for the apps count in a background thread.
     */
    @Override
    public void run() {
        // The bound is inclusive. From 0 with count 40, 41 label updates are posted over about 0.8
        // s, and userAppCount ends at 41.
        try {
            // Background loop to count up the user apps count
            while (activity.userAppCount <= count) {
                // Post a UI update back to the main thread
                activity.handler.post(new UserAppsTextUpdater(this));
                try {
                    // Sleep for 20 milliseconds
                    Thread.sleep(20);
                } catch (InterruptedException ie) {
                    // An interrupt does not stop the loop. The counter still advances.
                    ie.printStackTrace();
                }
                activity.userAppCount++; // Increment the counter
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
