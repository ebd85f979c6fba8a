/*
 * Forwards each click to OptionActivity.setSoundMute, passing along the view that was clicked.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class SoundMuteClickListener implements View.OnClickListener {
  private final OptionActivity activity;

  SoundMuteClickListener(OptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView) {
    activity.setSoundMute(paramView);
  }
}
