package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Counts totalAppsShown up through limit, posting a label update every 10 ms step. It sleeps, so it
 * must run off the UI thread.
 */
class ChargeTotalAppsCounterRunnable implements Runnable {
    final ChargeActivity activity;
    final int limit;

    ChargeTotalAppsCounterRunnable(ChargeActivity activity, int limit) {
        this.activity = activity;
        this.limit = limit;
    }

    @Override
    public void run() {
        try {
            // Inclusive bound: totalAppsShown 0 with limit 50 posts 51 updates and ends at 51.
            // Starting above limit posts nothing.
            while (this.activity.totalAppsShown <= this.limit) {
                this.activity.handler.post(new SetTotalAppsTextRunnable(this));

                try {
                    Thread.sleep(10L);
                } catch (InterruptedException exception) {
                    exception.printStackTrace();
                }

                ++this.activity.totalAppsShown;
            }
        } catch (NullPointerException|IllegalStateException|SecurityException error) {
            Log.e("exception", error + "");
        } catch (RuntimeException error) {
            Log.e("exception", error + "");
        } catch (Exception error) {
            Log.e("exception", error + "");
        } catch (Throwable throwable) {
            Log.e("exception", throwable + "");
            throwable.printStackTrace();
        }
    }
}
