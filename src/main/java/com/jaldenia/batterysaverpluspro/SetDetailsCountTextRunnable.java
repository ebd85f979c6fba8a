/*
 * Carries one value of DetailsActivity's boostProgress from the counter thread to the UI. The
 * constructor runs on the posting thread and copies the count, so the text shows that step even
 * after the counter has moved on. Any error while setting the text is logged and dropped.
 */
package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class SetDetailsCountTextRunnable implements Runnable {
    final DetailsCounterRunnable owner;
    final int shown;

    SetDetailsCountTextRunnable(DetailsCounterRunnable owner) {
        this.owner = owner;
        shown = owner.activity.boostProgress;
    }

    @Override
    public void run() {
        try {
            // Shows boostProgress as it was when posted, as a plain decimal number.
            this.owner.activity.textBoostedRam.setText(String.valueOf(shown));
        } catch (NullPointerException|IllegalStateException|SecurityException error) {
            Log.e("exception", error + "");
        } catch (RuntimeException error) {
            Log.e("exception", error + "");
        } catch (Exception error) {
            Log.e("exception", error + "");
        } catch (Throwable throwable) {
            Log.e("exception", throwable + "");
            throwable.printStackTrace();
        }

    }
}
