package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class SetDetailsCountTextRunnable implements Runnable {
    final DetailsCounterRunnable owner;

    SetDetailsCountTextRunnable(DetailsCounterRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Shows detailsCounter as read at run time, as a plain decimal number.
            this.owner.activity.textBoostedRam.setText(String.valueOf(this.owner.activity.boostProgress));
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
