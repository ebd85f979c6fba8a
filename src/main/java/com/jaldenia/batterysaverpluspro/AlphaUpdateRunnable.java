package com.jaldenia.batterysaverpluspro;

import android.annotation.TargetApi;

class AlphaUpdateRunnable implements Runnable {
    final AboutAlphaRunnable owner;

    AlphaUpdateRunnable(AboutAlphaRunnable owner) {
        this.owner = owner;
    }

    @Override
    @TargetApi(11)
    public void run() {
        // Applies alphaValue as read when this runs, on mainHandler's thread.
        this.owner.activity.logoImage.setAlpha(this.owner.activity.alphaValue);
    }
}
