/*
 * Shows a long toast with the currTotal string on each click, using the stored context for the
 * toast but the ChargeReceiver's activity to look up the text.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

class TotalToastOwnerListener implements View.OnClickListener {
  private final ChargeReceiver owner;
  private final Context context;

  TotalToastOwnerListener(ChargeReceiver owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public void onClick(View paramView) {
    // The text comes through the owner's activity.
    Toast.makeText(context, owner.activity.getString(R.string.currTotal), Toast.LENGTH_LONG).show();
  }
}
