package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Worker loop that counts countedTotalApps up to target, posting one TotalAppsUpdater per step to the
 * main thread.
 */
class TotalAppsAnimator implements Runnable {
	final int target;	
	final BoostActivity activity;
	
	TotalAppsAnimator(BoostActivity activity, int target){			
	
	//receive number of progress steps
	this.target = target;
	this.activity = activity; 
	}

@Override
public void run() {
	try
	{
		 // The bound is inclusive. From 0 to a target of 50 that is 51 posts at 10 ms, about half
		 // a second. The loop leaves countedTotalApps at target + 1.
		 while (activity.countedTotalApps <= target)
			{
				//updating the GUI must be called from main thread
 				//handler runs in main thread
 				//so execute it from there too
 				activity.handler.post(
 						//this runnable does the actual update
 						//on the main thread
						new TotalAppsUpdater(this));
					
				
				try
 				{
 					//delay for 1/100th of a second
					Thread.sleep(10);
				}
 				catch (InterruptedException e)
 				{
 												
 					// An interrupt is only printed and does not end the count.
 					e.printStackTrace();
 				}
				 // Incremented after posting; the queued updater keeps the value it was posted with.
				 activity.countedTotalApps++;
				
			}				   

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
