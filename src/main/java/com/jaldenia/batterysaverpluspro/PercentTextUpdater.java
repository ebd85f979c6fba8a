package com.jaldenia.batterysaverpluspro;

/**
 * Posted to the handler so the percent label is changed on the handler's thread.
 */
class PercentTextUpdater implements Runnable {
  private final ProgressCountRunnable owner;
  final int shown;

  PercentTextUpdater(ProgressCountRunnable owner) {
    this.owner = owner;
    shown = owner.owner.counter;
  }

  @Override
  public void run() {
    // Shows counter as it was when this was posted.
    owner.owner.activity.getLevelText().setText(shown + "%");
  }
}
