/*
 * Animates the user-app count shown by ChargeActivity. On a worker thread it steps the shared
 * userAppsShown field and, for each value, posts a text update to the activity's handler. The loop
 * ends only when the count passes limit; an interrupt is just logged.
 */
package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class ChargeUserAppsCounterRunnable implements Runnable {
    final ChargeActivity activity;
    final int limit;

    ChargeUserAppsCounterRunnable(ChargeActivity activity, int limit) {
        this.activity = activity;
        this.limit = limit;
    }

    @Override
    public void run() {
        try {
            // Posts an update every 20 ms, limit inclusive. For example, userAppsShown 0 with limit 50
            // gives 51 posts and ends at 51. Starting above limit posts nothing.
            while (this.activity.userAppsShown <= this.limit) {
                // SetUserAppsTextRunnable reads userAppsShown in its constructor, here on this
                // thread, so each post carries the value before the increment.
                this.activity.handler.post(new SetUserAppsTextRunnable(this));

                try {
                    Thread.sleep(20L);
                } catch (InterruptedException exception) {
                    exception.printStackTrace();
                }

                ++this.activity.userAppsShown;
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
