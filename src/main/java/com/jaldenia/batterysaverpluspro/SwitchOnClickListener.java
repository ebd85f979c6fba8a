/*
 * On click, switches the status display to on by hiding the off image and showing the on image
 * with the switch_on6 drawable.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

class SwitchOnClickListener implements View.OnClickListener {
	final OptionActivity activity;
	
	SwitchOnClickListener(OptionActivity activity){
		 this.activity = activity;
	 }

	@Override
	public void onClick(View v) {
		
		
		// INVISIBLE keeps the view's layout space, unlike GONE.
		activity.imageStatusOff.setVisibility(View.INVISIBLE);
		   
		activity.imageStatusOn.setVisibility(View.VISIBLE);
		activity.imageStatusOn.setImageResource(R.drawable.switch_on6);
		  
	}
}
