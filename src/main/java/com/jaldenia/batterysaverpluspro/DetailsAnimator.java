package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Worker loop that raises extProgress to target, posting one ProgressUpdater per step to the
 * main thread.
 */
class DetailsAnimator implements Runnable {
	final int target;	
	final DetailsActivity activity;
	
	DetailsAnimator(DetailsActivity activity, int getTarget){			
	
		//receive amount of progress to increase to
		target = getTarget;
		this.activity = activity; 
		}

	@Override
	public void run() {
		try
		{
			 // The bound is inclusive. From 0 to a target of 40 that is 41 posts, about 1.2 s at
			 // 30 ms each. If the level starts above target, nothing is posted.
			 while (activity.extProgress <= target)
				{
					//updating the GUI must be called from main thread
	 				//handler runs in main thread
	 				//so execute it from there too
	 				activity.handler.post(
	 						//this runnable does the actual update
	 						//on the main thread
							new ProgressUpdater(this));
						
					
					try
	 				{
	 					//delay for 30 milliseconds
						Thread.sleep(30);
					}
	 				catch (InterruptedException e)
	 				{
	 												
	 					// An interrupt is only printed; the loop keeps going.
	 					e.printStackTrace();
	 				}
					 // Changed on this worker thread after the post. The field ends at target + 1,
					 // which the last updater may display.
					 activity.extProgress++;
					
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
		
	 } //end class
