/*
 * One update for userAppText, created by ChargeUserAppsCounterRunnable per step. The copy of
 * userAppsShown taken in the constructor keeps each posted step distinct even though the counter
 * keeps incrementing; run appends it straight after the userApps string. Any failure is logged and
 * swallowed.
 */
package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class SetUserAppsTextRunnable implements Runnable {
    final ChargeUserAppsCounterRunnable owner;
    final int shown;

    SetUserAppsTextRunnable(ChargeUserAppsCounterRunnable owner) {
        this.owner = owner;
        shown = owner.activity.userAppsShown;
    }

    @Override
    public void run() {
        try {
            // Shows userAppsShown as it was when this was posted.
            this.owner.activity.userAppText.setText(this.owner.activity.getString(R.string.userApps) + shown);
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
