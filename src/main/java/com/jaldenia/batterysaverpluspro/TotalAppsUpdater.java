package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Main-thread step for TotalAppsAnimator. It writes the totalApps label followed by the current
 * stoppedAppCount.
 */
class TotalAppsUpdater implements Runnable {
	
	final TotalAppsAnimator source;
	
TotalAppsUpdater(TotalAppsAnimator source){
	this.source = source;
	
}

@Override
public void run() {
	try
	{
	// Reads the count when it runs, so a later value than the one at posting time may appear.
	source.activity.allAppRunningText.setText(source.activity.getString(R.string.totalApps)+source.activity.stoppedAppCount);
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
	
}//end class
