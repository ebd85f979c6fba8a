package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class SetTotalAppsTextRunnable implements Runnable {
    final ChargeCounterRunnable owner;

    SetTotalAppsTextRunnable(ChargeCounterRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // The text is built from lastPercent as it is when this runs, so it may show a later
            // value than when the update was posted.
            this.owner.activity.allAppRunningText.setText(this.owner.activity.getString(R.string.totalApps) + this.owner.activity.lastPercent);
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
