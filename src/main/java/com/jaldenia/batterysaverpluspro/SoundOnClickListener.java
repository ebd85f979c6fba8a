/*
 * Forwards each click, with the clicked view, to FirstActivity.setSoundVibrate rather than to an
 * OptionActivity method.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class SoundOnClickListener implements View.OnClickListener {
  private final FirstActivity activity;

  SoundOnClickListener(FirstActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView) {
    activity.setSoundVibrate(paramView);
  }
}
