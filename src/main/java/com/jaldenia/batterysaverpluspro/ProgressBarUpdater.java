/*
 * Moves progressBar and progressText to one captured countProgress value on the UI thread. The
 * text is the bare number, e.g. 37 shows "37" with no percent sign.
 */
package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Posted for BoostLevelTicker. It shows countProgress, as it was when posted, on both the
 * bar and the text.
 */
class ProgressBarUpdater implements Runnable {

    final BoostLevelTicker owner;
    final int shown;

    ProgressBarUpdater(BoostLevelTicker runnable) {
        owner = runnable;
        // Captured here so that a value the ticker changes after posting does not alter what this
        // update shows.
        shown = runnable.holder.activity.countProgress;
    }

    @Override
    public void run() {
        try {
            owner.holder.activity.progressBar.setProgress(shown);
            owner.holder.activity.progressText.setText("" + shown);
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
