package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Main-thread step for DetailsAnimator. It copies storageAlertLevel into extBar and its percent
 * label.
 */
class ProgressUpdater implements Runnable {
	final DetailsAnimator source;
	
ProgressUpdater(DetailsAnimator source){
	this.source = source;
	
}

@Override
public void run() {
	try
	{
	// Reads the field when it runs, not when it was posted, so two updaters can show the same
	// number or skip one.
	source.activity.extBar.setProgress(source.activity.storageAlertLevel);
	source.activity.textPercentExt.setText(source.activity.storageAlertLevel+"%");
	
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
