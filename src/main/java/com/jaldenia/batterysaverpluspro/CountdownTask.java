package com.jaldenia.batterysaverpluspro;

import android.util.Log;

//Counts the progress value down to the target, posting each step to the UI
class CountdownTask implements Runnable {
    final DetailsActivity activity;
    final int target;

    /**
     * Runs off the UI thread: it sleeps between steps and posts each view update through
     * activity.handler.
     */
    CountdownTask(DetailsActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            // Progress value decrements step by step from its current value to the target
            for (; activity.ramProgress >= target; activity.ramProgress--) {
                activity.handler.post(new ProgressTextUpdateTask(this));
                try {
                    // Fixed 30ms delay between progress updates for consistent animation speed
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the current pause short, and the loop keeps counting.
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
            // Catches any other throwable and logs it
            Log.e("exception", throwable + "");
            throwable.printStackTrace();
        }
    }
}
