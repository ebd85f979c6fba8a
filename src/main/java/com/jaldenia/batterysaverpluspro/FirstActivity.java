/*
 * Main battery screen: shows battery details and a row of quick toggles for Wi-Fi, Bluetooth,
 * ringer mode, brightness and screen timeout. onCreate inflates the layout and stores every view
 * in a field. It then paints each toggle's icon from the current system state, wires click
 * listeners built with this activity, and registers a ChargeReceiver for battery-change
 * broadcasts, which onDestroy unregisters. The view getters hand those fields to other code, so
 * they return null until onCreate has run. Each toggle method changes a system setting, then swaps
 * which icon of its group is visible; on API 23 and later, setting writes are gated by
 * Settings.System.canWrite, with a dialog leading to the permission screen when it is false.
 */
package com.jaldenia.batterysaverpluspro;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldenia.batterysaverpluspro.service.BatteryService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds views looked up once in onCreate; every view field is null until then, and the toggle and
 * getter methods below rely on onCreate having filled them.
 */
public class FirstActivity extends AppCompatActivity {
	private TextView textViewLevel;
	private TextView textViewHealthStatusValue;
	private TextView textViewBatteryStatus;
	private TextView textViewBatteryVoltValue;
	private TextView textViewBatteryTempValue;
	private TextView textViewBatteryTempValueF;
	private TextView textViewBatteryTechValue;
	private TextView textViewTimeFull;
	private TextView textChargingStatus;
	private TextView textViewBatteryCapacityVal;
	private TextView textViewStandby;
	private TextView textViewPhoneCall;
	private TextView textViewMobileData;
	private TextView textViewWifi;
	private TextView textViewMovies;
	private TextView textViewMusic;
	private TextView textViewInternet;
	/**
	 * Several of these image views form one group per toggle (Bluetooth on/off, Wi-Fi on/off,
	 * sound/vibrate/mute, six timeout steps); the code shows one icon of a group and sets the
	 * others INVISIBLE.
	 */
	private ImageView imageViewChargeSymbol;
	private ImageView imageViewBatteryState;
	private ImageView imageBluetoothOn;
	private ImageView imageBluetoothOff;
	private ImageView imageWiFiOn;
	private ImageView imageWiFiOff;
	private ImageView imageSound;
	private ImageView imageMute;
	private ImageView imageVibrate;
	private ImageView imageBrightness;
	private ImageView imageSecond15;
	private ImageView imageSecond30;
	private ImageView imageMin1;
	private ImageView imageMin2;
	private ImageView imageMin10;
	private ImageView imageMin30;
	Button btnOptimize;
	LinearLayout linearLayoutModes;
	LinearLayout linearLayoutRank;
	LinearLayout linearLayoutCharge;
	LinearLayout linearLayoutSystem;
	LinearLayout linearLayoutLocale;
	LinearLayout linearLayoutUsage;
	/**
	 * Last brightness read in showBrightnessDialog, on the 0–255 scale; if the read fails it keeps
	 * its previous value, which is 0 before any successful read.
	 */
	int brightness;
	/**
	 * Both are set each time showBrightnessDialog runs, so they stay null until the first
	 * brightness dialog opens.
	 */
	Window window;
	ContentResolver contentResolver;

	private BatteryHistory batteryInfo;
	/**
	 * Receives ACTION_BATTERY_CHANGED from the end of onCreate until onDestroy; registration and
	 * unregistration must stay paired, since unregistering a receiver that was never registered
	 * throws IllegalArgumentException.
	 */
	private ChargeReceiver batteryReceiver;
	/**
	 * Time in ms of the last back press that showed the exit hint; starting at 0 makes the first
	 * press always fall outside the 4000 ms window.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Screen-off timeout in ms as read in onCreate, 300000 when the setting is absent.
	 */
	int screenTimeout = 0;
	boolean hintShown = true;
	boolean adsEnabled = true;

	private Date lastChecked = new Date();


	/**
	 * Shared by both buttons of the exit dialog: the positive button finishes the activity, the
	 * negative one just lets the dialog close.
	 */
	DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int choice) {

			switch (choice) {
				case DialogInterface.BUTTON_POSITIVE:
					finish();
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					break;
			}
		}
	};

	/**
	 * Only called behind the API 24 check in requestDoNotDisturbAccess, so this API 23 method is
	 * present whenever it runs.
	 */
	@TargetApi(23)
	private boolean isDoNotDisturbGranted() {
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		return mNotificationManager.isNotificationPolicyAccessGranted();
	}

	private void requestDoNotDisturbAccess() {
		try {
			// The short-circuit keeps isDoNotDisturbGranted from running below API 24. Opening the
			// settings screen does not wait for the user, so callers carry on at once.
			if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && (!isDoNotDisturbGranted())) {
				Toast.makeText(this, "Please enable \"Do Not Disturb access\" for this app", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
			}
		} catch (Exception e) {
			Log.e("exception", "" + e);
		}
	}

	/**
	 * Plain start-and-finish with no transition animation; used only as the pre-API-16 fallback
	 * for the more-apps menu item.
	 */
	void launchActivityAndFinish(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		startActivity(intent);
		finish();
	}

	/**
	 * Returns the view found in onCreate; this and every other view getter returns null if called
	 * before onCreate.
	 */
	public TextView getMoviesText() {
		return textViewMovies;
	}

	public TextView getMusicText() {
		return textViewMusic;
	}

	public TextView getPhoneCallText() {
		return textViewPhoneCall;
	}

	public TextView getStandbyText() {
		return textViewStandby;
	}

	public TextView getWifiText() {
		return textViewWifi;
	}

	public TextView getTimeFullText() {
		return textViewTimeFull;
	}


	/**
	 * Entry point for the brightness control: on API 23+ it opens the brightness dialog only when
	 * canWrite is true, and otherwise shows the permission dialog.
	 */
	public void checkWriteSettings() {
		try {
			// Below API 23 there is no canWrite check, so the brightness dialog opens directly in
			// the else branch.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				boolean permission = Settings.System.canWrite(this);
				if (!Settings.System.canWrite(this)) {
					showPermissionDialog("Permission Needed", "Please click on ALLOW on Write System Settings to view the details.",
							Manifest.permission.WRITE_SETTINGS, 1, getPackageName());
				} else {
					if (permission == true) {
						showBrightnessDialog();
					}
				}
				// Whichever dialog opened, this also asks through the runtime permission API with
				// request code 1; onRequestPermissionsResult only logs the answer.
				int writeSettingsPermission = checkSelfPermission(Manifest.permission.WRITE_SETTINGS);
				List<String> permissions = new ArrayList<String>();
				if (writeSettingsPermission != PackageManager.PERMISSION_GRANTED) {
					permissions.add(Manifest.permission.WRITE_SETTINGS);
				}

				if (!permissions.isEmpty()) {
					requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
				}
			} else
				showBrightnessDialog();
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}

	/**
	 * Each setScreenTimeoutX method writes SCREEN_OFF_TIMEOUT in milliseconds (here 30 × 60 × 1000
	 * = 1800000), shows a toast, then hides the five other timeout icons and shows its own.
	 * Callers must already hold write-settings access; otherwise putInt throws, the catch logs it,
	 * and the icons stay unchanged.
	 */
	public void setScreenTimeout30Min() {
		try {
			Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 1800000);
			Toast.makeText(this, "Screen Timeout: 30 min", Toast.LENGTH_SHORT).show();
			imageSecond15.setVisibility(View.INVISIBLE);
			imageSecond30.setVisibility(View.INVISIBLE);
			imageMin1.setVisibility(View.INVISIBLE);
			imageMin2.setVisibility(View.INVISIBLE);
			imageMin10.setVisibility(View.INVISIBLE);
			imageMin30.setVisibility(View.VISIBLE);
			imageMin30.setImageResource(R.drawable.mm30);
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}


	/**
	 * 30000 ms = 30 × 1000, the step that setScreenTimeout picks after 15 s.
	 */
	public void setScreenTimeout30Sec() {
		try {
			Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
			Toast.makeText(this, "Screen Timeout: 30 sec", Toast.LENGTH_SHORT).show();
			imageSecond15.setVisibility(View.INVISIBLE);
			imageMin1.setVisibility(View.INVISIBLE);
			imageMin2.setVisibility(View.INVISIBLE);
			imageMin10.setVisibility(View.INVISIBLE);
			imageMin30.setVisibility(View.INVISIBLE);
			imageSecond30.setVisibility(View.VISIBLE);
			imageSecond30.setImageResource(R.drawable.ss30);
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}

	/**
	 * 120000 ms = 2 × 60 × 1000, the step picked after 1 min.
	 */
	public void setScreenTimeout2Min() {
		try {
			Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 120000);
			Toast.makeText(this, "Screen Timeout: 2 min", Toast.LENGTH_SHORT).show();
			imageSecond15.setVisibility(View.INVISIBLE);
			imageSecond30.setVisibility(View.INVISIBLE);
			imageMin1.setVisibility(View.INVISIBLE);
			imageMin10.setVisibility(View.INVISIBLE);
			imageMin30.setVisibility(View.INVISIBLE);
			imageMin2.setVisibility(View.VISIBLE);
			imageMin2.setImageResource(R.drawable.mm2);
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}


	/**
	 * 600000 ms = 10 × 60 × 1000, the step picked after 2 min.
	 */
	public void setScreenTimeout10Min() {
		try {
			Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
			Toast.makeText(this, "Screen Timeout: 10 min", Toast.LENGTH_SHORT).show();
			imageSecond15.setVisibility(View.INVISIBLE);
			imageSecond30.setVisibility(View.INVISIBLE);
			imageMin1.setVisibility(View.INVISIBLE);
			imageMin2.setVisibility(View.INVISIBLE);
			imageMin30.setVisibility(View.INVISIBLE);
			imageMin10.setVisibility(View.VISIBLE);
			imageMin10.setImageResource(R.drawable.mm10);
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}


	/**
	 * 15000 ms, the shortest step and the one setScreenTimeout wraps around to after 30 min.
	 */
	public void setScreenTimeout15Sec() {
		try {
			Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
			Toast.makeText(this, "Screen Timeout: 15 sec", Toast.LENGTH_SHORT).show();
			imageSecond30.setVisibility(View.INVISIBLE);
			imageMin1.setVisibility(View.INVISIBLE);
			imageMin2.setVisibility(View.INVISIBLE);
			imageMin10.setVisibility(View.INVISIBLE);
			imageMin30.setVisibility(View.INVISIBLE);
			imageSecond15.setVisibility(View.VISIBLE);
			imageSecond15.setImageResource(R.drawable.ss15);
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}

	/**
	 * 60000 ms = 60 × 1000, the step picked after 30 s.
	 */
	public void setScreenTimeout1Min() {
		try {
			Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
			Toast.makeText(this, "Screen Timeout: 1 min", Toast.LENGTH_SHORT).show();
			imageSecond15.setVisibility(View.INVISIBLE);
			imageSecond30.setVisibility(View.INVISIBLE);
			imageMin2.setVisibility(View.INVISIBLE);
			imageMin10.setVisibility(View.INVISIBLE);
			imageMin30.setVisibility(View.INVISIBLE);
			imageMin1.setVisibility(View.VISIBLE);
			imageMin1.setImageResource(R.drawable.mm1);
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}

	/**
	 * Builds and shows a two-button dialog: OK hands this activity and the package name to
	 * PermissionSettingsListener, and Cancel goes to FirstActivityCancelListener.
	 */
	public void showPermissionDialog(String title, String message, final String permission, final int permissionRequestCode, final String packageName) {
		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(title)
					.setMessage(message)
					.setPositiveButton(android.R.string.ok, new PermissionSettingsListener(this, packageName))
					.setNegativeButton(android.R.string.cancel, new FirstActivityCancelListener(this));

			builder.create();
			builder.show();
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}

	// Applies the timeout step that follows the given one
	public void setScreenTimeout(int sec) {
		// The argument is the current step in seconds and selects the next: 15→30 s, 30→1 min,
		// 60→2 min, 120→10 min, 600→30 min, 18000→15 s, so repeated taps cycle through six steps.
		// Any other value only prints a message and changes nothing.
		try {
			// On API 23+ the step is applied only when canWrite is true; otherwise the permission
			// dialog shows and the timeout is left as it was.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				boolean permission = Settings.System.canWrite(this);
				if (Settings.System.canWrite(this)) {
					if (permission == true) {
						switch (sec) {
							case 15:
								setScreenTimeout30Sec();
								break;
							case 30:
								setScreenTimeout1Min();
								break;
							case 60:
								setScreenTimeout2Min();
								break;
							case 120:
								setScreenTimeout10Min();
								break;
							case 600:
								setScreenTimeout30Min();
								break;
							case 18000:
								setScreenTimeout15Sec();
								break;
							default:
								System.out.println("Not in 10, 20 or 30");
						}
					}
				} else {
					showPermissionDialog("Permission Needed", "Please click on ALLOW on Write System Settings to view the details.",
							Manifest.permission.WRITE_SETTINGS, 1, getPackageName());
				}
				// Same runtime request as in checkWriteSettings, made whether or not the step was
				// applied.
				int writeSettingsPermission = checkSelfPermission(Manifest.permission.WRITE_SETTINGS);
				List<String> permissions = new ArrayList<String>();
				if (writeSettingsPermission != PackageManager.PERMISSION_GRANTED) {
					permissions.add(Manifest.permission.WRITE_SETTINGS);
				}

				if (!permissions.isEmpty()) {
					requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
				}
				// Returning here keeps the API 23+ path from also running the unchecked switch
				// below, which would apply the step a second time.
				return;
			}
			// Below API 23 there is no runtime write check, so the step is applied directly.
			switch (sec) {
				case 15:
					setScreenTimeout30Sec();
					break;
				case 30:
					setScreenTimeout1Min();
					break;
				case 60:
					setScreenTimeout2Min();
					break;
				case 120:
					setScreenTimeout10Min();
					break;
				case 600:
					setScreenTimeout30Min();
					break;
				case 18000:
					setScreenTimeout15Sec();
					break;
				default:
					System.out.println("Not in 10, 20 or 30");
			}
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}

	/**
	 * Public alias of setScreenTimeout that adds no checks of its own.
	 */
	public void applyScreenTimeout(int sec) {
		setScreenTimeout(sec);
	}

	/**
	 * Asks the system to kill background processes for each installed non-system package except
	 * this one. killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission. Because
	 * the try surrounds the whole loop, an exception on any package ends the loop and later
	 * packages are skipped.
	 */
	public void killBackgroundApps() {
		try {
			List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(0);
			ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			String myPackage = getApplicationContext().getPackageName();
			for (ApplicationInfo packageInfo : packages) {
				// FLAG_SYSTEM has the bit value 1, so the masked result equals 1 exactly for
				// system apps.
				if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) continue;
				if (packageInfo.packageName.equals(myPackage)) continue;
				mActivityManager.killBackgroundProcesses(packageInfo.packageName);
			}
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}

	/**
	 * Re-runs the whole write-settings check, which reopens either the permission dialog or the
	 * brightness dialog.
	 */
	public void retryWriteSettingsCheck() {
		checkWriteSettings();
	}

	/**
	 * The 0–255 seek bar range matches the SCREEN_BRIGHTNESS scale, so the stored value maps
	 * straight to progress; for example, 128 puts the thumb near the middle.
	 */
	public void showBrightnessDialog() {
		try {
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
			SeekBar seekBar = new SeekBar(this);
			seekBar.setMax(255);
			// A key increment of 1 makes each arrow-key press move one brightness unit.
			seekBar.setKeyProgressIncrement(1);
			window = this.getWindow();
			contentResolver = getContentResolver();
			mBuilder.setIcon(R.drawable.brightness_logo);
			mBuilder.setTitle("\t\t\tBrightness");
			mBuilder.setView(seekBar);
			try {
				// If the setting is absent, brightness keeps its earlier value and the bar starts
				// there.
				brightness = android.provider.Settings.System.getInt(
						contentResolver,
						Settings.System.SCREEN_BRIGHTNESS);
			} catch (Settings.SettingNotFoundException e) {
				Log.e("Error", "Cannot access system brightness");
				e.printStackTrace();
			}
			seekBar.setProgress(brightness);
			// The listener is given this activity and the builder; what it does with progress
			// changes lives in BrightnessSeekBarListener.
			seekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this, mBuilder));
			mBuilder.setPositiveButton(getString(R.string.btnOk), new FirstActivityDismissListener(this));
			mBuilder.create();
			mBuilder.show();
		} catch (OutOfMemoryError | Exception ex) {
			Log.e("exception", ex + "");
		} catch (Throwable e) {
			Log.e("exception", e + "");
			e.printStackTrace();
		}
	}


	public TextView getCapacityText() {
		return textViewBatteryCapacityVal;
	}

	@Override
	public void onBackPressed() {
		try {
			// Two presses within 4000 ms exit: the first shows a snackbar and records the time,
			// and a second inside the window calls super and closes. For example, a press at
			// t=10000 stores 10000; a press at 12000 exits because 10000 < 8000 is false, while a
			// press at 15000 shows the hint again because 10000 < 11000.
			CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
			if (lastBackPressTime < System.currentTimeMillis() - 4000) {
				lastBackPressTime = System.currentTimeMillis();
				Snackbar snackbar = Snackbar
						.make(coordinatorLayout, getString(R.string.tapExit), Snackbar.LENGTH_LONG);
				snackbar.setAction("Action", null);
				snackbar.show();
			} else {
				Toast.makeText(FirstActivity.this, getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
				super.onBackPressed();
			}
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// If inflating the layout fails, the error is only logged and the rest of onCreate still
		// runs.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_first);
		} catch (OutOfMemoryError | Exception ex) {
			Log.e("exception", ex + "");
		} catch (Throwable e) {
			Log.e("exception", e + "");
			e.printStackTrace();
		}
		// The history object is shared with the receiver, which is registered only at the end of
		// onCreate, after every view field is filled.
		batteryInfo = new BatteryHistory(this);
		batteryReceiver = new ChargeReceiver(this, batteryInfo);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setTitle(getString(R.string.app_name));
			setSupportActionBar(toolbar);
		}
		// Let the toolbar title scroll as a marquee
		try {
			// mTitleTextView is a private field of the support Toolbar, reached by reflection. If
			// it is absent or unreadable, the title stays plain and nothing is logged; a null
			// toolbar throws NullPointerException, which the generic branch logs.
			Field f = toolbar.getClass().getDeclaredField("mTitleTextView");
			f.setAccessible(true);
			TextView tv = (TextView) f.get(toolbar);
			tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			tv.setFocusable(true);
			tv.setFocusableInTouchMode(true);
			tv.requestFocus();
			tv.setSingleLine(true);
			// Marquee scrolling runs only while the view is single-line and selected; a repeat
			// limit of -1 means it scrolls forever.
			tv.setSelected(true);
			tv.setMarqueeRepeatLimit(-1);
			tv.setText(getString(R.string.app_name));
		} catch (NoSuchFieldException e) {
		} catch (IllegalAccessException e) {
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}


		textViewLevel = (TextView) findViewById(R.id.textViewLevel);
		textViewBatteryStatus = (TextView) findViewById(R.id.textBatteryStatus);
		textViewHealthStatusValue = (TextView) findViewById(R.id.textViewHealthStatusValue);
		textViewBatteryVoltValue = (TextView) findViewById(R.id.textViewBatteryVoltValue);
		textViewBatteryTempValue = (TextView) findViewById(R.id.textViewBatteryTempValue);
		textViewBatteryTempValueF = (TextView) findViewById(R.id.textViewBatteryTempValueF);
		textViewBatteryTechValue = (TextView) findViewById(R.id.textViewBatteryTechValue);
		textViewTimeFull = (TextView) findViewById(R.id.textViewTimeFull);
		textChargingStatus = (TextView) findViewById(R.id.textChargingStatus);
		imageViewBatteryState = (ImageView) findViewById(R.id.imageViewBatteryState);
		imageViewChargeSymbol = (ImageView) findViewById(R.id.imageViewChargeSymbol);
		imageBrightness = (ImageView) findViewById(R.id.imageBrightness);
		imageBluetoothOn = (ImageView) findViewById(R.id.imageBluetoothOn);
		imageBluetoothOff = (ImageView) findViewById(R.id.imageBluetoothOff);
		imageWiFiOn = (ImageView) findViewById(R.id.imageWiFiOn);
		imageWiFiOff = (ImageView) findViewById(R.id.imageWiFiOff);
		imageSound = (ImageView) findViewById(R.id.imageSound);
		imageMute = (ImageView) findViewById(R.id.imageMute);
		imageVibrate = (ImageView) findViewById(R.id.imageVibrate);
		imageSecond15 = (ImageView) findViewById(R.id.sec15);
		imageSecond30 = (ImageView) findViewById(R.id.sec30);
		imageMin1 = (ImageView) findViewById(R.id.min1);
		imageMin2 = (ImageView) findViewById(R.id.min2);
		imageMin10 = (ImageView) findViewById(R.id.min10);
		imageMin30 = (ImageView) findViewById(R.id.min30);
		textViewBatteryCapacityVal = (TextView) findViewById(R.id.textViewBatteryCapacityVal);
		textViewStandby = (TextView) findViewById(R.id.textStandby);
		textViewPhoneCall = (TextView) findViewById(R.id.textPhoneCall);
		textViewMobileData = (TextView) findViewById(R.id.textMobileData);
		textViewWifi = (TextView) findViewById(R.id.textWifi);
		textViewMovies = (TextView) findViewById(R.id.textMovies);
		textViewMusic = (TextView) findViewById(R.id.textMusic);
		textViewInternet = (TextView) findViewById(R.id.textInternet);
		linearLayoutModes = (LinearLayout) findViewById(R.id.linearLayoutModes);
		linearLayoutRank = (LinearLayout) findViewById(R.id.linearLayoutRank);
		linearLayoutCharge = (LinearLayout) findViewById(R.id.linearLayoutCharge);
		linearLayoutSystem = (LinearLayout) findViewById(R.id.linearLayoutSystem);
		linearLayoutLocale = (LinearLayout) findViewById(R.id.linearLayoutLocale);
		linearLayoutUsage = (LinearLayout) findViewById(R.id.linearLayoutUsage);
		btnOptimize = (Button) findViewById(R.id.btnOptimize);
		linearLayoutModes.setOnClickListener(new OpenModesClickListener(this));
		linearLayoutRank.setOnClickListener(new AppKillClickListener(this));
		linearLayoutCharge.setOnClickListener(new ChargeScreenClickListener(this));
		linearLayoutSystem.setOnClickListener(new DetailsClickListener(this));
		linearLayoutLocale.setOnClickListener(new LocaleLauncher(this));
		linearLayoutUsage.setOnClickListener(new PowerUsageLauncher(this));
		btnOptimize.setOnClickListener(new BoostLauncher(this));
		try {
			// getDefaultAdapter returns null on a device without Bluetooth; the resulting
			// exception is caught, and the icons stay as the layout set them.
			boolean bluetoothEnabled = BluetoothAdapter.getDefaultAdapter().isEnabled();
			if (!bluetoothEnabled) {
				imageBluetoothOn.setVisibility(View.INVISIBLE);
				imageBluetoothOff.setVisibility(View.VISIBLE);
				imageBluetoothOff.setImageResource(R.drawable.blutooth_off);
			} else if (bluetoothEnabled) {
				imageBluetoothOff.setVisibility(View.INVISIBLE);
				imageBluetoothOn.setVisibility(View.VISIBLE);
				imageBluetoothOn.setImageResource(R.drawable.blutooth_on);
			}

		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
		try {
			// WifiManager is taken from the application context rather than the activity, as
			// Android recommends for this service.
			WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			boolean wifiEnabled = wifiManager.isWifiEnabled();
			if (!wifiEnabled) {
				imageWiFiOn.setVisibility(View.INVISIBLE);
				imageWiFiOff.setVisibility(View.VISIBLE);
				imageWiFiOff.setImageResource(R.drawable.wifi_off);
			} else if (wifiEnabled) {
				imageWiFiOff.setVisibility(View.INVISIBLE);
				imageWiFiOn.setVisibility(View.VISIBLE);
				imageWiFiOn.setImageResource(R.drawable.wifi_on);
			}
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
		try {
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// Shows exactly one of the sound, vibrate and mute icons to match the current ringer
			// mode.
			int ringerMode = audioManager.getRingerMode();
			switch (ringerMode) {
				case AudioManager.RINGER_MODE_NORMAL:
					imageVibrate.setVisibility(View.INVISIBLE);
					imageMute.setVisibility(View.INVISIBLE);
					imageSound.setVisibility(View.VISIBLE);
					imageSound.setImageResource(R.drawable.sound_on2);
					break;
				case AudioManager.RINGER_MODE_VIBRATE:
					imageSound.setVisibility(View.INVISIBLE);
					imageMute.setVisibility(View.INVISIBLE);
					imageVibrate.setVisibility(View.VISIBLE);
					imageVibrate.setImageResource(R.drawable.sound_vibrate1);
					break;
				case AudioManager.RINGER_MODE_SILENT:
					imageSound.setVisibility(View.INVISIBLE);
					imageVibrate.setVisibility(View.INVISIBLE);
					imageMute.setVisibility(View.VISIBLE);
					imageMute.setImageResource(R.drawable.sound_mute1);
					break;
			}

		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
		try {
			// Reads the timeout in ms, using 300000 if the setting is missing. Only the six values
			// the toggles produce get their own icon; anything else, including the 300000 default,
			// takes the default branch, which shows the 15 s icon and writes 15000 so the icon and
			// the system agree.
			screenTimeout = Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 300000);
			switch (screenTimeout) {
				case 15000:
					imageSecond30.setVisibility(View.INVISIBLE);
					imageMin1.setVisibility(View.INVISIBLE);
					imageMin2.setVisibility(View.INVISIBLE);
					imageMin10.setVisibility(View.INVISIBLE);
					imageMin30.setVisibility(View.INVISIBLE);
					imageSecond15.setVisibility(View.VISIBLE);
					imageSecond15.setImageResource(R.drawable.ss15);
					break;
				case 30000:
					imageSecond15.setVisibility(View.INVISIBLE);
					imageMin1.setVisibility(View.INVISIBLE);
					imageMin2.setVisibility(View.INVISIBLE);
					imageMin10.setVisibility(View.INVISIBLE);
					imageMin30.setVisibility(View.INVISIBLE);
					imageSecond30.setVisibility(View.VISIBLE);
					imageSecond30.setImageResource(R.drawable.ss30);
					break;
				case 60000:
					imageSecond15.setVisibility(View.INVISIBLE);
					imageSecond30.setVisibility(View.INVISIBLE);
					imageMin2.setVisibility(View.INVISIBLE);
					imageMin10.setVisibility(View.INVISIBLE);
					imageMin30.setVisibility(View.INVISIBLE);
					imageMin1.setVisibility(View.VISIBLE);
					imageMin1.setImageResource(R.drawable.mm1);
					break;
				case 120000:
					imageSecond15.setVisibility(View.INVISIBLE);
					imageSecond30.setVisibility(View.INVISIBLE);
					imageMin1.setVisibility(View.INVISIBLE);
					imageMin10.setVisibility(View.INVISIBLE);
					imageMin30.setVisibility(View.INVISIBLE);
					imageMin2.setVisibility(View.VISIBLE);
					imageMin2.setImageResource(R.drawable.mm2);
					break;
				case 600000:
					imageSecond15.setVisibility(View.INVISIBLE);
					imageSecond30.setVisibility(View.INVISIBLE);
					imageMin1.setVisibility(View.INVISIBLE);
					imageMin2.setVisibility(View.INVISIBLE);
					imageMin30.setVisibility(View.INVISIBLE);
					imageMin10.setVisibility(View.VISIBLE);
					imageMin10.setImageResource(R.drawable.mm10);
					break;
				case 1800000:
					imageSecond15.setVisibility(View.INVISIBLE);
					imageSecond30.setVisibility(View.INVISIBLE);
					imageMin1.setVisibility(View.INVISIBLE);
					imageMin2.setVisibility(View.INVISIBLE);
					imageMin10.setVisibility(View.INVISIBLE);
					imageMin30.setVisibility(View.VISIBLE);
					imageMin30.setImageResource(R.drawable.mm30);
					break;
				default:
					imageSecond30.setVisibility(View.INVISIBLE);
					imageMin1.setVisibility(View.INVISIBLE);
					imageMin2.setVisibility(View.INVISIBLE);
					imageMin10.setVisibility(View.INVISIBLE);
					imageMin30.setVisibility(View.INVISIBLE);
					imageSecond15.setVisibility(View.VISIBLE);
					imageSecond15.setImageResource(R.drawable.ss15);
					int SCREEN_DELAY = 15000;
					// On API 23+ this write needs write-settings access; without it putInt throws
					// and the catch logs it, leaving the 15 s icon shown while the setting keeps
					// its old value.
					Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, SCREEN_DELAY);
					break;
			}

		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
		// Each icon gets its own listener class; the one on the 30 min icon is named for 18000,
		// the value that setScreenTimeout maps back to 15 s.
		imageWiFiOn.setOnClickListener(new WiFiClickListener(this));
		imageWiFiOff.setOnClickListener(new WiFiTapListener(this));
		imageBluetoothOn.setOnClickListener(new BluetoothToggleListener(this));
		imageBluetoothOff.setOnClickListener(new BluetoothSwitchListener(this));
		imageBrightness.setOnClickListener(new BrightnessClickListener(this));
		imageSecond15.setOnClickListener(new Timeout15ClickListener(this));
		imageSecond30.setOnClickListener(new Timeout30ClickListener(this));
		imageMin1.setOnClickListener(new Timeout60ClickListener(this));
		imageMin2.setOnClickListener(new Timeout120ClickListener(this));
		imageMin10.setOnClickListener(new Timeout600ClickListener(this));
		imageMin30.setOnClickListener(new Timeout18000ClickListener(this));
		imageSound.setOnClickListener(new SoundOnClickListener(this));
		imageVibrate.setOnClickListener(new VibrateClickListener(this));
		imageMute.setOnClickListener(new MuteClickListener(this));
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
		// state right after registering, not only at the next change.
		registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Each id must exist in menu_first, or findItem returns null and setting the icon throws.
		getMenuInflater().inflate(R.menu.menu_first, menu);
		MenuItem reportItem = menu.findItem(R.id.action_report);
		reportItem.setIcon(R.drawable.report_5);
		MenuItem rateItem = menu.findItem(R.id.action_rateapp);
		rateItem.setIcon(R.drawable.star_3);
		MenuItem settingsItem = menu.findItem(R.id.menu_settings);
		settingsItem.setIcon(R.drawable.settings_icon_3);
		MenuItem facebookItem = menu.findItem(R.id.action_fb);
		facebookItem.setIcon(R.drawable.fo_logo);
		MenuItem whatsappItem = menu.findItem(R.id.action_whatsapp);
		whatsappItem.setIcon(R.drawable.ws);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Matches the registerReceiver at the end of onCreate; if onCreate stopped before that
		// line, this call throws IllegalArgumentException.
		unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case R.id.action_report:
				// ActivityOptions.makeCustomAnimation needs API 16, hence the check against 15;
				// older devices start the screen without animation. super.finish() closes this
				// screen after the new one starts, and every navigation case below follows the
				// same pattern.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					try {
						Intent intent = new Intent(FirstActivity.this, ReportActivity.class);
						Bundle bundle = ActivityOptions.makeCustomAnimation(FirstActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
						startActivity(intent, bundle);
						super.finish();
					} catch (Exception e) {
						Log.e("exception", e + "");
					}
				} else {
					Intent intent = new Intent(FirstActivity.this, ReportActivity.class);
					startActivity(intent);
					super.finish();
				}
				return true;
			case R.id.action_whatsapp:
				// Share, page and rating actions are delegated to AppDialogHelper, with this
				// activity as the context.
				AppDialogHelper.shareOnWhatsApp(this);
				return true;
			case R.id.action_fb:
				AppDialogHelper.openFacebookPage(this);
				return true;
			case R.id.action_rateapp:
				AppDialogHelper.rateApp(this);
				return true;
			case R.id.menu_settings:
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					try {
						Intent intent = new Intent(FirstActivity.this, OptionActivity.class);
						Bundle bundle = ActivityOptions.makeCustomAnimation(FirstActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
						startActivity(intent, bundle);
						super.finish();
					} catch (Exception e) {
						Log.e("exception", e + "");
					}
				} else {
					Intent intent = new Intent(FirstActivity.this, OptionActivity.class);
					startActivity(intent);
					super.finish();
				}
				return true;
			// Opens the same ReportActivity as action_report, in the same way.
			case R.id.menu_report:
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					try {
						Intent intent = new Intent(FirstActivity.this, ReportActivity.class);
						Bundle bundle = ActivityOptions.makeCustomAnimation(FirstActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
						startActivity(intent, bundle);
						super.finish();
					} catch (Exception e) {
						Log.e("exception", e + "");
					}
				} else {
					Intent intent = new Intent(FirstActivity.this, ReportActivity.class);
					startActivity(intent);
					super.finish();
				}
				return true;
			case R.id.menu_more_app:
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					try {
						Intent intent = new Intent(FirstActivity.this, MoreActivity.class);
						Bundle bundle = ActivityOptions.makeCustomAnimation(FirstActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
						startActivity(intent, bundle);
						super.finish();
					} catch (Exception e) {
						Log.e("exception", e + "");
					}
				} else launchActivityAndFinish(MoreActivity.class);

				return true;
			case R.id.menu_language:
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					try {
						Intent intent = new Intent(FirstActivity.this, LocaleActivity.class);
						Bundle bundle = ActivityOptions.makeCustomAnimation(FirstActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
						startActivity(intent, bundle);
						super.finish();
					} catch (Exception e) {
						Log.e("exception", e + "");
					}
				} else {
					Intent intent = new Intent(FirstActivity.this, LocaleActivity.class);
					startActivity(intent);
					super.finish();
				}
				return true;
			case R.id.menu_about:
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					try {
						Intent intent = new Intent(FirstActivity.this, AboutActivity.class);
						Bundle bundle = ActivityOptions.makeCustomAnimation(FirstActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
						startActivity(intent, bundle);
						super.finish();
					} catch (Exception e) {
						Log.e("exception", e + "");
					}
				} else {
					Intent intent = new Intent(FirstActivity.this, AboutActivity.class);
					startActivity(intent);
					super.finish();
				}
				return true;
			case R.id.menu_exit:
				// Both buttons use exitListener, which finishes only on the positive button.
				android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
				dialog.setMessage(getString(R.string.exitSure));
				dialog.setPositiveButton(getString(R.string.btnOk), exitListener);
				dialog.setNegativeButton(getString(R.string.btnCancel), exitListener);
				dialog.show();
				return true;
		}
		// Ids not handled above go to the superclass.
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		try {
			switch (requestCode) {
				case 1: {
					for (int i = 0; i < permissions.length; i++) {
						if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
							System.out.println("Permissions --> Permission Granted: " + permissions[i]);

						} else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
							System.out.println("Permissions --> Permission Denied: " + permissions[i]);
						}
					}
				}
				break;
				default: {
					super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}
			}
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}

	/**
	 * Starts BatteryService on every onStart, for example each time the screen returns to the
	 * foreground; a service that is already running gets another start command, not a second
	 * instance.
	 */
	@Override
	protected void onStart() {
		try {
			super.onStart();
			startService(new Intent(this, BatteryService.class));
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		} catch (Throwable e) {
			Log.e("exception", e + "");
			e.printStackTrace();
		}
	}

	public TextView getLevelText() {
		return textViewLevel;
	}

	public TextView getBatteryStatusText() {
		return textViewBatteryStatus;
	}

	public TextView getTechText() {
		return textViewBatteryTechValue;
	}

	public TextView getTempText() {
		return textViewBatteryTempValue;
	}


	/**
	 * Flips the adapter state and the icon pair together. enable() and disable() only start the
	 * change, so the icons show the requested state rather than a confirmed one.
	 */
	public void setBluetooth(View v) {
		try {
			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			boolean bluetoothEnabled = mBluetoothAdapter.isEnabled();
			if (!bluetoothEnabled) {
				Toast.makeText(this, "Bluetooth is ON now", Toast.LENGTH_SHORT).show();
				mBluetoothAdapter.enable();
				imageBluetoothOff.setVisibility(View.INVISIBLE);
				imageBluetoothOn.setVisibility(View.VISIBLE);
				imageBluetoothOn.setImageResource(R.drawable.blutooth_on);
			} else if (bluetoothEnabled) {
				Toast.makeText(this, "Bluetooth is OFF now", Toast.LENGTH_SHORT).show();
				mBluetoothAdapter.disable();
				imageBluetoothOn.setVisibility(View.INVISIBLE);
				imageBluetoothOff.setVisibility(View.VISIBLE);
				imageBluetoothOff.setImageResource(R.drawable.blutooth_off);
			}
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}

	/**
	 * On API 24+ the Do Not Disturb access prompt opens first, but the ringer change still runs at
	 * once. Without that access setRingerMode can throw SecurityException, and the catch then
	 * skips the icon update and toast.
	 */
	public void setSoundOn(View v) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				requestDoNotDisturbAccess();
			}
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			imageVibrate.setVisibility(View.INVISIBLE);
			imageMute.setVisibility(View.INVISIBLE);
			imageSound.setVisibility(View.VISIBLE);
			imageSound.setImageResource(R.drawable.sound_on2);
			Toast.makeText(this, "Sound: On", Toast.LENGTH_SHORT).show();
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}

	/**
	 * Sets vibrate without the Do Not Disturb access step used by the sound and mute methods; the
	 * toast shows before the change is attempted.
	 */
	public void setSoundVibrate(View v) {
		try {
			Toast.makeText(this, "Sound: Vibrate", Toast.LENGTH_SHORT).show();
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			imageSound.setVisibility(View.INVISIBLE);
			imageMute.setVisibility(View.INVISIBLE);
			imageVibrate.setVisibility(View.VISIBLE);
			imageVibrate.setImageResource(R.drawable.sound_vibrate1);
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}

	/**
	 * As in setSoundOn, the access prompt does not block, and the icons swap only if setRingerMode
	 * returned normally.
	 */
	public void setSoundMute(View v) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				requestDoNotDisturbAccess();
			}
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			imageSound.setVisibility(View.INVISIBLE);
			imageVibrate.setVisibility(View.INVISIBLE);
			imageMute.setVisibility(View.VISIBLE);
			imageMute.setImageResource(R.drawable.sound_mute1);
			Toast.makeText(this, "Sound: Mute", Toast.LENGTH_SHORT).show();
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}

	/**
	 * Connection info is read before toggling so the toast can name the network being left;
	 * getSSID gives the name in double quotes when it is known. setWifiEnabled only starts the
	 * change, so the icons show the requested state.
	 */
	public void setWiFi(View v) {
		try {
			WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			boolean wifiEnabled = wifiManager.isWifiEnabled();
			if (!wifiEnabled) {
				Toast.makeText(this, "WiFi is ON now", Toast.LENGTH_SHORT).show();
				wifiManager.setWifiEnabled(true);
				imageWiFiOff.setVisibility(View.INVISIBLE);
				imageWiFiOn.setVisibility(View.VISIBLE);
				imageWiFiOn.setImageResource(R.drawable.wifi_on);
			} else if (wifiEnabled) {
				Toast.makeText(this, "WiFi is OFF now" + ", Network: " + wifiInfo.getSSID(), Toast.LENGTH_SHORT).show();
				wifiManager.setWifiEnabled(false);
				imageWiFiOn.setVisibility(View.INVISIBLE);
				imageWiFiOff.setVisibility(View.VISIBLE);
				imageWiFiOff.setImageResource(R.drawable.wifi_off);
			}
		} catch (Exception ex) {
			Log.e("exception", ex + "");
		}
	}

	public TextView getVoltText() {
		return textViewBatteryVoltValue;
	}

	public TextView getChargingStatusText() {
		return textChargingStatus;
	}

	public TextView getHealthText() {
		return textViewHealthStatusValue;
	}

	/**
	 * Image getters follow the same rule as the text getters: null until onCreate has run.
	 */
	public ImageView getChargeSymbolView() {
		return imageViewChargeSymbol;
	}

	public ImageView getBatteryStateView() {
		return imageViewBatteryState;
	}

	public TextView getInternetText() {
		return textViewInternet;
	}

	public TextView getMobileDataText() {
		return textViewMobileData;
	}
}
