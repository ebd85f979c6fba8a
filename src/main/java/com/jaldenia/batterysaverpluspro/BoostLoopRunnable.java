package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class BoostLoopRunnable implements Runnable {
    final BoostActivity activity;
    final int count;

    BoostLoopRunnable(BoostActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    /**
     * Handles the main count-up animation loop in a background thread.
     */
    @Override
    public void run() {
        try {
            // The bound is inclusive, so count+1 updates are posted, one every 20 ms.
            // countedSystemApps ends at count+1; the last value shown is count.
            while (activity.countedSystemApps <= count) {
                activity.handler.post(new SystemAppsUpdater(this));
                try {
                    // An interrupt only prints the stack trace. The loop carries on and still
                    // increments countedSystemApps.
                    Thread.sleep(20);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
                activity.countedSystemApps++;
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
