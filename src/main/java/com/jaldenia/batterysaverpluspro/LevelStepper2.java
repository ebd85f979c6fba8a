package com.jaldenia.batterysaverpluspro;

 //battery history animator
 class LevelStepper2 implements Runnable {
 	//grab needed objects for starting levels
 	final int targetLevel;
	/**
	 * The handler is used to reschedule this same instance until level reaches targetLevel.
	 */
	final BatteryHistory controller;
	
	//constructor
 	LevelStepper2(BatteryHistory controller, int targetLevel) {
 	
 		this.controller = controller;
		this.targetLevel = targetLevel;
		
 	}
    
 	//run the animation
 	@Override
 	public void run() {
 		
 		//if level has not yet reached target
 		if (controller.level < targetLevel) {
 			
 			//increase level and change image
 			controller.showLevel(controller.level * 10);
			// The icon is chosen from level * 10 before the increment. With targetLevel 5, icons
			// are picked for 0, 10, 20, 30 and 40, one every 150 ms. level is not reset here.
			controller.level++;
 			
 			//run again 150 ms later
 			controller.handler.postDelayed(this, 150);                                       
     }
 	}
 }
