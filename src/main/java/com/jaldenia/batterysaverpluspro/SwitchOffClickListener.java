/*
 * On click, switches the status display to off by hiding the on image and showing the off image
 * with the switch_off6 drawable.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class SwitchOffClickListener implements View.OnClickListener {
	
	final OptionActivity activity;
	
	SwitchOffClickListener(OptionActivity activity){
		 this.activity = activity;
	 }

	@Override
	public void onClick(View v) {
		
		// INVISIBLE keeps the view's layout space, unlike GONE.
		activity.imageStatusOn.setVisibility(View.INVISIBLE);
		   
		activity.imageStatusOff.setVisibility(View.VISIBLE);
		activity.imageStatusOff.setImageResource(R.drawable.switch_off6);
		
		  
	}
}
