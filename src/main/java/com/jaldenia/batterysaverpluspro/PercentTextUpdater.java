package com.jaldenia.batterysaverpluspro;

/**
 * Posted to the handler so the percent label is changed on the handler's thread.
 */
class PercentTextUpdater implements Runnable {
  private final ProgressCountRunnable owner;

  PercentTextUpdater(ProgressCountRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Reads counter when it runs, not when it was posted, so it may show a later value.
    owner.owner.activity.getLevelText().setText(owner.owner.counter + "%");
  }
}
