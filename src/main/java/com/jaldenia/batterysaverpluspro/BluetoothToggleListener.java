/*
 * Forwards each click to FirstActivity.setBluetooth, passing the clicked view through unchanged.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class BluetoothToggleListener implements View.OnClickListener {

    final FirstActivity activity;

    BluetoothToggleListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setBluetooth(v);
    }

}
