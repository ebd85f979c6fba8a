package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Posted once per step by DetailsCountDownRunnable. It shows percent as read at run time, which
 * may already be lower.
 */
class DetailsCountDownProgressUpdater implements Runnable {
    final DetailsCountDownRunnable owner;

    DetailsCountDownProgressUpdater(DetailsCountDownRunnable owner) {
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
