/*
 * Asks FirstActivity.setScreenTimeout for 120 on every click, whatever view was clicked; sibling
 * listeners pass 30, 60, 600 or 18000.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class Timeout120ClickListener implements View.OnClickListener {
  private final FirstActivity activity;

  Timeout120ClickListener(FirstActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView) {
    // The unit is decided by FirstActivity.setScreenTimeout.
    activity.setScreenTimeout(120);
  }
}
