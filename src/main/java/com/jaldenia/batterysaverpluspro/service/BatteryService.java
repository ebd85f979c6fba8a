/*
 * Keeps one battery notification up to date and can check, through a background task, whether to
 * open an activity. onCreate registers a BatteryReceiver for battery-change broadcasts and caches
 * the app resources, and onDestroy unregisters it. showBatteryNotification, for discharging, and
 * showStatusNotification, for charging, take the current readings from the caller. Each picks a
 * small icon and title, text and subtext by level band through the set*Text and set*Alert helpers,
 * adds a six-line expanded view and posts the result under one fixed id, so each call replaces the
 * notification shown before. checkChargeAllowed and launchFirstActivityIfNeeded each run a new
 * ChargeCheckTask, wait for its boolean and start ChargeActivity or FirstActivity in a new task
 * when it is false.
 */
package com.jaldenia.batterysaverpluspro.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.jaldenia.batterysaverpluspro.ChargeActivity;
import com.jaldenia.batterysaverpluspro.FirstActivity;
import com.jaldenia.batterysaverpluspro.BatteryReceiver;
import com.jaldenia.batterysaverpluspro.R;
import com.jaldenia.batterysaverpluspro.task.ChargeCheckTask;

import java.util.concurrent.ExecutionException;

/**
 * Two fields are shared across calls: resources, set in onCreate and read by both notification
 * builders, and allowed, which only checkChargeAllowed writes. The notification methods therefore
 * depend on onCreate having run first.
 */
public class BatteryService extends Service {

	/**
	 * One binder instance is made with the service and returned for every bind. LocalBinder
	 * declares no members, so a bound client gets only plain Binder behaviour and no way to reach
	 * this service's methods through it.
	 */
	private final IBinder binder = new LocalBinder();
	/**
	 * Non-null from onCreate until onDestroy. The same instance given to registerReceiver must be
	 * passed to unregisterReceiver, which is why it is kept in a field and not only in a local
	 * variable.
	 */
	private BatteryReceiver receiver;
	/**
	 * Cached once in onCreate. Both show methods pass it to BitmapFactory.decodeResource to load
	 * the large icon, so calling them before onCreate would hand that call a null Resources.
	 */
	private Resources resources;

	/**
	 * Package-private and initially true. Only checkChargeAllowed assigns it, and it only ever
	 * assigns false; nothing in this class sets it back to true.
	 */
	boolean allowed = true;

	@Override
	public IBinder onBind(Intent intent) {
		// The intent is not examined, so every client gets the same binder object whatever action
		// or extras it binds with.
		return binder;
	}

	/**
	 * A non-static inner class, so each instance keeps a reference to the enclosing service. It
	 * adds nothing to Binder itself.
	 */
	public class LocalBinder extends Binder {

	}

	@Override
	public void onCreate() {
		// The receiver is built with this service as its argument before it is registered, so it
		// holds a reference to the service for as long as it stays registered.
		receiver = new BatteryReceiver(this);
		// ACTION_BATTERY_CHANGED is a sticky broadcast. Registering for it also delivers the most
		// recent battery state right after registration, so the receiver does not wait for the
		// next change. The filter holds only this action, so no other broadcast reaches the
		// receiver through this registration.
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(receiver, filter);
		// Assigned after registration. It is read only by the show methods, not by onCreate
		// itself.
		resources = getResources();

	}

	@Override
	public void onDestroy() {
		// Unregistering first stops battery broadcasts from reaching the receiver once the service
		// is going away. unregisterReceiver throws IllegalArgumentException for a receiver that is
		// not registered, so this relies on onCreate having registered it exactly once.
		unregisterReceiver(receiver);
		// Dropping the reference leaves the field null after destruction, matching its state
		// before onCreate.
		receiver = null;
		super.onDestroy();
	}

	/**
	 * Posts the discharging notification. It builds a NotificationCompat.Builder, lets the switch
	 * on level choose the small icon and the collapsed title, text and subtext, adds a six-line
	 * InboxStyle, sets a tap target and the ongoing flag, then posts under id 9999. The
	 * deprecation warning suppressed here comes from the single-argument Builder constructor,
	 * which takes no channel id.
	 */
	@SuppressWarnings("deprecation")
	public void showBatteryNotification(int level, String technology,
										float temperature, String voltage, String status, int hour_remaining, int minutes_remaining) {
		// Any exception while building or posting is logged, and notify is then never reached, so
		// the notification already shown stays as it was. A null status, voltage or technology
		// does not throw, because string concatenation prints it as "null".
		try {

			// Upper-cased device maker, passed to every discharging helper. Only the critical and
			// low helpers put it into the subtext; setNiceDayDischargingText ignores it.
			String manufacturer = Build.MANUFACTURER.toUpperCase();
			// The large icon is decoded from resources on every call. Nothing is cached between
			// notifications.
			Bitmap largeImage = BitmapFactory.decodeResource(resources,
					R.drawable.saver200);
			// Built on the application context rather than on the service itself. Each call starts
			// from an empty builder, so no field from an earlier notification carries over.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());



			// High priority asks for the notification to sit near the top of the shade on platform
			// versions that use per-notification priority.
			builder.setPriority(NotificationCompat.PRIORITY_HIGH);
			builder.setLargeIcon(largeImage);
			builder.setColor(0xFF6600);

			// The small icon shows the level; the texts depend on how low it is
			switch (level) {
				// Java takes default only when no case label matches, wherever it appears in the
				// switch. So 0, negatives and values above 100 land here: they get the launcher
				// icon and the nice-day texts. A level of 0, for example, shows the same subtext
				// as 55.
				default:
					builder.setSmallIcon(R.drawable.ic_launcher);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;
				// Levels 1 to 4 use setCriticalDischargingText: the critical subtext plus a
				// request to charge the named device.
				case 1:
					builder.setSmallIcon(R.drawable.circle1);
					setCriticalDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 2:
					builder.setSmallIcon(R.drawable.circle2);
					setCriticalDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 3:
					builder.setSmallIcon(R.drawable.circle3);
					setCriticalDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 4:
					builder.setSmallIcon(R.drawable.circle4);
					setCriticalDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				// Levels 5 to 9 use setCriticalDischargingAlert. It builds the same title, text
				// and subtext as setCriticalDischargingText, so between the two bands only the
				// circle icon differs.
				case 5:
					builder.setSmallIcon(R.drawable.circle5);
					setCriticalDischargingAlert(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 6:
					builder.setSmallIcon(R.drawable.circle6);
					setCriticalDischargingAlert(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 7:
					builder.setSmallIcon(R.drawable.circle7);
					setCriticalDischargingAlert(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 8:
					builder.setSmallIcon(R.drawable.circle8);
					setCriticalDischargingAlert(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 9:
					builder.setSmallIcon(R.drawable.circle9);
					setCriticalDischargingAlert(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				// Levels 10 to 19 use setLowDischargingText20. For example, level 15 gets
				// circle15, the title "<battery>: 15% - <disCharging>" and the batteryLow subtext
				// followed by the charge request and the manufacturer.
				case 10:
					builder.setSmallIcon(R.drawable.circle10);
					setLowDischargingText20(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 11:
					builder.setSmallIcon(R.drawable.circle11);
					setLowDischargingText20(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 12:
					builder.setSmallIcon(R.drawable.circle12);
					setLowDischargingText20(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 13:
					builder.setSmallIcon(R.drawable.circle13);
					setLowDischargingText20(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 14:
					builder.setSmallIcon(R.drawable.circle14);
					setLowDischargingText20(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;


				case 15:
					builder.setSmallIcon(R.drawable.circle15);
					setLowDischargingText20(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 16:
					builder.setSmallIcon(R.drawable.circle16);
					setLowDischargingText20(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 17:
					builder.setSmallIcon(R.drawable.circle17);
					setLowDischargingText20(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 18:
					builder.setSmallIcon(R.drawable.circle18);
					setLowDischargingText20(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 19:
					builder.setSmallIcon(R.drawable.circle19);
					setLowDischargingText20(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				// Levels 20 to 29 use setLowDischargingText30. Its texts match
				// setLowDischargingText20 word for word, so moving from 19 to 20 changes only the
				// icon.
				case 20:
					builder.setSmallIcon(R.drawable.circle20);
					setLowDischargingText30(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 21:
					builder.setSmallIcon(R.drawable.circle21);
					setLowDischargingText30(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 22:
					builder.setSmallIcon(R.drawable.circle22);
					setLowDischargingText30(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 23:
					builder.setSmallIcon(R.drawable.circle23);
					setLowDischargingText30(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 24:
					builder.setSmallIcon(R.drawable.circle24);
					setLowDischargingText30(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 25:
					builder.setSmallIcon(R.drawable.circle25);
					setLowDischargingText30(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 26:
					builder.setSmallIcon(R.drawable.circle26);
					setLowDischargingText30(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 27:
					builder.setSmallIcon(R.drawable.circle27);
					setLowDischargingText30(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 28:
					builder.setSmallIcon(R.drawable.circle28);
					setLowDischargingText30(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 29:
					builder.setSmallIcon(R.drawable.circle29);
					setLowDischargingText30(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				// From 30 up to 99 every case uses setNiceDayDischargingText, so the subtext
				// becomes the niceDay string and the manufacturer no longer appears.
				case 30:
					builder.setSmallIcon(R.drawable.circle30);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 31:
					builder.setSmallIcon(R.drawable.circle31);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 32:
					builder.setSmallIcon(R.drawable.circle32);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 33:
					builder.setSmallIcon(R.drawable.circle33);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 34:
					builder.setSmallIcon(R.drawable.circle34);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 35:
					builder.setSmallIcon(R.drawable.circle35);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 36:
					builder.setSmallIcon(R.drawable.circle36);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 37:
					builder.setSmallIcon(R.drawable.circle37);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 38:
					builder.setSmallIcon(R.drawable.circle38);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 39:
					builder.setSmallIcon(R.drawable.circle39);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 40:
					builder.setSmallIcon(R.drawable.circle40);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 41:
					builder.setSmallIcon(R.drawable.circle41);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 42:
					builder.setSmallIcon(R.drawable.circle42);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 43:
					builder.setSmallIcon(R.drawable.circle43);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 44:
					builder.setSmallIcon(R.drawable.circle44);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 45:
					builder.setSmallIcon(R.drawable.circle45);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 46:
					builder.setSmallIcon(R.drawable.circle46);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 47:
					builder.setSmallIcon(R.drawable.circle47);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 48:
					builder.setSmallIcon(R.drawable.circle48);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 49:
					builder.setSmallIcon(R.drawable.circle49);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 50:
					builder.setSmallIcon(R.drawable.circle50);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 51:
					builder.setSmallIcon(R.drawable.circle51);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 52:
					builder.setSmallIcon(R.drawable.circle52);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 53:
					builder.setSmallIcon(R.drawable.circle53);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 54:
					builder.setSmallIcon(R.drawable.circle54);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 55:
					builder.setSmallIcon(R.drawable.circle55);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 56:
					builder.setSmallIcon(R.drawable.circle56);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 57:
					builder.setSmallIcon(R.drawable.circle57);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 58:
					builder.setSmallIcon(R.drawable.circle58);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 59:
					builder.setSmallIcon(R.drawable.circle59);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 60:
					builder.setSmallIcon(R.drawable.circle60);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 61:
					builder.setSmallIcon(R.drawable.circle61);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 62:
					builder.setSmallIcon(R.drawable.circle62);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 63:
					builder.setSmallIcon(R.drawable.circle63);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 64:
					builder.setSmallIcon(R.drawable.circle64);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 65:
					builder.setSmallIcon(R.drawable.circle65);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 66:
					builder.setSmallIcon(R.drawable.circle66);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 67:
					builder.setSmallIcon(R.drawable.circle67);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 68:
					builder.setSmallIcon(R.drawable.circle68);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 69:
					builder.setSmallIcon(R.drawable.circle69);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 70:
					builder.setSmallIcon(R.drawable.circle70);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 71:
					builder.setSmallIcon(R.drawable.circle71);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 72:
					builder.setSmallIcon(R.drawable.circle72);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 73:
					builder.setSmallIcon(R.drawable.circle73);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 74:
					builder.setSmallIcon(R.drawable.circle74);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 75:
					builder.setSmallIcon(R.drawable.circle75);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 76:
					builder.setSmallIcon(R.drawable.circle76);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 77:
					builder.setSmallIcon(R.drawable.circle77);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 78:
					builder.setSmallIcon(R.drawable.circle78);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 79:
					builder.setSmallIcon(R.drawable.circle79);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 80:
					builder.setSmallIcon(R.drawable.circle80);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 81:
					builder.setSmallIcon(R.drawable.circle81);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 82:
					builder.setSmallIcon(R.drawable.circle82);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 83:
					builder.setSmallIcon(R.drawable.circle83);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 84:
					builder.setSmallIcon(R.drawable.circle84);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 85:
					builder.setSmallIcon(R.drawable.circle85);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 86:
					builder.setSmallIcon(R.drawable.circle86);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 87:
					builder.setSmallIcon(R.drawable.circle87);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 88:
					builder.setSmallIcon(R.drawable.circle88);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 89:
					builder.setSmallIcon(R.drawable.circle89);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 90:
					builder.setSmallIcon(R.drawable.circle90);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 91:
					builder.setSmallIcon(R.drawable.circle91);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 92:
					builder.setSmallIcon(R.drawable.circle92);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 93:
					builder.setSmallIcon(R.drawable.circle93);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 94:
					builder.setSmallIcon(R.drawable.circle94);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 95:
					builder.setSmallIcon(R.drawable.circle95);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 96:
					builder.setSmallIcon(R.drawable.circle96);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 97:
					builder.setSmallIcon(R.drawable.circle97);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 98:
					builder.setSmallIcon(R.drawable.circle98);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				case 99:
					builder.setSmallIcon(R.drawable.circle99);
					setNiceDayDischargingText(builder, level, status,
							manufacturer, temperature, voltage,hour_remaining, minutes_remaining);
					break;

				// Level 100 sets its texts inline rather than through a helper. Its title joins
				// battery and level with a space instead of ": ". Its content text shows status,
				// temperature and voltage and leaves out the remaining-time figure that every
				// helper puts first.
				case 100:
					builder.setSmallIcon(R.drawable.circle100);
					builder.setContentTitle(getString(R.string.battery)
							+ " "
							+ level
							+ "% - "
							+ getString(R.string.disCharging));
					builder.setContentText(status + " | " + temperature + " °C" + " | "
							+ voltage + "V");
					// getResources().getString returns the same string as getString on this
					// context; the two forms are interchangeable here.
					builder.setSubText(getResources().getString(R.string.niceDay));
					break;
			}

			// The inbox style is the expanded view. The collapsed title and text set in the switch
			// are what shows when the notification is not expanded.
			NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();

			// Always exactly six lines in a fixed order: remaining time, level, health,
			// temperature, voltage and technology. With level 42, status "Good", temperature
			// 30.5f, voltage "4.2", hours 2 and minutes 15, the first two lines read
			// "<remaining1>2h 15m" and "<status>42% - <disCharging>". A float prints with at least
			// one decimal, so 30.0f appears as "30.0 °C".
			String[] notificationList = {
					new String(getString(R.string.remaining1) + hour_remaining
							+ "h " + minutes_remaining + "m"),
					new String(getString(R.string.status) + level + "% - "
							+ getString(R.string.disCharging)),
					new String(getString(R.string.health) + ": " + status),
					new String(getString(R.string.temperature) + ": "
							+ temperature + " °C"),
					new String(getString(R.string.voltage) + ": " + voltage
							+ " V"),
					new String(getString(R.string.technology) + ": "
							+ technology) };

			// The expanded view is headed by the app name, not by the collapsed title chosen in
			// the switch.
			style.setBigContentTitle(getString(R.string.app_name));

			// Lines are added in array order, so reordering the array reorders the expanded view.
			for (int i = 0; i < notificationList.length; i++)
				style.addLine(notificationList[i]);

			builder.setStyle(style);

			// Tapping the notification opens FirstActivity. showStatusNotification builds the same
			// intent with request code 0, so both methods resolve to one PendingIntent.
			// FLAG_UPDATE_CURRENT keeps that single PendingIntent and refreshes its extras instead
			// of creating a second one.
			Intent resultIntent = new Intent(this, FirstActivity.class);
			PendingIntent resultPendingIntent = PendingIntent
					.getActivity(this, 0, resultIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(resultPendingIntent);

			// Ongoing notifications cannot be swiped away by the user. The notification stays
			// until it is replaced under the same id or cancelled by code.
			builder.setOngoing(true);
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// The same id 9999 is used by showStatusNotification. Posting under an existing id
			// replaces that notification, so at most one battery notification from this service is
			// visible at a time, showing whichever method ran last.
			manager.notify(9999, builder.build());
		} catch (Exception ex) {
			// Concatenating with an empty string calls toString on the exception, so the log
			// records the exception class and message but not the stack trace.
			Log.e("exception", ex + "");
		}
	}

	/**
	 * Posts the charging notification. It follows the same steps as showBatteryNotification, with
	 * two extra inputs: chargeType, shown in brackets in the title below 100 percent, and
	 * fullStatus, which chooses among three texts at exactly 100 percent. The expanded view here
	 * also lists technology in the collapsed text at 100 percent.
	 */
	@SuppressWarnings("deprecation")
	public void showStatusNotification(int level, String technology,
									   float temperature, String voltage, String status, String chargeType,
									   int hour_remaining, int minutes_remaining, String fullStatus) {
		// Exceptions are logged here as in showBatteryNotification, and a failure leaves the
		// previous notification in place. Unlike there, a null fullStatus at level 100 does throw.
		try {

			// Unlike the discharging path, none of the charging helpers uses the manufacturer. It
			// appears only in the full-battery unplug text at level 100.
			String manufacturer = Build.MANUFACTURER.toUpperCase();
			Bitmap largeImage = BitmapFactory.decodeResource(resources,
					R.drawable.saver200);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
			// Fetched before the builder is filled in, unlike in showBatteryNotification. If it
			// fails, the catch below skips everything else.
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

			builder.setPriority(NotificationCompat.PRIORITY_HIGH);
			builder.setLargeIcon(largeImage);
			builder.setColor(0xFF6600);

			// The small icon shows the level; the texts depend on how low it is
			switch (level) {
				// As in the discharging switch, any level outside 1 to 100 falls here: the
				// launcher icon with the nice-day charging texts.
				default:
					builder.setSmallIcon(R.drawable.ic_launcher);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;
				// Levels 1 to 4 use setCriticalChargingText, whose subtext is only the
				// batteryCritical string, with no request to charge, since the device is already
				// on power.
				case 1:
					builder.setSmallIcon(R.drawable.circle1);
					setCriticalChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 2:
					builder.setSmallIcon(R.drawable.circle2);
					setCriticalChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 3:
					builder.setSmallIcon(R.drawable.circle3);
					setCriticalChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 4:
					builder.setSmallIcon(R.drawable.circle4);
					setCriticalChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				// Levels 5 to 9 use setCriticalChargingAlert, which sets the same three fields to
				// the same values as setCriticalChargingText, so the bands differ only in icon.
				case 5:
					builder.setSmallIcon(R.drawable.circle5);
					setCriticalChargingAlert(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 6:
					builder.setSmallIcon(R.drawable.circle6);
					setCriticalChargingAlert(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 7:
					builder.setSmallIcon(R.drawable.circle7);
					setCriticalChargingAlert(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 8:
					builder.setSmallIcon(R.drawable.circle8);
					setCriticalChargingAlert(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 9:
					builder.setSmallIcon(R.drawable.circle9);
					setCriticalChargingAlert(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				// Levels 10 to 19 use setLowChargingText20, whose subtext ends in " < 20%". At
				// level 12 with chargeType "USB", the title reads "<battery>: 12% - <charging>
				// (USB)".
				case 10:
					builder.setSmallIcon(R.drawable.circle10);
					setLowChargingText20(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 11:
					builder.setSmallIcon(R.drawable.circle11);
					setLowChargingText20(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 12:
					builder.setSmallIcon(R.drawable.circle12);
					setLowChargingText20(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 13:
					builder.setSmallIcon(R.drawable.circle13);
					setLowChargingText20(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 14:
					builder.setSmallIcon(R.drawable.circle14);
					setLowChargingText20(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 15:
					builder.setSmallIcon(R.drawable.circle15);
					setLowChargingText20(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 16:
					builder.setSmallIcon(R.drawable.circle16);
					setLowChargingText20(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 17:
					builder.setSmallIcon(R.drawable.circle17);
					setLowChargingText20(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 18:
					builder.setSmallIcon(R.drawable.circle18);
					setLowChargingText20(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 19:
					builder.setSmallIcon(R.drawable.circle19);
					setLowChargingText20(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				// Levels 20 to 29 use setLowChargingText30. Its only difference from the 20 helper
				// is the " < 30%" suffix on the subtext.
				case 20:
					builder.setSmallIcon(R.drawable.circle20);
					setLowChargingText30(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 21:
					builder.setSmallIcon(R.drawable.circle21);
					setLowChargingText30(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 22:
					builder.setSmallIcon(R.drawable.circle22);
					setLowChargingText30(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 23:
					builder.setSmallIcon(R.drawable.circle23);
					setLowChargingText30(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 24:
					builder.setSmallIcon(R.drawable.circle24);
					setLowChargingText30(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 25:
					builder.setSmallIcon(R.drawable.circle25);
					setLowChargingText30(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 26:
					builder.setSmallIcon(R.drawable.circle26);
					setLowChargingText30(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 27:
					builder.setSmallIcon(R.drawable.circle27);
					setLowChargingText30(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 28:
					builder.setSmallIcon(R.drawable.circle28);
					setLowChargingText30(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 29:
					builder.setSmallIcon(R.drawable.circle29);
					setLowChargingText30(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				// From 30 up to 99 the nice-day charging helper is used. Its subtext is the
				// niceDay string alone, with no low-battery warning.
				case 30:
					builder.setSmallIcon(R.drawable.circle30);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 31:
					builder.setSmallIcon(R.drawable.circle31);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 32:
					builder.setSmallIcon(R.drawable.circle32);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 33:
					builder.setSmallIcon(R.drawable.circle33);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 34:
					builder.setSmallIcon(R.drawable.circle34);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 35:
					builder.setSmallIcon(R.drawable.circle35);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 36:
					builder.setSmallIcon(R.drawable.circle36);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 37:
					builder.setSmallIcon(R.drawable.circle37);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 38:
					builder.setSmallIcon(R.drawable.circle38);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 39:
					builder.setSmallIcon(R.drawable.circle39);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 40:
					builder.setSmallIcon(R.drawable.circle40);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 41:
					builder.setSmallIcon(R.drawable.circle41);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 42:
					builder.setSmallIcon(R.drawable.circle42);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 43:
					builder.setSmallIcon(R.drawable.circle43);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 44:
					builder.setSmallIcon(R.drawable.circle44);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 45:
					builder.setSmallIcon(R.drawable.circle45);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 46:
					builder.setSmallIcon(R.drawable.circle46);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 47:
					builder.setSmallIcon(R.drawable.circle47);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 48:
					builder.setSmallIcon(R.drawable.circle48);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 49:
					builder.setSmallIcon(R.drawable.circle49);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 50:
					builder.setSmallIcon(R.drawable.circle50);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 51:
					builder.setSmallIcon(R.drawable.circle51);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 52:
					builder.setSmallIcon(R.drawable.circle52);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 53:
					builder.setSmallIcon(R.drawable.circle53);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 54:
					builder.setSmallIcon(R.drawable.circle54);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 55:
					builder.setSmallIcon(R.drawable.circle55);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 56:
					builder.setSmallIcon(R.drawable.circle56);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 57:
					builder.setSmallIcon(R.drawable.circle57);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 58:
					builder.setSmallIcon(R.drawable.circle58);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 59:
					builder.setSmallIcon(R.drawable.circle59);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 60:
					builder.setSmallIcon(R.drawable.circle60);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 61:
					builder.setSmallIcon(R.drawable.circle61);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 62:
					builder.setSmallIcon(R.drawable.circle62);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 63:
					builder.setSmallIcon(R.drawable.circle63);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 64:
					builder.setSmallIcon(R.drawable.circle64);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 65:
					builder.setSmallIcon(R.drawable.circle65);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 66:
					builder.setSmallIcon(R.drawable.circle66);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 67:
					builder.setSmallIcon(R.drawable.circle67);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 68:
					builder.setSmallIcon(R.drawable.circle68);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 69:
					builder.setSmallIcon(R.drawable.circle69);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 70:
					builder.setSmallIcon(R.drawable.circle70);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 71:
					builder.setSmallIcon(R.drawable.circle71);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 72:
					builder.setSmallIcon(R.drawable.circle72);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 73:
					builder.setSmallIcon(R.drawable.circle73);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 74:
					builder.setSmallIcon(R.drawable.circle74);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 75:
					builder.setSmallIcon(R.drawable.circle75);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 76:
					builder.setSmallIcon(R.drawable.circle76);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 77:
					builder.setSmallIcon(R.drawable.circle77);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 78:
					builder.setSmallIcon(R.drawable.circle78);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 79:
					builder.setSmallIcon(R.drawable.circle79);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 80:
					builder.setSmallIcon(R.drawable.circle80);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 81:
					builder.setSmallIcon(R.drawable.circle81);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 82:
					builder.setSmallIcon(R.drawable.circle82);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 83:
					builder.setSmallIcon(R.drawable.circle83);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 84:
					builder.setSmallIcon(R.drawable.circle84);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 85:
					builder.setSmallIcon(R.drawable.circle85);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 86:
					builder.setSmallIcon(R.drawable.circle86);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 87:
					builder.setSmallIcon(R.drawable.circle87);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 88:
					builder.setSmallIcon(R.drawable.circle88);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 89:
					builder.setSmallIcon(R.drawable.circle89);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 90:
					builder.setSmallIcon(R.drawable.circle90);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 91:
					builder.setSmallIcon(R.drawable.circle91);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 92:
					builder.setSmallIcon(R.drawable.circle92);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 93:
					builder.setSmallIcon(R.drawable.circle93);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 94:
					builder.setSmallIcon(R.drawable.circle94);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 95:
					builder.setSmallIcon(R.drawable.circle95);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 96:
					builder.setSmallIcon(R.drawable.circle96);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 97:
					builder.setSmallIcon(R.drawable.circle97);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 98:
					builder.setSmallIcon(R.drawable.circle98);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				case 99:
					builder.setSmallIcon(R.drawable.circle99);
					setNiceDayChargingText(builder, level, status, temperature,
							voltage, chargeType, hour_remaining, minutes_remaining);
					break;

				// At 100% the texts depend on fullStatus, compared case-sensitively against the
				// batteryFull and charging strings; any other value takes the plain branch.
				// A null fullStatus throws at equals, and through the catch below nothing is
				// posted.
				case 100:
					// The full-battery branch is the only one that sets a ticker. Its content text
					// is a fixed English sentence around the upper-cased manufacturer, for example
					// "Please Unplug your ACME device!" when the maker is "acme".
					if (fullStatus.equals(getString(R.string.batteryFull))) {
						builder.setSmallIcon(R.drawable.circle100);
						builder.setContentTitle(getString(R.string.battery)
								+ ": "
								+ level
								+ "% ("
								+ getString(R.string.batteryFull)
								+ ")");

						builder.setContentText("Please Unplug your " + manufacturer
								+ " device!");
						builder.setTicker(getString(R.string.batteryFull)
								+ " - " + level + "%");

						builder.setSubText(getString(R.string.niceDay));
					} else if (fullStatus.equals(getString(R.string.charging))) {
						// The trickle branch keeps the charging wording in the title and shows
						// status, temperature, voltage and technology, separated by " | ", as the
						// content text.
						builder.setSmallIcon(R.drawable.circle100);
						builder.setContentTitle(getString(R.string.battery)
								+ ": "
								+ level
								+ "% (Trickle Charge Ongoing)");
						builder.setContentText(status + " | " + temperature + " °C"
								+ " | " + voltage + "V" + " | "
								+ technology);
						builder.setSubText(getString(R.string.niceDay));
					} else {
						// Reached when fullStatus matches neither string, for example an empty
						// string. The title shows only the level, and the content text is the same
						// as in the trickle branch.
						builder.setSmallIcon(R.drawable.circle100);
						builder.setContentTitle(getString(R.string.battery) + ": "
								+ level + "%");
						builder.setContentText(status + " | " + temperature + " °C" + " | "
								+ voltage + "V" + " | " + technology);
						builder.setSubText(getString(R.string.niceDay));
					}
					break;
			}

			NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();

			// A fixed size of six: slots 0 and 1 depend on level and fullStatus, and slots 2 to 5
			// are filled the same way for every level.
			String[] notificationList = new String[6];
			// This block repeats the fullStatus comparisons made in the switch. If the strings or
			// branches change in one place, they need the same change here so the collapsed and
			// expanded views agree.
			if (level == 100) {

				// The full-battery case is the only one at 100 percent that fills slot 1, with the
				// same unplug sentence used as the collapsed content text.
				if (fullStatus.equals(getString(R.string.batteryFull))) {
					notificationList[0] = new String(getString(R.string.status)
							+ level + "% - (" + getString(R.string.batteryFull)
							+ ")");
					notificationList[1] = new String("Please Unplug your "
							+ manufacturer + " device!");

				} else if (fullStatus.equals(getString(R.string.charging))) {
					// Only slot 0 is assigned here and in the branch below. Slot 1 keeps the
					// default null of a new String array when the loop adds the lines.
					notificationList[0] = new String(getString(R.string.status)
							+ level + "% (Trickle Charge Ongoing)");

				} else {
					notificationList[0] = new String(getString(R.string.status)
							+ level + "%");

				}

			} else {

				// Below 100 the first line is the time left to charge. With hours 1 and minutes 40
				// it reads "<charging_left>1h 40m". Levels outside 1 to 100 also take this path,
				// because only exactly 100 enters the branch above.
				notificationList[0] = new String(getString(R.string.charging_left)
						+ hour_remaining + "h " + minutes_remaining + "m");

				// The second line repeats the level, the charging word and chargeType in brackets,
				// for example "<status>57% - <charging> (AC)" for level 57 and chargeType "AC".
				notificationList[1] = new String(getString(R.string.status)
						+ level + "%" + " - " + getString(R.string.charging)
						+ " (" + chargeType + ")");

			}

			// Health, temperature, voltage and technology fill slots 2 to 5 for every level. A
			// null status or technology appears as the text "null", since string concatenation
			// does not throw.
			notificationList[2] = new String(getString(R.string.health) + ": "
					+ status);
			notificationList[3] = new String(getString(R.string.temperature)
					+ ": " + temperature + " °C");
			notificationList[4] = new String(getString(R.string.voltage) + ": "
					+ voltage + " V");
			notificationList[5] = new String(getString(R.string.technology)
					+ ": " + technology);

			// As in the discharging view, the expanded header is the app name.
			style.setBigContentTitle(getString(R.string.app_name));

			// The loop always walks all six slots, including slot 1 when the branch above left it
			// unassigned.
			for (int i = 0; i < notificationList.length; i++)
				style.addLine(notificationList[i]);

			builder.setStyle(style);

			Intent resultIntent = new Intent(this, FirstActivity.class);
			PendingIntent resultPendingIntent = PendingIntent
					.getActivity(this, 0, resultIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(resultPendingIntent);

			builder.setOngoing(true);
			// Posting under the shared id 9999 replaces whatever either show method posted last.
			manager.notify(9999, builder.build());
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}

	/**
	 * Used for charging levels 1 to 4. It sets only the title, content text and subtext, leaving
	 * the icon to the caller's switch. With level 3, chargeType "USB", hours 2, minutes 5,
	 * temperature 29.0f and voltage "3.7", the content text reads "<charging_left>2h 5m | 29.0 °C
	 * | 3.7V". The status parameter is accepted but not used in any of the three strings.
	 */
	void setCriticalChargingText(NotificationCompat.Builder builder, int level,
								 String status, float temperature, String voltage,
								 String chargeType, int hour_remaining, int minutes_remaining) {
		builder.setContentTitle(getString(R.string.battery) + ": " + level
				+ "% - " + getString(R.string.charging) + " ("
				+ chargeType + ")");

		builder.setContentText(getString(R.string.charging_left) + hour_remaining
				+ "h " + minutes_remaining + "m" + " | " + temperature
				+ " °C" + " | " + voltage + "V");
		builder.setSubText(getString(R.string.batteryCritical));

	}

	/**
	 * Used for discharging levels 1 to 4. The subtext chains batteryCritical, the plesaeCharge
	 * string, the manufacturer and the device string with spaces, for example "<batteryCritical> |
	 * <plesaeCharge> ACME <device>". The content text leads with the remaining1 label and time,
	 * followed by temperature and voltage.
	 */
	void setCriticalDischargingText(NotificationCompat.Builder builder, int level,
									String status, String manufacturer, float temperature,
									String voltage, int hour_remaining, int minutes_remaining) {

		builder.setContentTitle(getString(R.string.battery) + ": " + level
				+ "% - " + getString(R.string.disCharging));
		builder.setContentText(getString(R.string.remaining1) + hour_remaining
				+ "h " + minutes_remaining + "m" + " | " + temperature
				+ " °C" + " | " + voltage + "V");
		builder.setSubText(getString(R.string.batteryCritical) + " | "
				+ getString(R.string.plesaeCharge) + " " + manufacturer
				+ " " + getString(R.string.device));

	}

	// Once the check has failed, the flag stays false for the rest of the service's life
	public boolean checkChargeAllowed() {

		try {

			// Each call builds a new ChargeCheckTask with the application context, and get() makes
			// this method wait until the task produces its result. The caller's thread is held for
			// the whole check.
			if (!new ChargeCheckTask().execute(getApplicationContext())
					.get()) {
				// On a false result, ChargeActivity is started. A service is not an Activity
				// context, so FLAG_ACTIVITY_NEW_TASK is required for startActivity to succeed from
				// here.
				Intent dialogIntent = new Intent(getApplicationContext(),
						ChargeActivity.class);
				dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(dialogIntent);
				// The flag is cleared only after the activity has been asked to start, so any
				// exception from startActivity, which the catch below does not cover, leaves it
				// true.
				allowed = false;
			}

		} catch (InterruptedException | ExecutionException e) {
			// Only interruption and a failure inside the task are caught. In either case the flag
			// is not changed and the method goes on to return its current value.
			Log.d("Service", e.getMessage());
		}

		// On the first call, an interrupted or failed check returns true, because the flag starts
		// true and nothing assigned it.
		return allowed;

	}

	/**
	 * Runs the same check as checkChargeAllowed but opens FirstActivity when it is false. It
	 * neither reads nor writes allowed, so the two methods can disagree after a failed check.
	 */
	public void launchFirstActivityIfNeeded() {

		try {

			// A separate task instance from checkChargeAllowed. Calling both methods runs the
			// check twice, and each call waits for its own result.
			boolean live = new ChargeCheckTask().execute(
					getApplicationContext()).get();

			if (!live) {

				// Started with FLAG_ACTIVITY_NEW_TASK for the same reason as ChargeActivity: the
				// call comes from a service context. Nothing here checks whether FirstActivity is
				// already showing.
				Intent fireIntent = new Intent(getApplicationContext(),
						FirstActivity.class);
				fireIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(fireIntent);
			}

		} catch (InterruptedException | ExecutionException e) {
			// The exception message is logged at debug level, and the method returns without
			// starting anything.
			Log.d("Service", e.getMessage());
		}

	}

	/**
	 * Used for charging levels 5 to 9. It writes exactly the same title, content text and subtext
	 * as setCriticalChargingText, so a change meant for all critical charging levels has to be
	 * made in both methods.
	 */
	void setCriticalChargingAlert(NotificationCompat.Builder builder, int level,
								  String status, float temperature, String voltage,
								  String chargeType, int hour_remaining, int minutes_remaining) {
		builder.setContentTitle(getString(R.string.battery) + ": " + level
				+ "% - " + getString(R.string.charging) + " ("
				+ chargeType + ")");

		builder.setContentText(getString(R.string.charging_left) + hour_remaining
				+ "h " + minutes_remaining + "m" + " | " + temperature
				+ " °C" + " | " + voltage + "V");
		builder.setSubText(getString(R.string.batteryCritical));

	}

	/**
	 * Used for discharging levels 5 to 9. Its three strings are identical to those of
	 * setCriticalDischargingText, including the manufacturer in the subtext.
	 */
	void setCriticalDischargingAlert(NotificationCompat.Builder builder, int level,
									 String status, String manufacturer, float temperature,
									 String voltage, int hour_remaining, int minutes_remaining) {
		builder.setContentTitle(getString(R.string.battery) + ": " + level
				+ "% - " + getString(R.string.disCharging));
		builder.setContentText(getString(R.string.remaining1) + hour_remaining
				+ "h " + minutes_remaining + "m" + " | " + temperature
				+ " °C" + " | " + voltage + "V");
		builder.setSubText(getString(R.string.batteryCritical) + " | "
				+ getString(R.string.plesaeCharge) + " " + manufacturer
				+ " " + getString(R.string.device));

	}

	/**
	 * Used for charging levels 20 to 29. The title and content text follow the same pattern as the
	 * other charging helpers; only the subtext differs, ending in " < 30%". At level 25 with
	 * chargeType "AC", the title reads "<battery>: 25% - <charging> (AC)".
	 */
	void setLowChargingText30(NotificationCompat.Builder builder, int level,
							  String status, float temperature, String voltage,
							  String chargeType, int hour_remaining, int minutes_remaining) {
		builder.setContentTitle(getString(R.string.battery) + ": " + level
				+ "% - " + getString(R.string.charging) + " ("
				+ chargeType + ")");

		builder.setContentText(getString(R.string.charging_left) + hour_remaining
				+ "h " + minutes_remaining + "m" + " | " + temperature
				+ " °C" + " | " + voltage + "V");
		builder.setSubText(getString(R.string.batteryLow) + " < 30%");

	}

	/**
	 * Used for discharging levels 20 to 29. The subtext is batteryLow followed by the charge
	 * request and the manufacturer. Unlike the charging counterpart it carries no percentage
	 * threshold.
	 */
	void setLowDischargingText30(NotificationCompat.Builder builder, int level,
								 String status, String manufacturer, float temperature,
								 String voltage, int hour_remaining, int minutes_remaining) {

		builder.setContentTitle(getString(R.string.battery) + ": " + level
				+ "% - " + getString(R.string.disCharging));

		builder.setContentText(getString(R.string.remaining1) + hour_remaining
				+ "h " + minutes_remaining + "m" + " | " + temperature
				+ " °C" + " | " + voltage + "V");
		builder.setSubText(getString(R.string.batteryLow) + " | "
				+ getString(R.string.plesaeCharge) + " " + manufacturer
				+ " " + getString(R.string.device));

	}

	/**
	 * Used for charging levels 10 to 19. It is identical to setLowChargingText30 except that the
	 * subtext ends in " < 20%", for example "<batteryLow> < 20%" at level 14.
	 */
	void setLowChargingText20(NotificationCompat.Builder builder, int level,
							  String status, float temperature, String voltage,
							  String chargeType, int hour_remaining, int minutes_remaining) {
		builder.setContentTitle(getString(R.string.battery) + ": " + level
				+ "% - " + getString(R.string.charging) + " ("
				+ chargeType + ")");

		builder.setContentText(getString(R.string.charging_left) + hour_remaining
				+ "h " + minutes_remaining + "m" + " | " + temperature
				+ " °C" + " | " + voltage + "V");
		builder.setSubText(getString(R.string.batteryLow) + " < 20%");

	}

	/**
	 * Used for discharging levels 10 to 19. Its title, content text and subtext match
	 * setLowDischargingText30 exactly.
	 */
	void setLowDischargingText20(NotificationCompat.Builder builder, int level,
								 String status, String manufacturer, float temperature,
								 String voltage, int hour_remaining, int minutes_remaining) {
		builder.setContentTitle(getString(R.string.battery) + ": " + level
				+ "% - " + getString(R.string.disCharging));

		builder.setContentText(getString(R.string.remaining1) + hour_remaining
				+ "h " + minutes_remaining + "m" + " | " + temperature
				+ " °C" + " | " + voltage + "V");

		builder.setSubText(getString(R.string.batteryLow) + " | "
				+ getString(R.string.plesaeCharge) + " " + manufacturer
				+ " " + getString(R.string.device));

	}

	/**
	 * Used for charging levels 30 to 99 and for any level outside 1 to 100. At level 80 with hours
	 * 0, minutes 45, temperature 33.2f and voltage "4.3", the content text reads
	 * "<charging_left>0h 45m | 33.2 °C | 4.3V". The subtext is the niceDay string alone.
	 */
	void setNiceDayChargingText(NotificationCompat.Builder builder, int level,
								String status, float temperature, String voltage,
								String chargeType, int hour_remaining, int minutes_remaining) {

		builder.setContentTitle(getString(R.string.battery) + ": " + level
				+ "% - " + getString(R.string.charging) + " ("
				+ chargeType + ")");
		builder.setContentText(getString(R.string.charging_left) + hour_remaining
				+ "h " + minutes_remaining + "m" + " | " + temperature
				+ " °C" + " | " + voltage + "V");
		builder.setSubText(getString(R.string.niceDay));

	}

	/**
	 * Used for discharging levels 30 to 99 and for levels outside 1 to 100. With level 55, hours
	 * 2, minutes 15, temperature 30.5f and voltage "4.2", it gives the title "<battery>: 55% -
	 * <disCharging>" and the content text "<remaining1>2h 15m | 30.5 °C | 4.2V". The manufacturer
	 * parameter is not used.
	 */
	void setNiceDayDischargingText(NotificationCompat.Builder builder, int level,
								   String status, String manufacturer, float temperature,
								   String voltage, int hour_remaining, int minutes_remaining) {

		builder.setContentTitle(getString(R.string.battery) + ": " + level
				+ "% - " + getString(R.string.disCharging));
		builder.setContentText(getString(R.string.remaining1) + hour_remaining
				+ "h " + minutes_remaining + "m" + " | " + temperature
				+ " °C" + " | " + voltage + "V");
		builder.setSubText(getString(R.string.niceDay));

	}
}
