package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Posted once per step by DetailsCountUpRunnable. It reads the activity's percent when it runs,
 * not when it was posted.
 */
class DetailsProgressUpdater implements Runnable {
    final DetailsCountUpRunnable owner;

    DetailsProgressUpdater(DetailsCountUpRunnable owner) {
        this.owner = owner;
    }

    /**
     * Updates the progress bar and percentage text.
     */
    @Override
    public void run() {
        // Any Throwable is logged and dropped. Only the last branch prints a stack trace.
        try {
            owner.activity.ramBar.setProgress(owner.activity.ramThreshold);
            owner.activity.textPercentRam.setText(owner.activity.ramThreshold + "%");
        } catch (NullPointerException | IllegalStateException | SecurityException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable e) {
            Log.e("exception", e + "");
            e.printStackTrace();
        }
    }
}
