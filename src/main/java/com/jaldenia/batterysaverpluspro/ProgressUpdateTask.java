package com.jaldenia.batterysaverpluspro;

import android.util.Log;

//Pushes the current progress value to the progress bar and percentage text
class ProgressUpdateTask implements Runnable {
    final ProgressCounterTask owner;

    ProgressUpdateTask(ProgressCounterTask owner) {
        this.owner = owner;
    }

    /**
     * Reads progressValue when it runs, not when posted, so it shows whatever the counter has
     * reached by then.
     */
    @Override
    public void run() {
        // Every failure is only logged here, so nothing is thrown back into the handler's thread.
        try {
            //M: Updates progress bar UI with current percentage value
            owner.owner.activity.progressBar.setProgress(
                    owner.owner.activity.scanProgress);
            //M: Updates text view with current percentage value
            owner.owner.activity.progressText.setText
                    (owner.owner.activity.scanProgress + "%");
        } catch (NullPointerException | IllegalStateException | SecurityException e) {
            // Catch clauses go from narrow to broad, because Java rejects a subtype caught after
            // its supertype.
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable throwable) {
            //M: Catches and logs any other throwable that might occur during UI updates
            Log.e("exception", throwable + "");
            throwable.printStackTrace();
        }
    }
}
