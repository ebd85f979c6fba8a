package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class SetSystemAppsTextRunnable implements Runnable {
    final ChargeSecondCounterRunnable owner;

    SetSystemAppsTextRunnable(ChargeSecondCounterRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Reads lastLevel when this runs, so it may show a later value than when posted.
            this.owner.activity.systemAppText.setText(this.owner.activity.getString(R.string.systemApps) + this.owner.activity.lastLevel);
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
