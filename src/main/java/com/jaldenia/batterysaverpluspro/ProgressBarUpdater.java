package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Posted for FirstActivityTicker. It reads countProgress when it runs and shows the same value
 * on both the bar and the text.
 */
class ProgressBarUpdater implements Runnable {

    final FirstActivityTicker owner;

    ProgressBarUpdater(FirstActivityTicker runnable) {
        owner = runnable;
    }

    @Override
    public void run() {
        try {
            owner.holder.activity.progressBar.setProgress(owner.holder.activity.countProgress);
            owner.holder.activity.progressText.setText("" + owner.holder.activity.countProgress);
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
