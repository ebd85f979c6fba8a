/*
 * On a worker thread, steps the activity's shared boostProgress from its current value up to limit
 * inclusive, pausing 30 ms per step. For example, 0 up to 100 posts 101 updates over about 3 s and
 * leaves boostProgress at 101. Any throwable from the loop is logged and ends the count.
 */
package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class DetailsCounterRunnable implements Runnable {
    final DetailsActivity activity;
    final long limit;

    /**
     * limit is a long, so boostProgress is compared in long arithmetic.
     */
    DetailsCounterRunnable(DetailsActivity activity, long limit) {
        this.activity = activity;
        this.limit = limit;
    }

    @Override
    public void run() {
        try {
            while(this.activity.boostProgress <= this.limit) {
                // The update copies the count now, before the increment below.
                this.activity.handler.post(new SetDetailsCountTextRunnable(this));

                try {
                    Thread.sleep(30L);
                } catch (InterruptedException exception) {
                    exception.printStackTrace();
                }

                ++this.activity.boostProgress;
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
