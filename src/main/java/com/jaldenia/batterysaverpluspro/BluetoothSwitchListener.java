/*
 * Forwards each click to FirstActivity.setBluetooth, passing the clicked view through unchanged.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class BluetoothSwitchListener implements View.OnClickListener {

    final FirstActivity activity;

    BluetoothSwitchListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setBluetooth(v);
    }

}
