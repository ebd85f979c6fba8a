/*
 * Sets boostedRamText on the UI thread to a counter value fixed when the updater is built, and
 * logs any error the view raises.
 */
package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Posted through the activity's handler by CounterTask. It shows freedMbShown as it was when
 * posted.
 */
class CounterUpdater implements Runnable {

    final CounterTask owner;
    final int shown;

    CounterUpdater(CounterTask task) {
        this.owner = task;
        // Read at construction because CounterTask increments freedMbShown right after posting;
        // reading it in run() could show a later value.
        shown = task.activity.freedMbShown;
    }

    @Override
    public void run() {
        try {
            owner.activity.boostedRamText.setText(String.valueOf(shown));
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
