/*
 * Turns each battery-status broadcast into a notification through the BatteryService it was built
 * with. While plugged in over USB, AC or wireless, it shows a charging notification with an
 * estimated time to full. When unplugged, it estimates the remaining time from the rated capacity
 * and shows a battery notification. A preference flag "active" in "OURINFO" makes
 * checkChargeAllowed run once per plug-in: the first charging broadcast below full stores false,
 * and the next unplugged broadcast stores true. Per-source flags, which this class never sets back
 * to true, limit launchFirstActivityIfNeeded to one call per source at 100 percent.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.util.Log;

import com.jaldenia.batterysaverpluspro.service.BatteryService;

public class BatteryReceiver extends BroadcastReceiver {
    /**
     * Each flag starts true and is cleared after the first full-charge launch for its source, so a
     * later full charge on the same source launches nothing from this instance.
     */
    boolean usbNotified = true;
    boolean acNotified = true;
    boolean wirelessNotified = true;
	
	/**
	 * Set from checkChargeAllowed's result on the first charging broadcast below 100, and set to
	 * true on every unplugged broadcast.
	 */
	boolean active=true;
	
	int highThreshold=20; 
	int lowThreshold=10;
	
	/**
	 * Receives every notification and launch call; a null service makes each call throw, which the
	 * outer catch only logs.
	 */
	private final BatteryService service;
	
	public BatteryReceiver(BatteryService service){
		this.service=service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
        try {
			// EXTRA_PLUGGED is 0 when running on battery, and the default -1 means the extra was
			// absent; both values take the unplugged branch below.
			int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            boolean isUsbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB;
            boolean isAcCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC;
            boolean isWirelessCharge = plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;

            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			
			// getExtras() returns null when the intent carries no extras. The NullPointerException
			// then ends this broadcast in the outer catch, with nothing shown.
			String technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
			
			// The extra is in tenths of a degree Celsius, e.g. 312 becomes 31.2; a missing extra
			// gives 0.
			float temperature = (float) (intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)) / 10;
	
			// The extra is in millivolts, e.g. 4200 becomes 4.2, which the format below renders as
			// "4.20" with the default locale's decimal separator.
			float voltage = (float) (intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)) / 1000;
						
			String voltageString = String.format("%.2f", voltage);
			
			SharedPreferences ourInfo=context.getSharedPreferences("OURINFO", Context.MODE_PRIVATE) ;
			SharedPreferences.Editor editor=ourInfo.edit();
			// The "active" flag changes made below are written only by the commit at the end of
			// the try, and the early returns skip that commit.
			editor.commit();
			
			int healthExtra=intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
			// Health codes that none of the constants below match stay -1 and leave healthString
			// empty.
			int health=-1;
			
			int statusExtra=intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			// Only charging and full are kept. Discharging, not charging and unknown stay -1, so
			// statusString is empty for them.
			int status=-1;
			
			if(healthExtra==BatteryManager.BATTERY_HEALTH_COLD){
				health=BatteryManager.BATTERY_HEALTH_COLD;
			}
			
			if(healthExtra==BatteryManager.BATTERY_HEALTH_DEAD){
				health=BatteryManager.BATTERY_HEALTH_DEAD;
			}
			
			if(healthExtra==BatteryManager.BATTERY_HEALTH_GOOD){
				health=BatteryManager.BATTERY_HEALTH_GOOD;
			}
			
			if(healthExtra==BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE){
				health=BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE;
			}
			
			if(healthExtra==BatteryManager.BATTERY_HEALTH_OVERHEAT){
				health=BatteryManager.BATTERY_HEALTH_OVERHEAT;
			}
			
			if(healthExtra==BatteryManager.BATTERY_HEALTH_UNKNOWN){
				health=BatteryManager.BATTERY_HEALTH_UNKNOWN;
			}
			
		    if(healthExtra==BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE){
				health=BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE;
			}
			
			if(statusExtra==BatteryManager.BATTERY_STATUS_CHARGING){
				status=BatteryManager.BATTERY_STATUS_CHARGING;
			}
			
			if(statusExtra==BatteryManager.BATTERY_STATUS_FULL){
				status=BatteryManager.BATTERY_STATUS_FULL;
			}
			
			String healthString = "";
			
			if(health==BatteryManager.BATTERY_HEALTH_COLD){
				healthString=context.getString(R.string.cold);
			}
			
			if(health==BatteryManager.BATTERY_HEALTH_DEAD){
				healthString=context.getString(R.string.dead);
			}
			
			if(health==BatteryManager.BATTERY_HEALTH_GOOD){
				healthString=context.getString(R.string.good);
			}
			
			if(health==BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE){
				healthString=context.getString(R.string.overVoltage);
			}
			
			if(health==BatteryManager.BATTERY_HEALTH_OVERHEAT){
				healthString=context.getString(R.string.overHeated);
			}
			
			if(health==BatteryManager.BATTERY_HEALTH_UNKNOWN){
				healthString=context.getString(R.string.healthUnknown);
			}
			
		    if(health==BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE){
				healthString=context.getString(R.string.healthNotKnown);
			}
			
			String statusString = "";
			
			if(status==BatteryManager.BATTERY_STATUS_CHARGING){
				statusString=context.getString(R.string.charging);
			}
			
			if(status==BatteryManager.BATTERY_STATUS_FULL){
				statusString=context.getString(R.string.batteryFull);
			}
			
			// Estimated charging time: AC uses 3 minutes per missing percent, USB and wireless 5
			int acHoursLeft=0;
			int acMinutesLeft=0;
			int hoursLeft=0;
			int minutesLeft=0;

			int acTotalMinutes=104;
			int usbWirelessTotalMinutes=0;

			// At level 40, AC gives (104-40)*3 = 192 minutes, i.e. 3 h 12 min, and USB or wireless
			// give 64*5 = 320 minutes, i.e. 5 h 20 min. At level 100 the AC figure is still 12
			// minutes, because the base is 104.
			acTotalMinutes=acTotalMinutes-level;
			acTotalMinutes=acTotalMinutes*3;
			acHoursLeft=acTotalMinutes/60;
			acMinutesLeft=acTotalMinutes%60;

			usbWirelessTotalMinutes=104-level;
			usbWirelessTotalMinutes=usbWirelessTotalMinutes*5;
			hoursLeft=usbWirelessTotalMinutes/60;
			minutesLeft=usbWirelessTotalMinutes%60;

            // A positive plug type selects the charging notification. Any plug type other than
            // USB, AC or wireless returns without a notification or a commit.
            if (plugged > 0) {
                if (isUsbCharge) {
                    service.showStatusNotification(level, technology, temperature, voltageString, healthString, "USB", hoursLeft, minutesLeft, statusString);
                    // At full charge the branch returns before the "active" check, so a plug-in
                    // that starts at 100 percent calls checkChargeAllowed only after a later
                    // broadcast below 100.
                    if (level == 100) {
                        if (usbNotified) {
                            service.launchFirstActivityIfNeeded();
                            usbNotified = false;
                        }
                        return;
                    }

                    // Because the default is true, the first charging broadcast after install
                    // calls checkChargeAllowed. Storing false stops later charging broadcasts in
                    // the same session from calling it again.
                    boolean activeCheck = ourInfo.getBoolean("active", true);
                    if (activeCheck) {
                        active = service.checkChargeAllowed();

                        editor.putBoolean("active", false);
                    } else {
                        return;
                    }
                } else if (isAcCharge) {
                    service.showStatusNotification(level, technology, temperature, voltageString, healthString, "AC", acHoursLeft, acMinutesLeft, statusString);
                    if (level == 100) {
                        if (acNotified) {
                            service.launchFirstActivityIfNeeded();
                            acNotified = false;
                        }
                        return;
                    }

                    boolean activeCheck = ourInfo.getBoolean("active", true);
                    if (activeCheck) {
                        active = service.checkChargeAllowed();

                        editor.putBoolean("active", false);
                    } else {
                        return;
                    }
                } else if (isWirelessCharge) {
                    // Wireless uses the same 5-minutes-per-percent figures as USB.
                    service.showStatusNotification(level, technology, temperature, voltageString, healthString, "Wireless", hoursLeft, minutesLeft, statusString);
                    if (level == 100) {
                        if (wirelessNotified) {
                            service.launchFirstActivityIfNeeded();
                            wirelessNotified = false;
                        }
                        return;
                    }

                    boolean activeCheck = ourInfo.getBoolean("active", true);
                    if (activeCheck) {
                        active = service.checkChargeAllowed();
                        editor.putBoolean("active", false);
                    } else {
                        return;
                    }
                }
                else{
                    return;
                }
            } else {
				// If either reflective step fails, the exception is printed and capacity stays 0,
				// so the notification shows the smallest band's estimate.
				double capacity=0;
				Object mPowerProfile_ = null;
				
				// PowerProfile is a hidden framework class, so it is reached by reflection
				final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
				
				try{
				mPowerProfile_ = Class.forName(POWER_PROFILE_CLASS)
	                    .getConstructor(Context.class).newInstance(context);
					capacity = (Double) Class.forName(POWER_PROFILE_CLASS)
	                        .getMethod("getAveragePower", java.lang.String.class)
	                        .invoke(mPowerProfile_, "battery.capacity");
				} catch (Exception e) {
	                e.printStackTrace();
	            }
				
				try {
					
					// Remaining time scales with the rated capacity in mAh
					if(capacity<1500){

						// For example, level 50 gives 350 minutes, i.e. 5 h 50 min.
						int dischargeMinutes=level*7;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>1499 && capacity<1800){

						// The bounds of neighbouring bands meet (above 1499 and below 1500), so
						// the chain leaves no gap: a fractional value such as 1799.5 matches the
						// band below 1800.
						int dischargeMinutes=level*10;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>1799 && capacity<2000){

						int dischargeMinutes=level*12;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>1999 && capacity<2200){

						int dischargeMinutes=level*15;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>2199 && capacity<2400){

						int dischargeMinutes=level*18;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>2399 && capacity<2600){

						int dischargeMinutes=level*21;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>2599 && capacity<2800){

						int dischargeMinutes=level*25;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>2799 && capacity<3000){

						int dischargeMinutes=level*28;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>2999 && capacity<3200){

						// A 3000 mAh battery at level 50 gives 50*31 = 1550 minutes, i.e. 25 h 50
						// min.
						int dischargeMinutes=level*31;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>3199 && capacity<3400){

						int dischargeMinutes=level*35;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>3399 && capacity<3600){

						int dischargeMinutes=level*38;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>3599 && capacity<3800){

						int dischargeMinutes=level*41;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>3799 && capacity<4000){

						int dischargeMinutes=level*42;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>3999 && capacity<4200){

						int dischargeMinutes=level*43;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>4199 && capacity<4400){

						int dischargeMinutes=level*44;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>4399 && capacity<4600){

						int dischargeMinutes=level*45;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
					else if(capacity>4599){

						// Above 4599 the factor stops at 46, so level 100 gives 4600 minutes, i.e.
						// 76 h 40 min.
						int dischargeMinutes=level*46;
						hoursLeft=dischargeMinutes/60;
						minutesLeft=dischargeMinutes%60;

						service.showBatteryNotification(level,technology,temperature,voltageString,healthString,hoursLeft,minutesLeft);
					}
				}
				catch(Exception e) {
					e.printStackTrace();
				}

				// Unplugging resets the flag so that the next plug-in calls checkChargeAllowed
				// again; the commit after this block writes it.
				active=true;
                editor.putBoolean("active", true);
			}

            // Reached only on the unplugged path and by charging broadcasts below 100 that found
            // the flag true; every other path has already returned without committing.
            editor.commit();
        } catch (SecurityException | NullPointerException e) {
            // Any failure is logged and the rest of this broadcast is dropped; edits not yet
            // committed are not written.
            Log.e("exception","" + e);
        } catch (RuntimeException e) {
            Log.e("exception","" + e);
        } catch (Exception e) {
            Log.e("exception","" + e);
        }
    } 
}
