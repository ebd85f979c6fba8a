package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Main-thread step for DetailsAnimator. It copies extProgress into extBar and its percent
 * label.
 */
class ProgressUpdater implements Runnable {
	final DetailsAnimator source;
	final int shown;
	
ProgressUpdater(DetailsAnimator source){
	this.source = source;
	shown = source.activity.extProgress;
	
}

@Override
public void run() {
	try
	{
	// Shows the field as it was when this was posted.
	source.activity.extBar.setProgress(shown);
	source.activity.textPercentExt.setText(shown+"%");
	
	}
	catch (NullPointerException | IllegalStateException | SecurityException e) {
		
		//log the error
		Log.e("exception", e+"");
		       		
	}
	
	catch (RuntimeException e) {
		
		//log the error
		Log.e("exception", e+"");
		       		
	}
	
	catch (Exception e) {
		
		//log the error
		Log.e("exception", e+"");
							  		
	  	}
	//Get all exceptions
	catch (Throwable e) {
		
		//log the error
		Log.e("exception", e+"");
		
		e.printStackTrace();
								
		}	
    } //end run
	
 } //end class
