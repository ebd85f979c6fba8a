package com.jaldenia.batterysaverpluspro;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Shows the current total text as a long toast.
 */
class TotalToastClickListener implements View.OnClickListener {
  private final BatteryChargeReceiver owner;
  private final Context context;

  TotalToastClickListener(BatteryChargeReceiver owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public void onClick(View paramView) {
    // The text is read through the owner's activity, so that
    // activity must be set.
    Toast.makeText(context, owner.activity.getString(R.string.currTotal), Toast.LENGTH_LONG).show();
  }
}
