package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * A one-second tick that re-posts itself on uptimeHandler. Nothing here removes it.
 */
class DetailsTickRunnable implements Runnable {
    final DetailsActivity activity;

    DetailsTickRunnable(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // updateTime runs before the re-post. If it throws, the catch logs the error and the
            // ticking stops.
            activity.updateTime();
            // Re-post the runnable in 1000 milliseconds (1 second)
            activity.uptimeHandler.postDelayed(this, 1000);
        } catch (NullPointerException | IllegalStateException | SecurityException e) {
            Log.e("exception", e+"");
        } catch (RuntimeException e) {
            Log.e("exception", e+"");
        } catch (Exception e) {
            Log.e("exception", e+"");
        } catch (Throwable e) {
            Log.e("exception", e+"");
            e.printStackTrace();
        }

    }
}
