/*
 * Forwards each click to OptionActivity.setSoundOn, handing over the view that was clicked.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class SoundOnOptionClickListener implements View.OnClickListener {
  private final OptionActivity activity;

  SoundOnOptionClickListener(OptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView) {
    activity.setSoundOn(paramView);
  }
}
