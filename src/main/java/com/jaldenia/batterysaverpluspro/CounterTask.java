package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Runs off the UI thread, posting one CounterUpdater per value every 30 ms; a target of 100 from 0
 * takes about 3 s. The loop ends with freedMbShown at target+1; the last value shown is target.
 */
class CounterTask implements Runnable {

    final ChargeScreenActivity activity;
    final long target;

    CounterTask(ChargeScreenActivity activity, long target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            // Counts up to the target, posting each value to the UI thread
            while (activity.freedMbShown <= target) {
                activity.handler.post(new CounterUpdater(this));
                try {
                    Thread.sleep(30L);
                } catch (InterruptedException interruptedexception) {
                    interruptedexception.printStackTrace();
                }
                activity.freedMbShown++;
            }
        } catch (NullPointerException | IllegalStateException | SecurityException pt) {
            Log.e("exception","" + pt);
        } catch (RuntimeException pt) {
            Log.e("exception","" + pt);
        } catch (Exception pt) {
            Log.e("exception","" + pt);
        } catch (Throwable pt) {
            Log.e("exception","" + pt);
            pt.printStackTrace();
        }
    }
}
