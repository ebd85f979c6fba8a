package com.jaldenia.batterysaverpluspro;

import android.os.Handler;
import android.util.Log;

// This class implements the battery history indicator
 public class BatteryHistory {
	 
	    /**
	     * A Handler built without arguments binds to the Looper of the constructing thread, so
	     * this object must be created on a thread that has one.
	     */
	    Handler handler = new Handler();
   
    private int previousLevel = 0;
    
    
    //current level of Imageview
    int level = 0;
    
    private FirstActivity activity;
    
    //constructor
    public BatteryHistory(FirstActivity context)
    {
    	activity = context;
    }

    // changes battery level amount shown based on current charge level
   final void showLevel(int current)
    {
    
    	// getBatteryStateView must be non-null; this method catches nothing.
    	activity.getBatteryStateView().setImageResource(iconForLevel(current));
    }
  
  //select which drawable is shown based on charge level
	public int iconForLevel(int value)
	{
		// Ten-wide bands, for example 37 gives b40 and 95 gives b95. Negative values and values of
		// 100 or more fall through to b100.
		return 
				//level amount ranges to display
				
				   //Battery icon   level    level icon
					//range               displayed
					(value >=0 && value <10) ? R.drawable.b10 :
							
					//if false look at next level
					(value >=10 && value <20) ? R.drawable.b20 : 
								
					(value >=20 && value <30) ? R.drawable.b30 :			
						
					(value >=30 && value <40) ? R.drawable.b40 : 

					(value >=40 && value <50) ? R.drawable.b50 : 
								
					(value >=50 && value <60) ? R.drawable.b60 :						
				       
				    (value >=60 && value < 70) ? R.drawable.b70 : 
				       
				    (value >=70 && value < 80) ? R.drawable.b80 : 
				       
				    (value >=80 && value < 90) ? R.drawable.b90 : 
				    
				    (value >=90 && value <= 99) ? R.drawable.b95 : 
				    	
				       //if false, use this value
				       R.drawable.b100;				       
	}
	   
  	
		
	/**
	 * steps is targetLevel / 10 + 1. For 47 that is 5 steps, showing bands 0 to 40, so the last
	 * icon is b50. The first step waits 100 ms and each later one 150 ms.
	 */
	public void animateTo(int targetLevel) {
		
		
		 try{
			 
			//wait 100 ms before the first step so that user can see transition
		        int stepDelay = 100;
		        
		      
		       //number of steps to animate
		       int steps = (targetLevel/10) + 1;
		                    
		       //trigger 
		        handler.postDelayed(new LevelStepper2(this, steps), stepDelay);
		        
		 } 
		 	catch (SecurityException | NullPointerException e) {
		 				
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
	}
	
   }
