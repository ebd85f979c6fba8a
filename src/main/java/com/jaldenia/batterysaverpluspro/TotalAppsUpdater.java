package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Main-thread step for TotalAppsAnimator. It writes the totalApps label followed by
 * countedTotalApps as it was when posted.
 */
class TotalAppsUpdater implements Runnable {
	
	final TotalAppsAnimator source;
	final int shown;
	
TotalAppsUpdater(TotalAppsAnimator source){
	this.source = source;
	shown = source.activity.countedTotalApps;
	
}

@Override
public void run() {
	try
	{
	// Shows the count as it was when this was posted.
	source.activity.allAppRunningText.setText(source.activity.getString(R.string.totalApps)+shown);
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
