package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Posted for CountProgressRunnable. It reads countProgress when it runs and shows the same value
 * on both the bar and the text.
 */
class ProgressBarUpdater implements Runnable {

    final CountProgressRunnable owner;

    ProgressBarUpdater(CountProgressRunnable runnable) {
        owner = runnable;
    }

    @Override
    public void run() {
        try {
            owner.owner.activity.countProgressBar.setProgress(owner.owner.activity.countProgress);
            owner.owner.activity.countText.setText("" + owner.owner.activity.countProgress);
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
