package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Posted once per step by DetailsSecondCountUpRunnable. It shows ramProgress as it was when posted.
 */
class DetailsCountUpProgressUpdater implements Runnable {
    final DetailsSecondCountUpRunnable owner;
    final int shown;

    DetailsCountUpProgressUpdater(DetailsSecondCountUpRunnable owner) {
        this.owner = owner;
        shown = owner.activity.ramProgress;
    }

    /**
     * Updates the progress bar and percentage text.
     */
    @Override
    public void run() {
        // Any Throwable is logged and dropped. Only the last branch prints a stack trace.
        try {
            owner.activity.ramBar.setProgress(shown);
            owner.activity.textPercentRam.setText(shown + "%");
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
