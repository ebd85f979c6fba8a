package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Posted by BoostCountUpRunnable. It shows the userApps label followed by userAppCount as it was
 * when posted.
 */
class UserAppsTextUpdater implements Runnable {
    final BoostCountUpRunnable owner;
    final int shown;

    UserAppsTextUpdater(BoostCountUpRunnable owner) {
        this.owner = owner;
        shown = owner.activity.userAppCount;
    }

    /**
     * Updates the "user apps" counter on the boost activity screen.
     */
    @Override
    public void run() {
        // Any Throwable is logged and dropped. Only the last branch prints a stack trace.
        try {
            owner.activity.userAppText.setText((owner.activity.getString(R.string.userApps)) + shown);
        } catch (NullPointerException | IllegalStateException | SecurityException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable e) {
            Log.e("exception", e + "");
            e.printStackTrace();
        }
    }
}
