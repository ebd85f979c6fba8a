/*
 * Forwards each click to OptionActivity.setAutoRotation with the clicked view;
 * AutoRotationClickListener makes the same call.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class AutoRotationButtonListener implements View.OnClickListener {
  private final OptionActivity activity;

  AutoRotationButtonListener(OptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView) {
    activity.setAutoRotation(paramView);
  }
}
