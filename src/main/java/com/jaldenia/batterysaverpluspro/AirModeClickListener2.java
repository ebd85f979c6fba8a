/*
 * Forwards each click to OptionActivity.setAirMode, passing along the view that was clicked.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class AirModeClickListener2 implements View.OnClickListener {
  private final OptionActivity activity;

  AirModeClickListener2(OptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView) {
    activity.setAirMode(paramView);
  }
}
