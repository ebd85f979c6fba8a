/*
 * Forwards each click to OptionActivity.setSoundVibrate; SoundOnClickListener makes the same-named
 * call on FirstActivity instead.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class SoundVibrateClickListener implements View.OnClickListener {
  private final OptionActivity activity;

  SoundVibrateClickListener(OptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView) {
    activity.setSoundVibrate(paramView);
  }
}
