/*
 * Counts the owner's shared counter up to and including count, posting a percent-text update to
 * the owner's handler and then sleeping 25 ms on each step.
 */
package com.jaldenia.batterysaverpluspro;

class ProgressCountRunnable implements Runnable {
  final BatteryChargeReceiver owner;
  final int count;

  ProgressCountRunnable(BatteryChargeReceiver owner, int count) {
    this.owner = owner;
    this.count = count;
  }

  @Override
  public void run() {
    while (owner.counter <= count) {
      owner.handler.post(new PercentTextUpdater(this));
      try {
        Thread.sleep(25L);
      } catch (InterruptedException ex) {
        ex.printStackTrace();
      }
      owner.counter++;
    }
  }
}
