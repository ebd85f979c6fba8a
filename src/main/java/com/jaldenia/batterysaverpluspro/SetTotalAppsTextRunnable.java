/*
 * Built on ChargeTotalAppsCounterRunnable's worker thread, where the constructor copies
 * totalAppsShown; run then executes on the handler's thread and appends that copy directly after
 * the totalApps string in allAppRunningText, so a copy of 5 appends "5". Errors while setting the
 * text are logged and otherwise ignored.
 */
package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class SetTotalAppsTextRunnable implements Runnable {
    final ChargeTotalAppsCounterRunnable owner;
    final int shown;

    SetTotalAppsTextRunnable(ChargeTotalAppsCounterRunnable owner) {
        this.owner = owner;
        shown = owner.activity.totalAppsShown;
    }

    @Override
    public void run() {
        try {
            // The text is built from totalAppsShown as it was when the update was posted.
            this.owner.activity.allAppRunningText.setText(this.owner.activity.getString(R.string.totalApps) + shown);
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
