package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Posted to handler by DetailsCounterTask; writes boostProgress, as it was when posted, into textBoostedRam.
 */
class DetailsCounterUiUpdater implements Runnable {

    final DetailsCounterTask task;
    final int shown;

    DetailsCounterUiUpdater(DetailsCounterTask task) {// consturcutor
        this.task = task;
        shown = task.details.boostProgress;
    }

    @Override
    public void run() {
        try {
            // Shows boostProgress as it was when this was posted.
            this.task.details.textBoostedRam.setText(String.valueOf(shown));
        } catch (final Exception ex) {
            Log.e("exception", ex + "");
        } catch (final Throwable ex) {
            Log.e("exception", ex + "");
            ex.printStackTrace();
        }
    }

}
