/*
 * Runnable that sets the app name view's alpha to the about activity's counter, reaching both
 * through the owning AboutCounterRunnable.
 */
package com.jaldenia.batterysaverpluspro;

import android.annotation.TargetApi;

class AlphaUpdateTask implements Runnable {

    final AboutCounterRunnable owner;

    AlphaUpdateTask(AboutCounterRunnable aboutCounterRunnable) {
        this.owner = aboutCounterRunnable;
    }

    @Override
    @TargetApi(11)
    public void run() {
        this.owner.activity.appName.setAlpha(this.owner.activity.counter);
    }
}
