/*
 * Each click on its view goes to FirstActivity.setWiFi, along with the clicked view.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class WiFiTapListener implements View.OnClickListener {
	final FirstActivity activity;
	
	WiFiTapListener(FirstActivity activity){
		 this.activity = activity;
	 }

	@Override
	public void onClick(View v) {
		activity.setWiFi(v);
		
	   
	}
}
