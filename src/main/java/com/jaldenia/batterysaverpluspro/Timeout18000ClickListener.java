/*
 * Asks FirstActivity.setScreenTimeout for 18000 on every click, whatever view was clicked; sibling
 * listeners pass 30, 60, 120 or 600.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class Timeout18000ClickListener implements View.OnClickListener {
  private final FirstActivity activity;

  Timeout18000ClickListener(FirstActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView) {
    // The unit is decided by FirstActivity.setScreenTimeout.
    activity.setScreenTimeout(18000);
  }
}
