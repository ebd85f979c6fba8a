/*
 * Drives the scan animation from a background thread: it posts a ProgressLabelUpdater to the
 * activity's handler, sleeps 50 ms and increments scanProgress, until scanProgress passes 100.
 * Starting from 0, that is 101 posts over about 5 seconds. The sleeps block, so run() must not be
 * called on the UI thread.
 */
package com.jaldenia.batterysaverpluspro;

class ProgressRunnable implements Runnable {

    final BatteryStatusReceiver2 owner;

    ProgressRunnable(BatteryStatusReceiver2 starter) {
        this.owner = starter;
    }

    @Override
    public void run() {

        try {
            while (owner.activity.scanProgress <= 100) {
                owner.activity.handler.post(new ProgressLabelUpdater(this));
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException interruptedexception) {
                    interruptedexception.printStackTrace();
                }
                owner.activity.scanProgress++;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
