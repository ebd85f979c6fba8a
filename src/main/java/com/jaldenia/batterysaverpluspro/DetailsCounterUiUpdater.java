package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Posted to handler by DetailsCounterTask; writes boostProgress into textBoostedRam.
 */
class DetailsCounterUiUpdater implements Runnable {

    final DetailsCounterTask task;

    DetailsCounterUiUpdater(DetailsCounterTask task) {// consturcutor
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Reads boostProgress when this runs, not when it was posted. It may show a value the
            // worker already incremented.
            this.task.details.textBoostedRam.setText(String.valueOf(this.task.details.boostProgress));
        } catch (final Exception ex) {
            Log.e("exception", ex + "");
        } catch (final Throwable ex) {
            Log.e("exception", ex + "");
            ex.printStackTrace();
        }
    }

}
