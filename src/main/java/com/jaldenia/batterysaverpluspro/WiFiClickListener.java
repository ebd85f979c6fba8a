/*
 * Hands each click on its view to FirstActivity.setWiFi, which receives the clicked view.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class WiFiClickListener implements View.OnClickListener {
	final FirstActivity activity;
	
	WiFiClickListener(FirstActivity activity){
		 this.activity = activity;
	 }

	@Override
	public void onClick(View v) {
		activity.setWiFi(v);
		
	   
	}
}
