package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class ChargeSystemAppsCounterRunnable implements Runnable {
    final ChargeActivity activity;
    final int limit;

    /**
     * limit is inclusive. systemAppsShown ends one past it.
     */
    ChargeSystemAppsCounterRunnable(ChargeActivity activity, int limit) {
        this.activity = activity;
        this.limit = limit;
    }

    @Override
    public void run() {
        try {
            // Posts a label update every 20 ms. For example, systemAppsShown 0 with limit 100 gives 101
            // updates over about 2 s. Starting above limit posts nothing.
            while (this.activity.systemAppsShown <= this.limit) {
                this.activity.handler.post(new SetSystemAppsTextRunnable(this));

                try {
                    Thread.sleep(20L);
                } catch (InterruptedException exception) {
                    exception.printStackTrace();
                }

                ++this.activity.systemAppsShown;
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
