/*
 * Passes each click straight to OptionActivity.setAutoRotation with the clicked view, the same as
 * AutoRotationButtonListener does.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class AutoRotationClickListener implements View.OnClickListener {
  private final OptionActivity activity;

  AutoRotationClickListener(OptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView) {
    activity.setAutoRotation(paramView);
  }
}
