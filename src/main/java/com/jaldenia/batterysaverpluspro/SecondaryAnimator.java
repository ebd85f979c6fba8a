package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Worker loop that raises intProgress to target, posting one SecondaryProgressUpdater per step
 * to the main thread.
 */
class SecondaryAnimator implements Runnable {
	final int target;	
	final DetailsActivity activity;
	
	SecondaryAnimator(DetailsActivity activity, int getTarget){			
	
		//receive amount of progress to increase to
		target = getTarget;
		this.activity = activity; 
		}

	@Override
	public void run() {
		try
		{
			 
			 // The bound is inclusive. From 0 to a target of 60 that is 61 posts, about 1.8 s at
			 // 30 ms each. A level already above target posts nothing.
			 while (activity.intProgress <= target)
				{
					//updating the GUI must be called from main thread
	 				//handler runs in main thread
	 				//so execute it from there too
	 				activity.handler.post(
	 						//this runnable does the actual update
	 						//on the main thread
							new SecondaryProgressUpdater(this));
						
					
					try
	 				{
	 					//delay for 30 milliseconds
						Thread.sleep(30);
					}
	 				catch (InterruptedException e)
	 				{
	 												
	 					// An interrupt is only printed; the loop continues.
	 					e.printStackTrace();
	 				}
					 // Changed on the worker thread after the post. It ends at target + 1, which
					 // the last updater may show.
					 activity.intProgress++;
					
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
