package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Main-thread step for SecondaryAnimator. It copies intProgress into intBar and its percent
 * label.
 */
class SecondaryProgressUpdater implements Runnable {
	final SecondaryAnimator source;
	final int shown;
	
SecondaryProgressUpdater(SecondaryAnimator source){
	this.source = source;
	shown = source.activity.intProgress;
	
}

@Override
public void run() {
	try
	{
	// Shows the field as it was when this was posted.
	source.activity.intBar.setProgress(shown);
	source.activity.textPercentInt.setText(shown+"%");
	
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
