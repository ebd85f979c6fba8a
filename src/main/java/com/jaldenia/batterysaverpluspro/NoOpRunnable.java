/*
 * Runnable with an empty run body. BackgroundScanTask posts one on each loop pass, passing itself
 * in as owner.
 */
package com.jaldenia.batterysaverpluspro;

class NoOpRunnable implements Runnable {

    final BackgroundScanTask owner;

    NoOpRunnable(BackgroundScanTask backgroundScanTask) {
        this.owner = backgroundScanTask;
    }

    @Override
    public void run() {

    }
}
