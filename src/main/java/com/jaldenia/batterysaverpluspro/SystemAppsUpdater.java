package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Main-thread step for BoostLoopRunnable. It writes the systemApps label followed by
 * countedSystemApps.
 */
class SystemAppsUpdater implements Runnable {
	
	final BoostLoopRunnable source;
	final int shown;
	
	SystemAppsUpdater(BoostLoopRunnable source){
		this.source = source;
		shown = source.activity.countedSystemApps;
		
	}

	@Override
	public void run() {
		try
		{
			// Shows the count as it was when this was posted.
			source.activity.systemAppText.setText(source.activity.getString(R.string.systemApps)+shown);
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
