package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Worker loop that raises scanAlpha one step at a time until it passes 255. Each step posts an
 * AlphaUpdater to the main thread.
 */
class BoostCounter implements Runnable {
	final BoostActivity activity;
	
//constructor
BoostCounter(BoostActivity activity){
			this.activity = activity; }
			
	//Runnable for background thread to animate image
	@Override
 	public void run()
 	{
 		
 		try{
 		// Starting from 0 this makes 256 posts at 20 ms each, about 5 seconds. If the count is
 		// already above 255, nothing is posted.
 		while (activity.scanAlpha <= 255)
			{
				//updating the GUI must be called from main thread
 				//handler runs in main thread
 				//so execute it from there too
 				activity.handler.post(
 						//this runnable does the actual update
 						//on the main thread
						new AlphaUpdater(this));
				
				
				//A short sleep slows down the loop so the change is visible
 				try
 				{
 					//delay for 1/50th of a second
					Thread.sleep(20);
				}
 				catch (InterruptedException e)
 				{
 										
 					// An interrupt is only printed; the loop keeps running.
 					e.printStackTrace();
 				}
 				
 				// Incremented after the post. The queued updater reads the field later, so it may
 				// already see the next value.
 				activity.scanAlpha += 1;
 				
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
		    }		    	    
 }
