/*
 * Posted by ChargeSystemAppsCounterRunnable once per step. The constructor copies systemAppsShown
 * on the counter thread, and run, on the handler's thread, sets systemAppText to the systemApps
 * string followed directly by that number, with no separator added here; a copied 12 appends "12".
 * Errors are logged only.
 */
package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class SetSystemAppsTextRunnable implements Runnable {
    final ChargeSystemAppsCounterRunnable owner;
    final int shown;

    SetSystemAppsTextRunnable(ChargeSystemAppsCounterRunnable owner) {
        this.owner = owner;
        shown = owner.activity.systemAppsShown;
    }

    @Override
    public void run() {
        try {
            // Shows systemAppsShown as it was when this was posted.
            this.owner.activity.systemAppText.setText(this.owner.activity.getString(R.string.systemApps) + shown);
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
