package com.jaldenia.batterysaverpluspro;

import android.view.View;

/**
 * Click handler for the 30 timeout option.
 */
class Timeout30ClickListener implements View.OnClickListener {
  private final FirstActivity activity;

  Timeout30ClickListener(FirstActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView) {
    // The unit of the value is decided by FirstActivity.setScreenTimeout.
    activity.setScreenTimeout(30);
  }
}
