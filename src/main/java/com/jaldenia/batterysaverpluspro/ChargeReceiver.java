/*
 * Listens for battery broadcasts and writes their contents into the views of a FirstActivity:
 * level, status, health, temperature, voltage, a capacity figure and charging-time estimates.
 * onReceive reads the intent extras, gets the battery capacity from the platform's internal
 * PowerProfile by reflection, and passes capacity and raw level to updateRemainingTimes, which
 * picks minutes per level from a capacity band and derives seven more estimates. The branch for
 * the plug type then overwrites the main time view. At level 100 that branch either shows the
 * unplug dialog behind a per-plug flag or counts down a trickle step. Those flags and counters are
 * fields, so their effect depends on one instance receiving every broadcast.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;
import java.util.Calendar;

/**
 * The pending flags and trickle counters live on the instance, so a newly constructed receiver
 * starts them over at true, 20 and 10, and any dialog already shown on a previous instance can
 * appear again.
 */
public class ChargeReceiver extends BroadcastReceiver {

	/**
	 * Only animateTo(level) is called on it, once per broadcast and after the level and status
	 * views are filled.
	 */
	private BatteryHistory 		batteryHistory;
	/**
	 * Replaced by a fresh Calendar each time showUnplugDialog runs; only the hour of day is read
	 * from it.
	 */
	Calendar calendar;
	boolean celsiusShown 		= true;
	/**
	 * Cleared after the first unplug dialog for a full battery on USB; while false, later full
	 * broadcasts on USB skip the dialog. It is package-visible, so code outside this class can set
	 * it back.
	 */
	boolean usbFullAlertPending 			= true;
	/**
	 * Same guard for the AC branch, kept apart from the USB and wireless flags so each plug type
	 * gets its own first dialog.
	 */
	boolean acFullAlertPending 			= true;
	/**
	 * Same guard for the wireless branch.
	 */
	boolean wirelessFullAlertPending 	= true;
	boolean alertEnabled        	= true;
    int countedLevel 				= 0;
    // Remaining Times
    private int usbTrickleMinutes 		= 20;
    /**
     * Same role for the branch guarded by statusAcCharging: it starts at 10, drops by one per
     * broadcast and stops at 2.
     */
    private int acTrickleMinutes 		= 10;

	final Handler handler 			= new Handler();

	/**
	 * Every view this receiver writes is reached through getters on this activity, and the unplug
	 * dialog is built on it.
	 */
	FirstActivity activity;

	/**
	 * Stores both references without checks. A null activity only shows up later as a
	 * NullPointerException logged inside onReceive; a null history fails at animateTo and skips
	 * the views written after it.
	 */
	public ChargeReceiver(FirstActivity activity,BatteryHistory batteryHistory) {
		this.activity = activity;
		this.batteryHistory = batteryHistory;
	}

	/**
	 * Shows the full-charge dialog: a title, and a message that puts the upper-cased device maker
	 * between two string resources. Both branches build the same dialog and differ only in the
	 * listener given to the OK button, chosen by hour of day. The caller clears its pending flag
	 * whether or not this succeeds.
	 */
	private void showUnplugDialog(Context context) {
		try {

			// Calendar.getInstance uses the current time in the default time zone, so the hour
			// below is local time.
			calendar 	= Calendar.getInstance();
			int hour 	= calendar.get(Calendar.HOUR_OF_DAY);
			// toUpperCase with no argument uses the default locale.
			String manufacturer = Build.MANUFACTURER.toUpperCase();

			// Hours 7 through 21 inclusive take this branch: at 21:59 the hour is 21 and
			// SecondDialogCancelListener is attached; from 22:00 to 06:59 DialogCancelListener is
			// attached instead.
			if (hour <= 21 && hour >= 7) {
				// A dialog needs an activity window, so the builder takes the activity while the
				// strings come from the broadcast context; the listener is handed this receiver.
				new AlertDialog.Builder(activity)
						.setIcon(R.drawable.exclamation_4)
						.setTitle(context.getString(R.string.battery100))
						.setMessage(context.getString(R.string.unplug) + manufacturer + context.getString(R.string.charger))
						.setPositiveButton(context.getString(R.string.btnOk), new SecondDialogCancelListener(this)).show();
			} else {
				// Same icon, title and message as above; only the OK listener differs.
				new AlertDialog.Builder(activity)
						.setIcon(R.drawable.exclamation_4)
						.setTitle(context.getString(R.string.battery100))
						.setMessage(context.getString(R.string.unplug) + manufacturer + context.getString(R.string.charger))
						.setPositiveButton(context.getString(R.string.btnOk), new DialogCancelListener(this)).show();
			}
		} catch (SecurityException | NullPointerException re){
			// A failure here is logged under the tag "exception" and no dialog appears; the method
			// still returns normally.
			Log.e("exception", re + "");
		} catch(RuntimeException ne){
			Log.e("exception", ne + "");
		} catch (Exception e) {
			Log.e("exception", e + "");
		}
	}

	/**
	 * Fills the main time view and the seven per-charger views from a battery capacity band and a
	 * level. onReceive passes the capacity read through PowerProfile as designCapacity and the raw
	 * battery level (0 to 100) as levelPercent, not its 104-minus-level figure.
	 */
	public void updateRemainingTimes(double designCapacity,int levelPercent){
		// Every band below follows one pattern: the base is levelPercent times that band's minutes
		// per level, and each other view gets the base times a multiplier, divided by a divisor
		// with integer division, then split into hours and minutes. Multiplying first means
		// truncation happens once. If designCapacity is NaN every comparison is false and no view
		// changes.
		try {
			// the base minutes per level grow with the reported battery capacity
			if (designCapacity < 1500) {
				//AC
				int totalAcMinutes 		= (levelPercent * 7);
				// Below 1500, including the 0 that onReceive passes when the capacity can't be
				// read, the rate is 7 minutes per level: level 100 gives 700 minutes, 11h 40m. A
				// level of -1 makes the figures negative, such as 0h -7m.
				int totalAcHours 		= totalAcMinutes / 60;
				int remainAcMinutes 	= totalAcMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalAcMinutes * 7;
				// USB is 7/4 of the base: with 700 base minutes, 4900 / 4 = 1225, shown as 20h
				// 25m.
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				// Each estimate goes to a view whose getter name differs from its block label; the
				// same pairing repeats in every band, so a change to one pairing must be made in
				// all of them.
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalAcMinutes * 3;
				// Car is 3/10 of the base: 700 × 3 = 2100, / 10 = 210, shown as 3h 30m.
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalAcMinutes / 4;
				// Quarter is the base divided by 4, truncated: 700 / 4 = 175, shown as 2h 55m.
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalAcMinutes * 7;
				// Wireless is 7/20 of the base: 4900 / 20 = 245, shown as 4h 5m.
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalAcMinutes * 8;
				// Car PD is 8/25 of the base: 5600 / 25 = 224, shown as 3h 44m.
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalAcMinutes * 16;
				// Car QC is 16/25 of the base: 11200 / 25 = 448, shown as 7h 28m.
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");
				//PC
				int totalPcMinutes 		= totalAcMinutes * 4;
				// PC is 4/20 of the base: 2800 / 20 = 140, shown as 2h 20m.
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				// The main pair is written last in this band, so if a getter above throws, these
				// two keep their earlier text. In onReceive, a plugged USB, AC or wireless branch
				// overwrites both right after this call.
				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalAcHours + "h " + remainAcMinutes + "m");
			}
			else if (designCapacity > 1499 && designCapacity < 1800) {
				// 1500 up to below 1800 uses 10 minutes per level; level 40 gives 400 minutes, 6h
				// 40m. Each lower bound such as > 1499 admits nothing the earlier band did not
				// already take, since 1499.5 matches < 1500 first, so the bands together cover
				// every capacity that is not NaN.
				int totalMinutes 		= (levelPercent * 10);
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");
				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
			}
			else if (designCapacity > 1799 && designCapacity < 2000) {
				// 1800 up to below 2000 uses 12 minutes per level; level 75 gives 900 minutes,
				// shown as 15h 0m.
				int totalMinutes 		= (levelPercent * 12);
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");
				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
			}
			else if (designCapacity > 1999 && designCapacity < 2200) {
				// 2000 up to below 2200 uses 15 per level; level 20 gives 300 minutes (5h 0m), and
				// USB 2100 / 4 = 525, shown as 8h 45m.
				int totalMinutes 		= (levelPercent * 15);
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");
				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
			}
			else if (designCapacity > 2199 && designCapacity < 2400) {
				// 2200 up to below 2400 uses 18 per level; level 33 gives 594 minutes, shown as 9h
				// 54m.
				int totalMinutes 		= (levelPercent * 18);
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");
				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
			}
			else if (designCapacity > 2399 && designCapacity < 2600) {
				// 2400 up to below 2600 uses 21 per level; level 10 gives 210 minutes (3h 30m),
				// and the quarter figure 210 / 4 truncates 52.5 to 52, shown as 0h 52m.
				int totalMinutes 		= (levelPercent * 21);
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");
				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
			}
			else if (designCapacity > 2599 && designCapacity < 2800) {
				// 2600 up to below 2800 uses 25 per level; level 50 gives 1250 minutes, shown as
				// 20h 50m.
				int totalMinutes 		= (levelPercent * 25);
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");

				// Here the main pair is set before the PC view rather than after; the values are
				// the same, and only which views stay stale after an exception differs.
				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");

				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");
			}
			else if (designCapacity > 2799 && designCapacity < 3000) {
				//AC
				int totalMinutes 		= (levelPercent * 28);
				// 2800 up to below 3000 uses 28 per level; level 100 gives 2800 minutes, shown as
				// 46h 40m. Hours are not wrapped into days.
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");
				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
			}
			else if (designCapacity > 2999 && designCapacity < 3200) {
				//AC
				int totalMinutes 		= (levelPercent * 31);
				// 3000 up to below 3200 uses 31 per level. Capacity 3000 at level 50: base 1550
				// (25h 50m); USB 10850 / 4 = 2712 (45h 12m); car 465 (7h 45m); quarter 387 (6h
				// 27m); wireless 542 (9h 2m); car PD 496 (8h 16m); car QC 992 (16h 32m); PC 310
				// (5h 10m).
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");
				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
			}
			else if (designCapacity > 3199 && designCapacity < 3400) {
				//AC
				int totalMinutes 		= (levelPercent * 35);
				// 3200 up to below 3400 uses 35 per level; level 60 gives 2100 minutes, shown as
				// 35h 0m.
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");
				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
			}
			else if (designCapacity > 3399 && designCapacity < 3600) {
				// 3400 up to below 3600 uses 38 per level; level 25 gives 950 minutes, shown as
				// 15h 50m.
				int totalMinutes 		= (levelPercent * 38);
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");
				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
			}
			else if (designCapacity > 3599 && designCapacity < 3800) {
				// 3600 up to below 3800 uses 41 per level; level 90 gives 3690 minutes, shown as
				// 61h 30m.
				int totalMinutes 		= (levelPercent * 41);
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;

				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");

				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");

				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");

				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");

				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");

				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");

				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
			}

			else if (designCapacity > 3799 && designCapacity < 4000) {
				// From here the rate rises by one per band (42, 43, 44, 45, 46) instead of by
				// three or four. 3800 up to below 4000 uses 42; level 10 gives 420 minutes, 7h 0m.
				int totalMinutes 		= (levelPercent * 42);
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");
				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
			}

			else if (designCapacity > 3999 && designCapacity < 4200) {
				// 4000 up to below 4200 uses 43 per level; level 80 gives 3440 minutes, shown as
				// 57h 20m.
				int totalMinutes 		= (levelPercent * 43);
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");
				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
			}

			else if (designCapacity > 4199 && designCapacity < 4400) {
				// 4200 up to below 4400 uses 44 per level; level 5 gives 220 minutes, shown as 3h
				// 40m.
				int totalMinutes 		= (levelPercent * 44);
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");
				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
			}

			else if (designCapacity > 4399 && designCapacity < 4600) {
				// 4400 up to below 4600 uses 45 per level; level 100 gives 4500 minutes, shown as
				// 75h 0m.
				int totalMinutes 		= (levelPercent * 45);
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");
				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
			}

			else if (designCapacity > 4599) {
				// Open-ended top band for 4600 and above, at 46 per level. Level 100 gives 4600
				// minutes (76h 40m), and car QC 4600 × 16 = 73600, / 25 = 2944 (49h 4m). With
				// levels up to 100, 73600 is the largest product in the method, far inside int
				// range.
				int totalMinutes 		= (levelPercent * 46);
				int totalHours 		= totalMinutes / 60;
				int remainMinutes 	= totalMinutes % 60;
				//USB
				int totalUsbMinutes 	= totalMinutes * 7;
				int totalUsbHours 		= (totalUsbMinutes/4) / 60;
				int remainUsbMinutes 	= (totalUsbMinutes/4) % 60;
				activity.getStandbyText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");
				//Car
				int totalCarMinutes 	= totalMinutes * 3;
				int totalCarHours 		= (totalCarMinutes/10) / 60;
				int remainCarMinutes 	= (totalCarMinutes/10) % 60;
				activity.getPhoneCallText().setText(totalCarHours + "h " + remainCarMinutes + "m");
				//Quarter
				int totalQuarterMinutes 	= totalMinutes / 4;
				int totalQuarterHours 		= totalQuarterMinutes / 60;
				int remainQuarterMinutes 	= totalQuarterMinutes % 60;
				activity.getMobileDataText().setText(totalQuarterHours + "h " + remainQuarterMinutes + "m");
				//Wireless
				int totalWirelessMinutes 	= totalMinutes * 7;
				int totalWirelessHours 		= (totalWirelessMinutes/20) / 60;
				int remainWirelessMinutes 	= (totalWirelessMinutes/20) % 60;
				activity.getWifiText().setText(totalWirelessHours + "h " + remainWirelessMinutes + "m");
				//Car PD
				int totalCarPdMinutes 	= totalMinutes * 8;
				int totalCarPdHours 	= (totalCarPdMinutes/25) / 60;
				int remainCarPdMinutes 	= (totalCarPdMinutes/25) % 60;
				activity.getMoviesText().setText(totalCarPdHours + "h " + remainCarPdMinutes + "m");
				//Car QC
				int totalCarQcMinutes 	= totalMinutes * 16;
				int totalCarQcHours 	= (totalCarQcMinutes/25) / 60;
				int remainCarQcMinutes 	= (totalCarQcMinutes/25) % 60;
				activity.getMusicText().setText(totalCarQcHours + "h " + remainCarQcMinutes + "m");
				//PC
				int totalPcMinutes 		= totalMinutes * 4;
				int totalPcHours 	= (totalPcMinutes/20) / 60;
				int remainPcMinutes = (totalPcMinutes/20) % 60;
				activity.getInternetText().setText(totalPcHours + "h " + remainPcMinutes + "m");

				activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
				activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
			}
		} catch (SecurityException | NullPointerException re){
			// The three handlers log the same way under the tag "exception"; any throw stops this
			// method, so views not yet written in the chosen band keep their previous text.
			Log.e("exception", re + "");
		} catch(RuntimeException ne){
			Log.e("exception", ne + "");
		} catch (Exception e) {
			Log.e("exception", e + "");
		}
	}

	/**
	 * Handles one battery broadcast. It reads the extras, gets the design capacity through
	 * PowerProfile, updates the estimates, and then applies plug-specific charging text and the
	 * full-charge dialog. If the capacity cannot be read, it counts as 0 and shows as batteryPower.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// An exception anywhere below jumps to the catches at the end, so every view after the
		// failing step keeps its text from the previous broadcast.
		try {

			// Each extra defaults to -1 when absent. A plugState of 0 (on battery) or -1 fails the
			// plugState > 0 test below; a level of -1 gives levelsToFull 105.
			int plugState 		= intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
			int level 			= intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int batteryHealth 	= intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
			// Both strings stay empty when the health or status code matches none of the checks,
			// and that empty text is then shown.
			String batteryHealthAsString = "";
			String batteryStatusAsString = "";

			// These are separate ifs, not else-ifs; the health constants are distinct, so at most
			// one of them assigns.
			if(batteryHealth == BatteryManager.BATTERY_HEALTH_COLD){
				batteryHealthAsString = context.getString(R.string.cold);	
			}

			if(batteryHealth == BatteryManager.BATTERY_HEALTH_DEAD){
				batteryHealthAsString = context.getString(R.string.dead);	
			}
			if(batteryHealth == BatteryManager.BATTERY_HEALTH_GOOD){
				batteryHealthAsString = context.getString(R.string.good);
			}
			if(batteryHealth == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE){
				batteryHealthAsString = context.getString(R.string.overVoltage);
			}
			if(batteryHealth == BatteryManager.BATTERY_HEALTH_OVERHEAT){
				batteryHealthAsString = context.getString(R.string.overHeated);
			}

			if(batteryHealth == BatteryManager.BATTERY_HEALTH_UNKNOWN){
				batteryHealthAsString = context.getString(R.string.healthUnknown);
			}

			if(batteryHealth ==BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE){
				batteryHealthAsString = context.getString(R.string.healthNotKnown);
			}

			// Read with the same -1 default; -1 matches no status and leaves batteryStatusAsString
			// empty.
			int batteryStatus 	= intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

			if (batteryStatus ==BatteryManager.BATTERY_STATUS_CHARGING)
            {
				batteryStatusAsString = context.getString(R.string.charging);
			}
            if (batteryStatus ==BatteryManager.BATTERY_STATUS_DISCHARGING)
            {
				batteryStatusAsString = context.getString(R.string.disCharging);
			}
            if (batteryStatus ==BatteryManager.BATTERY_STATUS_FULL)
            {
				batteryStatusAsString = context.getString(R.string.batteryFull);
				// A full battery hides the charging symbol here, but the plugged branch below
				// makes it visible again and hides it once more for the same status; that second
				// check is what keeps it hidden while on a charger.
				activity.getChargeSymbolView().setVisibility(View.INVISIBLE);
			}

            if (batteryStatus ==BatteryManager.BATTERY_STATUS_NOT_CHARGING)
            {
				batteryStatusAsString = context.getString(R.string.notCharging);
			}
            if (batteryStatus ==BatteryManager.BATTERY_STATUS_UNKNOWN)
            {
				batteryStatusAsString = context.getString(R.string.statusUnknown);
			}

			// Adds 4 to the levels still missing: level 100 gives 4 and level 60 gives 44. These
			// defaults feed only the plugged branches.
			int levelsToFull 	= 104 - level;
			// At most one of the three flags is true for a given plug code. A positive code
			// matching none still starts the animation but leaves the time views as
			// updateRemainingTimes set them.
			boolean statusUsbCharging = plugState == BatteryManager.BATTERY_PLUGGED_USB;
			boolean statusAcCharging 		  = plugState == BatteryManager.BATTERY_PLUGGED_AC;
			boolean statusWirelessCharging= plugState == BatteryManager.BATTERY_PLUGGED_WIRELESS;
			// AC defaults to 3 minutes per remaining level: level 60 gives 44 × 3 = 132 minutes,
			// shown as 2h 12m; level 100 gives 12 minutes.
			int totalAcMinutes 		= levelsToFull * 3;//DEFAULT
			int totalAcHours 		= totalAcMinutes / 60;
			int remainAcMinutes 	= totalAcMinutes % 60;
			// USB, and the wireless branch, use 5 per level: level 60 gives 220 minutes (3h 40m);
			// level 100 gives 20 minutes (0h 20m).
			int totalUsbMinutes 	= levelsToFull * 5;
			int totalUsbHours 		= totalUsbMinutes / 60;
			int remainUsbMinutes 	= totalUsbMinutes % 60;
			// Stays 0 if reflection fails, which puts updateRemainingTimes in its lowest band and
			// the capacity view on the batteryPower text.
			double averagePower 	= 0;
			Object powerProfile = null;
			try {
				// PowerProfile is an internal platform class reached only by reflection. If lookup
				// or construction fails, the trace is printed and powerProfile stays null.
				Class powerProfileClass 	 = Class.forName("com.android.internal.os.PowerProfile");
				Class[] constructorTypes = new Class[] { Context.class };
				// A constructor that throws arrives as InvocationTargetException, which the catch
				// below also takes.
				powerProfile = powerProfileClass.getConstructor(constructorTypes).newInstance(context);
			}
			catch (Exception ex) {
				// Failures here go to standard error, not to the "exception" log tag used
				// elsewhere.
				ex.printStackTrace();
			}
			// without the capacity, averagePower stays 0 and the views are still updated
			try {
				// With powerProfile null, invoking the instance method throws NullPointerException.
				// That is caught and logged below.
				Class powerProfileClass 		= Class.forName("com.android.internal.os.PowerProfile");
				// Looks up a public method taking one String; if none exists,
				// NoSuchMethodException is logged by the generic catch and averagePower stays 0.
				Method averagePowerMethod 		= powerProfileClass.getMethod("getAveragePower", String.class);
				Object[] methodArgs 	= new Object[1];
				// The value read is the capacity in milliamp-hours, which the " mAh" label below
				// assumes.
				methodArgs[0] = "battery.capacity";
				// The result is cast to Double and unboxed. A different return type throws
				// ClassCastException, which the RuntimeException catch logs.
				averagePower = (Double) averagePowerMethod.invoke(powerProfile, methodArgs);
			} catch (SecurityException | NullPointerException re){
				Log.e("exception",re + "");
			} catch(RuntimeException ne){
				Log.e("exception",ne + "");
			} catch (Exception e) {
				Log.e("exception", e + "");
			}
			// Widened to double so the product below is not integer arithmetic.
			double levelAsPerc = level;
			// Charge held now in proportion to the level: level 50 with capacity 3000 gives 1500.
			double currentDouble = (levelAsPerc * averagePower) / 100;

			// 1. for Battery power
			if (averagePower < 100) {
				activity.getCapacityText().setText(activity.getString(R.string.batteryPower));
			}
			else {
				// %.0f rounds to whole numbers using the default locale: level 37 with capacity
				// 3000.0 gives 1110, shown as 1110/3000 mAh.
				activity.getCapacityText().setText(String.format("%.0f",currentDouble) + "/" + String.format("%.0f",averagePower) + " mAh");
			}

			// A new listener replaces the previous one on every broadcast; it is given this
			// receiver and the broadcast context.
			activity.getCapacityText().setOnClickListener(new TotalToastOwnerListener(this,context));

			// Runs before the plug branches so they can overwrite the main time views; it is given
			// the raw level, not levelsToFull.
			updateRemainingTimes(averagePower,level);

			// Any plug type gives a code above 0; on battery (0) or a missing extra (-1) the else
			// branch runs instead.
			if (plugState > 0)
			{
				activity.getChargeSymbolView().setVisibility(View.VISIBLE);
				activity.getChargeSymbolView().setBackgroundResource(R.drawable.new_arrivals_animation);
				// The cast needs the background set above to be an AnimationDrawable; a
				// ClassCastException here would skip the rest of onReceive. start() is called on
				// every plugged broadcast.
				AnimationDrawable frameAnimation = (AnimationDrawable) activity.getChargeSymbolView().getBackground();
				frameAnimation.start();

				// Re-hides the symbol just made visible, so a full battery on a charger shows no
				// animation.
				if (batteryStatus ==BatteryManager.BATTERY_STATUS_FULL)
				{
					batteryStatusAsString = context.getString(R.string.batteryFull);
					activity.getChargeSymbolView().setVisibility(View.INVISIBLE);
				}

				// USB replaces the main pair written by updateRemainingTimes with charging_left
				// and the 5-per-level default.
				if (statusUsbCharging)
				{
					activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
					activity.getTimeFullText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");

					// The dialog and the trickle step apply only at exactly level 100; below that
					// the default figure above stays.
					if (level == 100)
					{
						if (batteryStatus ==BatteryManager.BATTERY_STATUS_FULL)
						{
							// This second call puts remaining1 and the band figure back into the
							// main pair, replacing the USB text set just above.
							updateRemainingTimes( averagePower, level);
							// The first full broadcast on USB shows the dialog; the flag is
							// cleared even if showUnplugDialog failed and only logged.
							if (usbFullAlertPending) {
							showUnplugDialog(context);
							usbFullAlertPending = false;
							}
						}

						if (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING)
						{
							// At level 100, levelsToFull is 4, so the first such broadcast shows 4
							// + 20 = 24 minutes (0h 24m). Once the step reaches its floor, the
							// display stays at 7 minutes.
							levelsToFull = levelsToFull + usbTrickleMinutes;
							int totalMinutes 		= levelsToFull;
							int totalHours 		= totalMinutes / 60;
							int remainMinutes 	= totalMinutes % 60;
							activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
							activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");
						
							// the step shrinks with each update while still charging at 100%
							usbTrickleMinutes--;
							// The counter never goes below 3, and nothing in this class raises it
							// again, so once reached the floor holds for this instance.
							if (usbTrickleMinutes < 3)
								usbTrickleMinutes = 3;
						}
					}
				}

				else if (statusAcCharging) {
					// AC replaces the main pair with charging_left and the 3-per-level default, 0h
					// 12m at level 100.
					activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
					activity.getTimeFullText().setText(totalAcHours + "h " + remainAcMinutes + "m");

					if (level == 100) {
						if (batteryStatus ==BatteryManager.BATTERY_STATUS_FULL) {
							// As in the USB branch, this restores remaining1 and the band figure
							// over the AC text written above.
							updateRemainingTimes( averagePower, level);
							// The AC flag is separate, so a dialog already shown on USB does not
							// stop the first one on AC.
							if (acFullAlertPending) {
								showUnplugDialog(context);
								acFullAlertPending = false;
							}
						}
						if (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
							// levelsToFull is 4 here, so the first such broadcast shows 14 minutes
							// (0h 14m) and each later one a minute less, down to 6 minutes once
							// the step reaches 2.
							levelsToFull = levelsToFull + acTrickleMinutes;
							int totalMinutes 		= levelsToFull;
							int totalHours 		= totalMinutes / 60;
							int remainMinutes 	= totalMinutes % 60;

							activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
							activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");

							// the step shrinks with each update while still charging at 100%
							acTrickleMinutes--;
							// Floor of 2 for AC, one below the USB and wireless floor of 3.
							if (acTrickleMinutes < 2)
								acTrickleMinutes = 2;
						}
					}
				}

				else if (statusWirelessCharging) {
					// Wireless shows the USB default of 5 per level, 0h 20m at level 100, not a
					// figure of its own.
					activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
					activity.getTimeFullText().setText(totalUsbHours + "h " + remainUsbMinutes + "m");

					if (level == 100)
					{
						if (batteryStatus ==BatteryManager.BATTERY_STATUS_FULL) {
							// Restores remaining1 and the band figure, as in the other two
							// branches.
							updateRemainingTimes( averagePower, level);
							// The wireless flag is separate from the USB and AC ones.
							if (wirelessFullAlertPending) {
								showUnplugDialog(context);
								wirelessFullAlertPending = false;
							}
						}

						if (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
							// This uses the same usbTrickleMinutes counter as the USB branch, so
							// charging-at-100 broadcasts on either branch shorten the step for
							// both.
							levelsToFull = levelsToFull + usbTrickleMinutes;

							int totalMinutes 		= levelsToFull;
							int totalHours 		= totalMinutes / 60;
							int remainMinutes 	= totalMinutes % 60;
							activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
							activity.getTimeFullText().setText(totalHours + "h " + remainMinutes + "m");

							// the step shrinks with each update while still charging at 100%
							usbTrickleMinutes--;
							// Same floor of 3 as the USB branch, applied to the shared counter.
							if (usbTrickleMinutes < 3)
								usbTrickleMinutes = 3;
						}
					}
				}
			}

			else
			{
				// On battery the symbol is hidden and the main time views keep what
				// updateRemainingTimes wrote.
				activity.getBatteryStatusText().setText(batteryStatusAsString);
				activity.getChargeSymbolView().setVisibility(View.INVISIBLE);
			}

			// A new thread is started on every broadcast with this receiver and the level; nothing
			// here keeps a reference to it or waits for it.
			Thread thread 			= new Thread(new LevelUpdateRunnable(this, level));
			thread.start();

			// Only the level and a trailing " - " go into this view; the status text goes into its
			// own view on the next line.
			activity.getLevelText().setText(level + "% - " );
			// Runs on every path after the branches, so the status string chosen above is what
			// stays shown.
			activity.getBatteryStatusText().setText(batteryStatusAsString);

			// Runs after the level and status views, so a failure here only costs the health,
			// temperature, voltage and technology views below.
			batteryHistory.animateTo(level);
			
			// getExtras() is null for an intent with no extras, which throws here and skips every
			// view after it; a missing key gives null, which setText shows as empty.
			String technology 		= intent.getExtras().getString("technology");

		 	// Temperature arrives in tenths of a degree Celsius and defaults to 0: 315 becomes
		 	// 31.5 °C and 9 × 31.5 / 5 + 32 = 88.7 °F.
		 	int _btemp 				= intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
			float temp 				= ((float)_btemp) / 10;
			float temp_fa 			= ((9 * temp) / 5) + 32;

			// One decimal in the default locale, so some locales show a comma as the decimal mark.
			String temp_f 			= String.format("%.1f", temp_fa);
			// Voltage arrives in millivolts and defaults to 0: 4123 becomes 4.123 and is shown as
			// 4.12 V.
			int _voltage 			= intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			float voltage 			= (((float) _voltage) / 1000);
		 
			String voltageAsString 	= String.format("%.2f", voltage);

			activity.getHealthText().setText(batteryHealthAsString);
			// The Celsius value is joined through Float.toString, not String.format, so it ignores
			// locale: 280 shows as 28.0 °C.
			activity.getTempText().setText(temp + " °C");
			// A new listener per broadcast carries both the Fahrenheit string and the Celsius
			// float for this reading.
			activity.getTempText().setOnClickListener(new TemperatureClickListener(this, temp_f, temp));
			activity.getVoltText().setText(voltageAsString + " V");
			activity.getTechText().setText(technology);
		} catch (SecurityException | NullPointerException re){
			// All three handlers log alike under the tag "exception"; because of that, the order
			// of the catches only matters if one of them is changed.
			Log.e("exception",re + "");
		} catch(RuntimeException ne){
			Log.e("exception",ne + "");
		} catch (Exception e) {
			Log.e("exception", e + "");
		}
	}
}
