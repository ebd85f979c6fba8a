package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Posted to counterHandler by DetailsCounterTask; writes counterValue into counterText.
 */
class DetailsCounterUiUpdater implements Runnable {

    final DetailsCounterTask task;

    DetailsCounterUiUpdater(DetailsCounterTask task) {// consturcutor
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Reads counterValue when this runs, not when it was posted. It may show a value the
            // worker already incremented.
            this.task.details.counterText.setText(String.valueOf(this.task.details.counterValue));
        } catch (final Exception ex) {
            Log.e("exception", ex + "");
        } catch (final Throwable ex) {
            Log.e("exception", ex + "");
            ex.printStackTrace();
        }
    }

}
