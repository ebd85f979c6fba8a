/*
 * Turns each battery broadcast into the charging display of a BoostActivity. It reads level, plug
 * type and status from the Intent, works out a time-to-full figure and writes icons, label and
 * time text straight into the activity's views. Battery capacity is read by reflection and passed
 * with the level to the activity's updateTimeEstimates. The near-full countdowns keep their state
 * in the activity's usbTrickleMinutes and acTrickleMinutes fields, so each broadcast continues
 * from the last value. Each broadcast ends by starting two threads that are given this receiver,
 * and any Throwable is caught and logged rather than thrown.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;
import android.view.View;

class BatteryStatusReceiver2 extends BroadcastReceiver
{
	/**
	 * The receiver keeps no state of its own; every view and counter it changes belongs to this
	 * activity.
	 */
	final BoostActivity activity; 
	BatteryStatusReceiver2(BoostActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{try{
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1); // current battery percentage
			
			// A missing extra gives -1, which matches none of the three charger constants, so it
			// takes the on-battery branch below.
			int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			
			boolean usbCharge = plugged==BatteryManager.BATTERY_PLUGGED_USB;
			boolean acCharge = plugged==BatteryManager.BATTERY_PLUGGED_AC;
			boolean wireless = plugged==BatteryManager.BATTERY_PLUGGED_WIRELESS;		
			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,-1);
			 
			// The AC figure is three minutes per percent still to go, counted up to 104 rather
			// than 100, so even a full battery shows 12 minutes. At level 50 that is 162 minutes,
			// shown as 2h 42m.
			int remainingTime = (104-level)*3;  
			
			int hours = remainingTime/60;
			int minutes = remainingTime%60;
			// The variable is reused for the slower USB and wireless figure of five minutes per
			// percent: level 50 gives 270 minutes, or 4h 30m. Meanwhile hours and minutes still
			// hold the AC figures.
			remainingTime = (104-level)*5;  
			
			int usbHours = remainingTime/60;
			int usbMinutes = remainingTime%60; 
			
			
			Object powerProfileInstance = null;
			double batteryCapacity = 0;
			
			// battery capacity is read through the hidden PowerProfile class
			try{
				powerProfileInstance = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
				// If either step fails, batteryCapacity stays 0 and the smallest capacity band
				// gives the estimates.
				batteryCapacity = (Double)Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", java.lang.String.class).invoke(powerProfileInstance, "battery.capacity");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			try{
				activity.updateTimeEstimates(batteryCapacity, level);
				// Zero or below means no charger. This branch only swaps images and sets no text.
				if(plugged<=0){
					activity.batteryImage.setVisibility(View.VISIBLE);
					activity.batteryImage.setImageResource(R.drawable.battery_green3);
					activity.usbChargeImage.setVisibility(View.INVISIBLE);
					activity.acChargeImage.setVisibility(View.INVISIBLE);
					activity.wirelessChargeImage.setVisibility(View.INVISIBLE);
				}
				
				// At most one charger branch runs. A positive plugged value other than the three
				// known constants runs none, and all images stay as they were.
				if(usbCharge){
					activity.usbChargeImage.setVisibility(View.VISIBLE);
					activity.usbChargeImage.setImageResource(R.drawable.usb_green3);
					activity.acChargeImage.setVisibility(View.INVISIBLE);
					activity.wirelessChargeImage.setVisibility(View.INVISIBLE);
					activity.batteryImage.setVisibility(View.INVISIBLE);
					
					activity.remainingLabel.setText(activity.getString(R.string.charging_left));
					activity.remainingValue.setText(""+usbHours+"h "+usbMinutes+"m");
					
					
					
					// At 100% while still charging, a countdown replaces the estimate. It shows 4
					// plus usbTrickleMinutes minutes and lowers usbTrickleMinutes by one per broadcast.
					if(level==100)
					{  
						// At full, updateTimeEstimates runs a second time, after the charger label
						// and value above were already set.
						if(status==BatteryManager.BATTERY_STATUS_FULL)
						{
							activity.updateTimeEstimates(batteryCapacity, level);
						}
						if(status==BatteryManager.BATTERY_STATUS_CHARGING)
						{
							remainingTime = (104-level)+activity.usbTrickleMinutes;
		 
							hours = remainingTime/60;
							minutes = remainingTime%60; 
							activity.remainingLabel.setText(activity.getString(R.string.charging_left));
							activity.remainingValue.setText(""+hours+"h "+minutes+"m");
							
							activity.usbTrickleMinutes = activity.usbTrickleMinutes-1;
							// With a floor of 3 the countdown stops at 4 + 3 = 7 minutes, shown as
							// 0h 7m, and stays there on later broadcasts.
							if(activity.usbTrickleMinutes<3){
								activity.usbTrickleMinutes=3;
							}
		 
						} 
					}
					
				}
				
				else if(acCharge){
					activity.acChargeImage.setVisibility(View.VISIBLE);
					activity.acChargeImage.setImageResource(R.drawable.ac_green3);
					activity.wirelessChargeImage.setVisibility(View.INVISIBLE);
					activity.usbChargeImage.setVisibility(View.INVISIBLE);
					activity.batteryImage.setVisibility(View.INVISIBLE);
					
					activity.remainingLabel.setText(activity.getString(R.string.charging_left));
					// AC is the only branch that shows the faster three-minutes-per-percent
					// figures.
					activity.remainingValue.setText(""+hours+"h "+minutes+"m");
					
					 
					if(level==100)
					{  
						if(status==BatteryManager.BATTERY_STATUS_FULL){
							activity.updateTimeEstimates(batteryCapacity, level);
						}
						if(status==BatteryManager.BATTERY_STATUS_CHARGING)
						{
							// The AC countdown works the same way on acTrickleMinutes. Its floor of 2
							// stops it at 6 minutes.
							remainingTime = (104-level)+activity.acTrickleMinutes;
							
							hours = remainingTime/60;
							minutes = remainingTime%60; 
							activity.remainingLabel.setText(activity.getString(R.string.charging_left));
							activity.remainingValue.setText(""+hours+"h "+minutes+"m");
							
							activity.acTrickleMinutes = activity.acTrickleMinutes-1;
							if(activity.acTrickleMinutes<2){
								activity.acTrickleMinutes=2;
							}
		 
						}
					}
				}
				
				else if(wireless){
					activity.wirelessChargeImage.setVisibility(View.VISIBLE);
					activity.wirelessChargeImage.setImageResource(R.drawable.wireless_green3);
					activity.usbChargeImage.setVisibility(View.INVISIBLE);
					activity.acChargeImage.setVisibility(View.INVISIBLE);
					activity.batteryImage.setVisibility(View.INVISIBLE);
					
					activity.remainingLabel.setText(activity.getString(R.string.charging_left));
					// Wireless shows the same five-minutes-per-percent figure as USB.
					activity.remainingValue.setText(""+usbHours+"h "+usbMinutes+"m");
					
					
					
					if(level==100)
					{
						if(status==BatteryManager.BATTERY_STATUS_FULL)
						{
							activity.updateTimeEstimates(batteryCapacity, level);
						}
						if(status==BatteryManager.BATTERY_STATUS_CHARGING)
						{
							// Wireless shares usbTrickleMinutes with USB, so a countdown begun on
							// one charger type carries on from the same value on the other.
							remainingTime = (104-level)+activity.usbTrickleMinutes;
		 
							hours = remainingTime/60;
							minutes = remainingTime%60; 
							activity.remainingLabel.setText(activity.getString(R.string.charging_left));
							activity.remainingValue.setText(""+hours+"h "+minutes+"m");
							
							activity.usbTrickleMinutes = activity.usbTrickleMinutes-1;
							if(activity.usbTrickleMinutes<3){
								activity.usbTrickleMinutes=3;
							}
		 
						} 
					}
					
				}
				
				
				try
				{
					// A fresh thread is started on every broadcast, and none is kept or joined
					// here.
					new Thread(new ProgressRunnable(this)).start();
				}
				catch (OutOfMemoryError e){Log.e("exception", ""+e);}
				catch (NullPointerException e){Log.e("exception", ""+e);}
				catch (IllegalStateException e){Log.e("exception", ""+e);}
				catch (SecurityException e){Log.e("exception", ""+e);}
				catch (RuntimeException e){Log.e("exception", ""+e);}
				catch (Exception e){Log.e("exception", ""+e);}
				catch (Throwable t){Log.e("exception", ""+t);t.printStackTrace();}
				try
				{
					// The level passed here is the raw extra, so it is -1 when the broadcast
					// carried none.
					new Thread(new BoostLevelTicker(this,level)).start();
				}
				catch (OutOfMemoryError e){Log.e("exception", ""+e);}
				catch (NullPointerException e){Log.e("exception", ""+e);}
				catch (IllegalStateException e){Log.e("exception", ""+e);}
				catch (SecurityException e){Log.e("exception", ""+e);}
				catch (RuntimeException e){Log.e("exception", ""+e);}
				catch (Exception e){Log.e("exception", ""+e);}
				catch (Throwable t){Log.e("exception", ""+t);t.printStackTrace();}
			}
			catch (Exception e)
			{
				// An exception from the view updates ends the work here, keeping view changes
				// already made and skipping any thread starts not yet reached.
				Log.e("exception", ""+e);
			}
		 }
		 catch (OutOfMemoryError e){Log.e("exception", ""+e);}
			catch (NullPointerException e){Log.e("exception", ""+e);}
			catch (IllegalStateException e){Log.e("exception", ""+e);}
			catch (SecurityException e){Log.e("exception", ""+e);}
			catch (RuntimeException e){Log.e("exception", ""+e);}
			catch (Exception e){Log.e("exception", ""+e);}
			catch (Throwable t){Log.e("exception", ""+t);t.printStackTrace();}
	}
}
