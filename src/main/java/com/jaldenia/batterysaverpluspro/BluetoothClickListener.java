/*
 * Forwards each click on its view to OptionActivity.setBluetooth, passing the clicked view along.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class BluetoothClickListener implements View.OnClickListener {
	final OptionActivity activity;
	
	BluetoothClickListener(OptionActivity activity){
		 this.activity = activity;
	 }

	@Override
	public void onClick(View v) {
		activity.setBluetooth(v);
		
	   
	}
}
