package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class SetUserAppsTextRunnable implements Runnable {
    final ChargeUserAppsCounterRunnable owner;

    SetUserAppsTextRunnable(ChargeUserAppsCounterRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Reads lastScale when this runs, so it may show a later value than when posted.
            this.owner.activity.userAppText.setText(this.owner.activity.getString(R.string.userApps) + this.owner.activity.lastScale);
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
