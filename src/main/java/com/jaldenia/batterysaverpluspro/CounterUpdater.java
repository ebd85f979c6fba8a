package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Posted through the activity's handler by CounterTask. It shows count as read when it runs, which
 * may already be past the value at posting time.
 */
class CounterUpdater implements Runnable {

    final CounterTask owner;

    CounterUpdater(CounterTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        try {
            owner.activity.boostedRamText.setText(String.valueOf(owner.activity.boostAttempts));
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
