/*
 * Sends each click on to OptionActivity.setAutoSync, handing over the view that was clicked.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class AutoSyncClickListener implements View.OnClickListener {
  private final OptionActivity activity;

  AutoSyncClickListener(OptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView) {
    activity.setAutoSync(paramView);
  }
}
