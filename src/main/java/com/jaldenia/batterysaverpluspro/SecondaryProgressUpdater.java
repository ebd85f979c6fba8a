package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Main-thread step for SecondaryAnimator. It copies ramAlertLevel into intBar and its percent
 * label.
 */
class SecondaryProgressUpdater implements Runnable {
	final SecondaryAnimator source;
	
SecondaryProgressUpdater(SecondaryAnimator source){
	this.source = source;
	
}

@Override
public void run() {
	try
	{
	// Reads the live field when it runs, so a value may repeat or be skipped between updaters.
	source.activity.intBar.setProgress(source.activity.ramAlertLevel);
	source.activity.textPercentInt.setText(source.activity.ramAlertLevel+"%");
	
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
