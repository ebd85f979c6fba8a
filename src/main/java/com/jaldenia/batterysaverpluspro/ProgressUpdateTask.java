package com.jaldenia.batterysaverpluspro;

import android.util.Log;

//Pushes the current progress value to the progress bar and percentage text
class ProgressUpdateTask implements Runnable {
    final ProgressCounterTask owner;
    final int shown;

    ProgressUpdateTask(ProgressCounterTask owner) {
        this.owner = owner;
        shown = owner.owner.activity.scanProgress;
    }

    /**
     * Shows scanProgress as it was when posted.
     */
    @Override
    public void run() {
        // Every failure is only logged here, so nothing is thrown back into the handler's thread.
        try {
            // Updates progress bar UI with current percentage value
            owner.owner.activity.progressBar.setProgress(
                    shown);
            // Updates text view with current percentage value
            owner.owner.activity.progressText.setText
                    (shown + "%");
        } catch (NullPointerException | IllegalStateException | SecurityException e) {
            // Catch clauses go from narrow to broad, because Java rejects a subtype caught after
            // its supertype.
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable throwable) {
            // Catches and logs any other throwable that might occur during UI updates
            Log.e("exception", throwable + "");
            throwable.printStackTrace();
        }
    }
}
