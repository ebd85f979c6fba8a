package com.jaldenia.batterysaverpluspro;

import android.util.Log;

//Pushes the current progress value to the progress bar and percentage text
class ProgressTextUpdateTask implements Runnable {
    final CountdownTask owner;
    final int shown;

    ProgressTextUpdateTask(CountdownTask owner) {
        this.owner = owner;
        shown = owner.activity.ramProgress;
    }

    /**
     * Touches views, so it must run on the UI thread. It shows ramProgress as it was at post
     * time.
     */
    @Override
    public void run() {
        // Any failure is logged and swallowed, so nothing reaches the handler's thread.
        try {
            // Updates progress bar UI element with current value
            owner.activity.ramBar.setProgress(
                    shown);
            // Updates text view with current value
            owner.activity.textPercentRam.setText
                    (shown + "%");
        } catch (NullPointerException | IllegalStateException | SecurityException e) {
            // Narrow types are caught first, because Java rejects a subtype caught after its
            // supertype.
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable throwable) {
            // Catches any other throwable that might occur during UI updates and logs it
            Log.e("exception", throwable + "");
            throwable.printStackTrace();
        }
    }
}
