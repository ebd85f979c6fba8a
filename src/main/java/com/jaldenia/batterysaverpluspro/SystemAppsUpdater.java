package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Main-thread step for BoostLoopRunnable. It writes the systemApps label followed by
 * runningAppCount.
 */
class SystemAppsUpdater implements Runnable {
	
	final BoostLoopRunnable source;
	
	SystemAppsUpdater(BoostLoopRunnable source){
		this.source = source;
		
	}

	@Override
	public void run() {
		try
		{
			// Reads the count when it runs, not when posted, so it may already show a later value.
			source.activity.systemAppText.setText(source.activity.getString(R.string.systemApps)+source.activity.runningAppCount);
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
