/*
 * Collects device details into one report screen: onCreate looks up the views, fills them from
 * Build fields, /proc and /sys files, display metrics, memory and storage statistics, then joins
 * their shown text into reportText and hands this activity to the click listeners on textLayout
 * and pdfLayout. Phone, SIM and camera details need runtime permissions, so onStart fills them
 * only for granted permissions and otherwise shows a dialog that leads to a request;
 * onRequestPermissionsResult handles request code 1 and fills them afterwards. Battery data comes
 * from a receiver registered in onCreate and unregistered in onDestroy, and signal strength from a
 * GsmSignalListener that updateSimInfo and onResume register and onPause stops. A GLSurfaceView
 * uses this activity as its renderer so that onSurfaceCreated can read GPU strings on the GL
 * thread and post them to the UI thread.
 */
package com.jaldenia.batterysaverpluspro;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Size;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements GLSurfaceView.Renderer only to get a GL context: onSurfaceCreated reads the GPU
 * strings, while onDrawFrame and onSurfaceChanged do nothing.
 */
public class ReportActivity extends android.support.v7.app.AppCompatActivity implements GLSurfaceView.Renderer {
	private TextView manufacturerText, modelText, imeiText, basebandText, buildText, hostText, serialText, systemUptimeText;
		/**
		 * Created in onCreate with the GL ES version from ConfigurationInfo before the renderer is
		 * set, so onSurfaceCreated can append vendor, renderer and version lines to it from the GL
		 * thread without meeting a null.
		 */
		private StringBuilder glInfo;	
		private TextView cpuNumText;
		private TextView cpuValText;
		private TextView simSignalText;
		private TextView ramValueText;
	    private LinearLayout pdfLayout;
	    private LinearLayout textLayout;
	    
	    public static Camera sharedCamera = null;

	    
	/**
	 * Maps Build.VERSION.SDK_INT to a display name for osNameText. Levels below 9 or above 30 have
	 * no entry, so onCreate shows "UnKnown" for them; some levels share a name, for example 24 and
	 * 25 both give "Nougat".
	 */
	private static Map<Integer, String> androidVersionNames = new HashMap<Integer, String>();
	static {
		androidVersionNames.put(9, "Gingerbread");
		androidVersionNames.put(10, "Gingerbread_MR1");
		androidVersionNames.put(11, "Honeycomb");
		androidVersionNames.put(12, "Honeycomb_MR1");
		androidVersionNames.put(13, "Honeycomb_MR2");
		androidVersionNames.put(14, "IceCreamSandwich");
		androidVersionNames.put(15, "IceCreamSandwich_MR1");
		androidVersionNames.put(16, "Jelly Bean");
		androidVersionNames.put(17, "Jelly Bean_MR1");
		androidVersionNames.put(18, "Jelly Bean_MR2");
		androidVersionNames.put(19, "KitKat");
		androidVersionNames.put(20, "KitKat_Watch");
		androidVersionNames.put(21, "Lollipop");
		androidVersionNames.put(22, "Lollipop_MR1");
		androidVersionNames.put(23, "Marshmallow");
		androidVersionNames.put(24, "Nougat");
		androidVersionNames.put(25, "Nougat");
		androidVersionNames.put(26, "Oreo");
		androidVersionNames.put(27, "Oreo");
		androidVersionNames.put(28, "Pie");
		androidVersionNames.put(29, "Android Q");
		androidVersionNames.put(30, "Android R");
	}
	TextView levelText, technologyText, capacityText;
	TextView temperatureText, voltageText, healthText, statusText;
	TextView currentCapacityText;
	/**
	 * Starts as "32-bit" and becomes "64-bit" once any read line of /proc/cpuinfo contains
	 * "aarch64"; onCreate shows it after Build.BOARD in cpuBoardText.
	 */
	String cpuBitness = "32-bit";
	int usbTrickleCount = 20;
	int acTrickleCount = 10;
	boolean showingCelsius = true;
	/**
	 * Built once, at the end of onCreate, from the text the views hold at that moment. Text
	 * written to views later, such as the GPU strings from onSurfaceCreated, does not become part
	 * of it.
	 */
	String reportText;
	/**
	 * Battery capacity read through reflection in onCreate; it stays 0.0 when either reflective
	 * call fails, and the report then shows "0 mAh".
	 */
	double mAh;
	
	
      @SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCreate(Bundle savedInstanceState) {
		// Any failure during action bar setup is logged here and onCreate carries on with the view
		// lookups below. getSupportActionBar returns null when the theme has no action bar, which
		// makes the NullPointerException branch the usual route in that case.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_report);
			android.support.v7.app.ActionBar actionBar = getSupportActionBar();									
			actionBar.setHomeAsUpIndicator(R.drawable.back_w);		
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setTitle(getString(R.string.title_activity_report));
		} catch (OutOfMemoryError | NullPointerException | IllegalStateException | SecurityException e2) {
			Log.e("exception", e2+"");
		} catch (RuntimeException e2) {
			Log.e("exception", e2+"");
		} catch (Exception e2) {
			Log.e("exception", e2+"");
		} catch (Throwable oops) {
			Log.e("exception", ""+oops);
			oops.printStackTrace();
		}
		// Each id must exist in activity_report; a missing one leaves a null field, and the first
		// setText on that field then throws out of onCreate, because the lookups below have no
		// catch of their own.
		manufacturerText = (TextView) findViewById(R.id.textManufacturer);
		modelText = (TextView) findViewById(R.id.textModel);
		imeiText = (TextView) findViewById(R.id.textImei);
		basebandText = (TextView) findViewById(R.id.textBaseband);
		buildText = (TextView) findViewById(R.id.textBuild);
		hostText = (TextView) findViewById(R.id.textHost);
		serialText = (TextView) findViewById(R.id.textSerial);
		systemUptimeText = (TextView) findViewById(R.id.textSystemUptime);
		displaySizeText = (TextView) findViewById(R.id.textDisplaySize);
		displayResolutionText = (TextView) findViewById(R.id.textDisplayResolution);
		displayRefreshText = (TextView) findViewById(R.id.textDisplayRefresh);
		displayPixelText = (TextView) findViewById(R.id.textDisplayPixel);
		displayDensityText = (TextView) findViewById(R.id.textDisplayDensity);
		displayVendorText = (TextView) findViewById(R.id.textDisplaygVendor);
		displayGpuText = (TextView) findViewById(R.id.textDisplaygGpu);
		displayOpenglText = (TextView) findViewById(R.id.textDisplaygOpengl);
		displayVersionText = (TextView) findViewById(R.id.textDisplaygVersion);
		cpuCoreText = (TextView) findViewById(R.id.textCpuCore);
		cpuArchitectureText = (TextView) findViewById(R.id.textCpuArchitecture);
		cpuBoardText = (TextView) findViewById(R.id.textCpuBoard);
		cpuChipsetText = (TextView) findViewById(R.id.textCpuChipset);
		cpuClockText = (TextView) findViewById(R.id.textCpuClock);
		cpuInstructionText = (TextView) findViewById(R.id.textCpuInstruction);
		cpuFeaturesText = (TextView) findViewById(R.id.textCpuFeatures);
		cpuSerialText = (TextView) findViewById(R.id.textCpuSerial);
		cpuNumText = (TextView) findViewById(R.id.textCpuNum);
		cpuValText = (TextView) findViewById(R.id.textCpuVal);
		cpuProcessNumText = (TextView) findViewById(R.id.textCpuProcessNum);
		cpuProcessBlockText = (TextView) findViewById(R.id.textCpuProcessBlock);
		osNameText = (TextView) findViewById(R.id.textOSName);
		osVersionText = (TextView) findViewById(R.id.textOSVersion);
		osSdkText = (TextView) findViewById(R.id.textOSSdk);
		osBootloaderText = (TextView) findViewById(R.id.textOSBotloader);
		osKernelText = (TextView) findViewById(R.id.textOSKernel);
		osKernelVersionText = (TextView) findViewById(R.id.textOSKernelVersion);
		osDalvikText = (TextView) findViewById(R.id.textOSDalvik);
		osBuildIdText = (TextView) findViewById(R.id.textOSBuildid);
		osFingerText = (TextView) findViewById(R.id.textOSFinger);
		osPatchText = (TextView) findViewById(R.id.textOSPatch);
		osBuildTimeText = (TextView) findViewById(R.id.textOSBuildTime);
		simOperatorText = (TextView) findViewById(R.id.textSIMOperator);
		simSerialText = (TextView) findViewById(R.id.textSIMSerial);
		simCountryText = (TextView) findViewById(R.id.textSIMCountry);
		simSignalText = (TextView) findViewById(R.id.textSIMSignal);
		simRoamingText = (TextView) findViewById(R.id.textSIMRoaming);
		simPhoneNumberText = (TextView) findViewById(R.id.textSIMPhoneNumber);
		simPhoneNumberText = (TextView) findViewById(R.id.textSIMPhoneNumber);
		ramValueText = (TextView) findViewById(R.id.textRamValue);
		internalValueText = (TextView) findViewById(R.id.textInternalValue);
		externalValueText = (TextView) findViewById(R.id.textExternalValue);
		levelText = (TextView) findViewById(R.id.textLevel);
		healthText = (TextView) findViewById(R.id.textHealth);
		statusText = (TextView) findViewById(R.id.textStatus);
		temperatureText = (TextView) findViewById(R.id.textTemperature);
		voltageText = (TextView) findViewById(R.id.textVoltage);
		technologyText = (TextView) findViewById(R.id.textTechnology);
		capacityText = (TextView) findViewById(R.id.textCapacity);
		currentCapacityText = (TextView) findViewById(R.id.textCurrentCapacity);
		camResolutionText = (TextView) findViewById(R.id.textCamResolution);
		camFlashText = (TextView) findViewById(R.id.textCamFlash);
		camFlashModesText = (TextView) findViewById(R.id.textCamFlashModes);
		camFocalLengthText = (TextView) findViewById(R.id.textCamFocalLength);
		camFrontResolutionText = (TextView) findViewById(R.id.textCamFrontResolution);
		camFrontFlashText = (TextView) findViewById(R.id.textCamFrontFlash);
		camFrontFlashModesText = (TextView) findViewById(R.id.textCamFrontFlashModes);
		camFrontFocalLengthText = (TextView) findViewById(R.id.textCamFrontFocalLength);
		camFrontFocusModesText = (TextView) findViewById(R.id.textCamFrontFocusModes);
		camZoomText = (TextView) findViewById(R.id.textCamZoom);
		camZoomValText = (TextView) findViewById(R.id.textCamZoomVal);
		camFocusModesText = (TextView) findViewById(R.id.textCamFocusModes);
		camImgFormatText = (TextView) findViewById(R.id.textCamImgFormat);
		camVidFormatText = (TextView) findViewById(R.id.textCamVidFormat);
		camFrontImgFormatText = (TextView) findViewById(R.id.textCamFrontImgFormat);
		camFrontVidFormatText = (TextView) findViewById(R.id.textCamFrontVidFormat);
		dateText=(TextView) findViewById(R.id.textDate);
		countryText=(TextView) findViewById(R.id.textCountry);
		pdfLayout=(LinearLayout)findViewById(R.id.linearLayoutPdf);
		textLayout=(LinearLayout)findViewById(R.id.linearLayoutText);
		// First lookup of the telephony service; updatePhoneNumber and updateSimInfo fetch it
		// again before use, and onResume and onPause use whatever this field holds.
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
		// state right after registration and then each change. onDestroy unregisters it with the
		// same object.
		registerReceiver(batteryInfoReceiver, new IntentFilter(
				android.content.Intent.ACTION_BATTERY_CHANGED));
		// This first pass reads only the first line of /proc/cpuinfo to look for "aarch64"; the
		// full scan below can also set cpuBitness from any later line.
		File cpuInfo = new File("/proc/cpuinfo");
		if (cpuInfo.exists()) {
			try {
				BufferedReader cpuReader = new BufferedReader(new FileReader(
						"/proc/cpuinfo"));
				String line = cpuReader.readLine();
				// On an empty file readLine returns null and contains throws a
				// NullPointerException, which the catch logs, so cpuBitness keeps "32-bit".
				if(line.contains("aarch64")){
					cpuBitness="64-bit";
				}
				cpuReader.close();
			} catch (IOException | SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e2) {
				Log.e("exception", e2+"");
			} catch (RuntimeException e2) {
				Log.e("exception", e2+"");
			} catch (Exception e2) {
				Log.e("exception", e2+"");
			}
		}
		manufacturerText.setText(Build.MANUFACTURER.toUpperCase());
		modelText.setText(Build.MODEL + " (" + Build.PRODUCT + ")");
		buildText.setText(Build.DISPLAY);
		// baseband
		if (Build.VERSION.SDK_INT > 13) {
			basebandText.setText(Build.getRadioVersion());
		} else {
			basebandText.setText("Not Supported");
		}
		countryText.setText(Locale.getDefault().toString()+" ("+Locale.getDefault().getDisplayLanguage() +")");
		hostText.setText(Build.HOST);
		serialText.setText(Build.SERIAL);
		// Splits the uptime since boot into days, hours, minutes and seconds. For example,
		// 93,784,000 ms gives 93,784 s, which is 1,563 min and 4 s, then 26 h and 3 min, then 1
		// day and 2 h. elapsedRealtime includes time spent in deep sleep.
		int seconds = (int) (SystemClock.elapsedRealtime() / 1000);
		int minutes = seconds / 60;
		seconds = seconds % 60;
		int hours = minutes / 60;
		minutes = minutes % 60;
		int days = hours / 24;
		hours = hours % 24;
		systemUptimeText.setText(days + getString(R.string.days) + hours
				+ getString(R.string.hours) + minutes + getString(R.string.minutes) + seconds
				+ getString(R.string.seconds));
		// showDisplayInfo casts its argument to Activity, so it must be given this activity and
		// not another context.
		showDisplayInfo(ReportActivity.this);
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		glInfo = new StringBuilder();
		glInfo.append("GL version: ").append(info.getGlEsVersion()).append("\n");
		displayVersionText.setText(glInfo.toString());
		// The surface view is added beside displayVersionText so that it gets a surface; only then
		// does the GL thread call onSurfaceCreated, which depends on glInfo already existing.
		glInfoView = new GLSurfaceView(this);
		glInfoView.setRenderer(this);
		((ViewGroup) displayVersionText.getParent()).addView(glInfoView);
		// Default that stays when no /proc/cpuinfo line contains "Serial".
		cpuSerialText.setText("Not Detected");
		cpuCoreText.setText("" + getCpuCount());
		// Second, full scan of /proc/cpuinfo. Keys are matched with a case-sensitive contains, so
		// the lowercase per-core "processor" lines do not match "Processor", and a later matching
		// line overwrites an earlier value.
		File cpuinfo = new File("/proc/cpuinfo");
		if (cpuinfo.exists()) {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(
						"/proc/cpuinfo"));
				String l;
				while ((l = reader.readLine()) != null) {
					if (l.contains("Processor")) {
						// Takes the text two characters after the colon, skipping ": ". For
						// example, "Features\t: fp asimd" has its colon at index 9, so the value
						// starts at index 11 and reads "fp asimd". A matching line with no colon
						// gives indexOf -1, and the value then starts at index 1.
						String value = l.substring(l.indexOf(":") + 2, l.length());
						cpuArchitectureText.setText(value);
					}
					if (l.contains("Features")) {
						String value = l.substring(l.indexOf(":") + 2, l.length());
						cpuFeaturesText.setText(value);
					}
					if (l.contains("Hardware")) {
						String value = l.substring(l.indexOf(":") + 2, l.length());
						cpuChipsetText.setText(value);
					}
					if (l.contains("Serial")) {
						String value = l.substring(l.indexOf(":") + 2, l.length());
						cpuSerialText.setText(value);
					}
					if(l.contains("aarch64")){
						cpuBitness="64-bit";
					}
				}
				reader.close();
			} catch (IOException | SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e2) {
				Log.e("exception", e2+"");
			} catch (RuntimeException e2) {
				Log.e("exception", e2+"");
			} catch (Exception e2) {
				Log.e("exception", e2+"");
			}
		}
		cpuBoardText.setText(Build.BOARD + " [" + cpuBitness + "]");
		// CPU_ABI2 can be an empty string, and the text then ends in ", ".
		cpuInstructionText.setText(Build.CPU_ABI + ", " + Build.CPU_ABI2);
		// updateCpuMinFreq writes "<min> MHz - " into cpuClockText and updateCpuMaxFreq appends
		// the maximum to it, so the minimum must be read before the maximum.
		updateCpuCurFreq();
		updateCpuMinFreq();
		updateCpuMaxFreq();
		updateCpuStats();
		int api = Build.VERSION.SDK_INT;
		String n = "UnKnown";
		if (androidVersionNames.containsKey(api)) {
			n = androidVersionNames.get(api);
		}
		osNameText.setText(n);
		osVersionText.setText(Build.VERSION.RELEASE);
		osSdkText.setText(Integer.toString(api));
		osBootloaderText.setText(Build.BOOTLOADER);
		osKernelText.setText(System.getProperty("os.name"));
		osKernelVersionText.setText(System.getProperty("os.version"));
		osDalvikText.setText(System.getProperty("java.vm.version"));
		osBuildIdText.setText(Build.ID);
		osFingerText.setText(Build.FINGERPRINT);
		// SECURITY_PATCH exists only from API 23; on older runtimes reading it throws
		// NoSuchFieldError, and the text then falls back to "Up to Date".
		try {
			osPatchText.setText(Build.VERSION.SECURITY_PATCH);
		} catch (NoSuchFieldError e) {
			osPatchText.setText("Up to Date");
		}
		// Build.TIME holds milliseconds since the epoch, which formatDate turns into a Date.
		String formattedDate = formatDate(Build.TIME);
		osBuildTimeText.setText(formattedDate);
		updateRamInfo();
		updateStorageInfo();
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
			camFlashText.setText("Yes");
		} else {
			camFlashText.setText("No");
		}
		// Loads the internal PowerProfile class by name and builds it with the application
		// context. On failure mPowerProfile_ stays null, and the getAveragePower call below then
		// fails too, leaving mAh at 0.0.
		Object mPowerProfile_ = null;
		try {
			mPowerProfile_ = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class)
			.newInstance(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// getAveragePower("battery.capacity") returns a double, boxed by reflection, which is
			// unboxed into mAh; a ClassCastException or any reflection failure is caught and
			// printed.
			mAh = (Double) Class.forName("com.android.internal.os.PowerProfile")
			.getMethod("getAveragePower", String.class).invoke(mPowerProfile_, "battery.capacity");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	      DateFormat dateFormat = DateFormat.getDateTimeInstance();
	      Calendar cal = Calendar.getInstance();
	      String reportDate=dateFormat.format(cal.getTime());
	      dateText.setText(reportDate);
	      // Each section is a heading framed by lines of "=" followed by "label: value" lines, and
	      // the values are the current view texts. String.format("%.0f", mAh) rounds to a whole
	      // number, so 3000.0 gives "3000", using the default locale's digits.
	      reportText="==========="+"\n"+getString(R.string.title_activity_device)+"\n==========="+"\n"+
	    		  getString(R.string.dev_manufaturer)+": "+manufacturerText.getText().toString()+"\n" +
	    		  getString(R.string.dev_model)+": "+modelText.getText().toString()+"\n" +
	    		  getString(R.string.dev_build)+": "+buildText.getText().toString()+"\n" +
	    		  getString(R.string.dev_baseband)+": "+basebandText.getText().toString()+"\n" +
	    		  getString(R.string.dev_host)+": "+hostText.getText().toString()+"\n" +
	    		  getString(R.string.dev_serial)+": "+serialText.getText().toString()+"\n" +
	    		  getString(R.string.sim_country)+": "+Locale.getDefault().toString()+" ("+Locale.getDefault().getDisplayLanguage() +")"+"\n" +
	    		  getString(R.string.dev_systemuptime)+": "+systemUptimeText.getText().toString()+"\n" +
	    		  getString(R.string.batteryCapapcity)+String.format("%.0f",mAh)+ " mAh" + "\n\n" +
	    		  "============"+"\n"+
	    		  getString(R.string.title_activity_display)+"\n" +
	    		  "============"+"\n" +
	    		  getString(R.string.display_size)+": "+displaySizeText.getText().toString()+"\n"+
	    		  getString(R.string.display_resolution)+": "+displayResolutionText.getText().toString()+"\n" +
	    		  getString(R.string.display_refresh)+": "+displayRefreshText.getText().toString()+"\n" +
	    		  getString(R.string.display_density)+": "+displayDensityText.getText().toString()+"\n" +
	    		  getString(R.string.display_pixel)+": "+"\n"+displayPixelText.getText().toString()+"\n" +
	    		  getString(R.string.displayg_version)+": "+displayVersionText.getText().toString()+"\n" +
	    		  "====" +"\n"+
	    		  getString(R.string.textCPU)+"\n" +
	    		  "====" +"\n" +
	    		  getString(R.string.cpu_core)+": "+cpuCoreText.getText().toString()+"\n"+
	    		  getString(R.string.cpu_archiyecture)+": "+cpuArchitectureText.getText().toString()+"\n" +
	    		  getString(R.string.dev_board)+": "+cpuBoardText.getText().toString()+"\n" +
	    		  getString(R.string.cpu_chipset)+": "+cpuChipsetText.getText().toString()+"\n" +
	    		  getString(R.string.cpu_clock)+": "+cpuClockText.getText().toString()+"\n" +
	    		  getString(R.string.cpu_instruction)+": "+cpuInstructionText.getText().toString()+"\n" +
	    		  getString(R.string.cpu_serial)+": "+cpuSerialText.getText().toString()+"\n" +
	    		  getString(R.string.cpu_processnum)+": "+cpuProcessNumText.getText().toString()+"\n" +
	    		  getString(R.string.cpu_processblock)+": "+cpuProcessBlockText.getText().toString()+"\n" +
	    		  getString(R.string.cpu_features)+": "+cpuFeaturesText.getText().toString()+"\n\n" +
	    		  
	    		  "=======" +"\n"+
	    		  getString(R.string.title_activity_os)+"\n" +
	    		  "=======" +"\n" +
	    		  getString(R.string.os_name)+": "+osNameText.getText().toString()+"\n"+
	    		  getString(R.string.os_version)+": "+osVersionText.getText().toString()+"\n" +
	    		  getString(R.string.os_sdk)+": "+osSdkText.getText().toString()+"\n" +
	    		  getString(R.string.dev_bootloader)+": "+osBootloaderText.getText().toString()+"\n" +
	    		  getString(R.string.os_kernel)+": "+osKernelText.getText().toString()+"\n" +
	    		  getString(R.string.os_kernel_version)+": "+osKernelVersionText.getText().toString()+"\n" +
	    		  getString(R.string.os_dalvik_version)+": "+osDalvikText.getText().toString()+"\n" +
	    		  getString(R.string.os_buildid)+": "+osBuildIdText.getText().toString()+"\n" +
	    		  getString(R.string.dev_finger)+": "+osFingerText.getText().toString()+"\n" +
	    		  getString(R.string.os_buildtime)+": "+osBuildTimeText.getText().toString()+"\n" +
	    		  getString(R.string.os_patch)+": "+osPatchText.getText().toString()+"\n\n" +
	    		  
	    		  "=======" +"\n"+
	    		  getString(R.string.main_storage)+"\n" +
	    		  "=======" +"\n" +
	    		  getString(R.string.textRam)+": "+"\n"+ramValueText.getText().toString()+"\n" +
	    		  getString(R.string.main_storage)+": "+"\n"+internalValueText.getText().toString()+"\n" +
	    		  getString(R.string.main_sdcard)+": "+"\n"+externalValueText.getText().toString()+"\n\n" +
	    		  
	    		  "========================" +"\n"+
	    		  getString(R.string.app_name)+"\n" +
	    		  getString(R.string.report_created)+"\n" +
	    		  reportDate+"\n" +
	    		  "www.vendor.example"+"\n" +
	    		  getString(R.string.copyRight)+"\n\n" +
	    		  "https://play.google.com/store/apps/details?id=com.example.app"+"\n" +
	    		  "========================";
			// Both listeners receive this activity rather than a copy of the text, so they can
			// read its state, including reportText, when tapped.
			textLayout.setOnClickListener(new ReportSaveClickListener(this));
		    pdfLayout.setOnClickListener(new ReportRateClickListener(this));
	}       
        
	
   /**
    * A field initializer runs while the activity object is being constructed, before onCreate, so
    * the receiver already exists when onCreate registers it and when onDestroy unregisters it.
    */
   public BroadcastReceiver batteryInfoReceiver = new BatteryReceiver2(this);
	/**
	 * The exit dialog from the options menu passes this one listener to both its OK and Cancel
	 * buttons.
	 */
	DialogInterface.OnClickListener exitDialogListener = new ExitDialogListener2(this);
	TelephonyManager telephonyManager;
	/**
	 * Created lazily by updatePhoneNumber or updateSimInfo; until one of them runs it is null, and
	 * the listen calls in onResume and onPause then fail inside their catch blocks.
	 */
	GsmSignalListener signalStrengthListener;
	/**
	 * Created in onCreate and attached to the layout there; its renderer is this activity.
	 */
	GLSurfaceView glInfoView;
	private TextView displaySizeText;
	private TextView displayResolutionText;
	private TextView displayRefreshText;
	private TextView displayPixelText;
	private TextView displayDensityText;
	TextView displayVendorText;
	TextView displayGpuText;
	TextView displayOpenglText;
	private TextView displayVersionText;
	private TextView cpuCoreText;
	private TextView cpuArchitectureText;
	private TextView cpuBoardText;
	private TextView cpuChipsetText;
	private TextView cpuClockText;
	private TextView cpuInstructionText;
	private TextView cpuFeaturesText;
	private TextView cpuSerialText;
	private TextView cpuProcessNumText;
	private TextView cpuProcessBlockText;
	private TextView osNameText;
	private TextView osBootloaderText;
	private TextView osKernelText;
	private TextView osVersionText;
	private TextView osSdkText;
	private TextView osKernelVersionText;
	private TextView osDalvikText;
	private TextView osBuildIdText;
	private TextView osFingerText;
	private TextView osBuildTimeText;
	private TextView osPatchText;
	private TextView simOperatorText;
	private TextView simSerialText;
	private TextView simCountryText;
	private TextView simRoamingText;
	private TextView simPhoneNumberText;
	private TextView internalValueText;
	private TextView externalValueText;
	private TextView camResolutionText;
	private TextView camFlashText;
	private TextView camFlashModesText;
	private TextView camFocalLengthText;
	private TextView camFrontResolutionText;
	private TextView camFrontFlashText;
	private TextView camFrontFlashModesText;
	private TextView camFrontFocalLengthText;
	private TextView camFrontFocusModesText;
	private TextView camZoomText;
	private TextView camZoomValText;
	private TextView camFocusModesText;
	private TextView camImgFormatText;
	private TextView camVidFormatText;
	private TextView camFrontImgFormatText;
	private TextView camFrontVidFormatText;
	private TextView dateText;
	private TextView countryText;

		/**
		 * Inner, non-static class, so it writes directly to this activity's simSignalText and
		 * reads its string resources. TelephonyManager calls it once updateSimInfo or onResume has
		 * registered it for LISTEN_SIGNAL_STRENGTHS.
		 */
		private class GsmSignalListener extends PhoneStateListener {
		@Override
		public void onSignalStrengthsChanged(SignalStrength signal) {
			try {
				// The GSM value is an ASU reading, 0 to 31, or 99 when unknown.
				int asu = signal.getGsmSignalStrength();
				// 99 marks an unknown GSM value, for example on an LTE or CDMA network.
				if (asu == 99) {
					simSignalText.setText(getString(R.string.unKnown));
					return;
				}
				// Converts ASU to dBm with dBm = 2 × ASU − 113. For example, 20 ASU gives −73 dBm,
				// 0 gives −113 and 31 gives −51.
				int dbm = (2 * asu) - 113;
				super.onSignalStrengthsChanged(signal);
				String asuText = String.valueOf(signal.getGsmSignalStrength());
				Log.e("Signal ASU:", "" + asu);
				Log.e("Signal dBm:", "" + dbm);
				if (dbm >= -70) {
					getString(R.string.strong);
				} else if (dbm < -70 && dbm > -80) {
					getString(R.string.verygood);
				} else if (dbm <= -80 && dbm > -90) {
					getString(R.string.good);
				} else if (dbm <= -90 && dbm >= -100) {
					getString(R.string.poor);
				} else if (dbm < -100 && dbm >= -105) {
					getString(R.string.bad);
				} else if (dbm < -105) {
					getString(R.string.worst);
				}
				// For 20 ASU the text reads "-73 dBm  20 asu", with two spaces between the parts.
				simSignalText.setText(dbm + " dBm" + "  "+ asuText + " asu");
			} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
				Log.e("exception", e+"");
				simSignalText.setText(R.string.nosim);
			} catch (RuntimeException e) {
				Log.e("exception", e+"");
				simSignalText.setText(R.string.nosim);
			} catch (Exception e) {
				Log.e("exception", e+"");
				simSignalText.setText(R.string.nosim);
			}
		}
	}

    	/**
    	 * Computes the diagonal from the full panel size in pixels and the physical dpi, and takes
    	 * resolution and density from the window metrics. The reflective getRealSize call gives
    	 * the real panel size; if it fails, the panel size stays at the metrics size, which can
    	 * exclude areas used by system decorations.
    	 */
    	private void showDisplayInfo(Context baseContext) {
    		DisplayMetrics metrics;
    		Activity a = (Activity) baseContext;
    		@SuppressWarnings("deprecation")
    		WindowManager window = a.getWindowManager();
    		Display d = window.getDefaultDisplay();
    		@SuppressWarnings("deprecation")
    		float refreshRate = d.getRefreshRate();
    		metrics = new DisplayMetrics();
    		d.getMetrics(metrics);
    		int panelHeight = metrics.heightPixels;
    		int panelWidth = metrics.widthPixels;
    		// getRealSize is looked up by name, so on a platform without it the exception is
    		// swallowed and the metrics size from above is used for the diagonal.
    		try {
    			Point realSizePoint = new Point();
    			Class<?> display = Class.forName("android.view.Display");
    			Method method = display.getMethod("getRealSize", Point.class);
    			method.invoke(d, realSizePoint);
    			panelWidth = realSizePoint.x;
    			panelHeight = realSizePoint.y;
    		} catch (Exception ignored) {
    		}
    		DisplayMetrics windowMetrics = new DisplayMetrics();
    		a.getWindowManager().getDefaultDisplay().getMetrics(windowMetrics);
    		int width = windowMetrics.widthPixels;
    		int height = windowMetrics.heightPixels;
    		int density = windowMetrics.densityDpi;
    		// Pixels divided by dots per inch give inches per side. For example, 1080 × 1920 at
    		// 440 dpi on both axes gives about 2.45 and 4.36 in, and the square root of 6.02 plus
    		// 19.04 is about 5.01, shown as "5.0" followed by the inch string.
    		double x = panelWidth / windowMetrics.xdpi;
    		double y = panelHeight / windowMetrics.ydpi;
    		double diagonalInches = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    		Float fx = windowMetrics.xdpi;
    		Float fy = windowMetrics.ydpi;
    		displaySizeText.setText((String.format("%.1f", diagonalInches) + getString(R.string.inch)));
    		// The resolution comes from the window metrics, not from the real panel size used for
    		// the diagonal, so the two can differ on devices with on-screen navigation.
    		displayResolutionText.setText(width + " x " + height
    				+ getString(R.string.pixel));
    		displayRefreshText.setText(String.format("%.1f", refreshRate) + " Hz");
    		displayDensityText.setText(density + " dpi");
    		// Shows the horizontal and vertical physical dpi on two lines with one decimal each.
    		displayPixelText.setText("x: " + String.format("%.1f", fx) + "\n"
    				+ "y: " + String.format("%.1f", fy));
    	}
    	
		/**
		 * Nothing is drawn; the view exists only so that onSurfaceCreated runs with a GL context.
		 */
		@Override
		public void onDrawFrame(GL10 gl) {
		}
		/**
		 * Formats with the default locale and time zone in year, month, day, hour, minute and
		 * second order, with spaces between the date parts.
		 */
		public String formatDate(long time) {
			Date date = new Date(time);
			return new SimpleDateFormat("yyyy MM dd HH:mm:ss").format(date);
		}
	
	/**
	 * Opens the given activity through an explicit intent and finishes this one; finish is
	 * overridden below, so the slide-out transition is applied as well.
	 */
	void startActivityAndFinish(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(ReportActivity.this, cls);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Reads each core's cpuinfo_min_freq, which is in kHz, and divides it by 1000 for MHz; for
	 * example, 300000 becomes "300 MHz - ". Only core 0's value is shown, and the trailing " - "
	 * is completed by updateCpuMaxFreq. Cores whose file is missing, such as offline cores, are
	 * skipped, and a parse failure on one core is logged without stopping the others.
	 */
	public void updateCpuMinFreq() {
		String[] minFreqLines = new String[getCpuCount()];
		for (int cpu = 0; cpu < getCpuCount(); cpu++) {
			File cpuinfo_min_freq = new File(
					"/sys/devices/system/cpu/cpu" + String.valueOf(cpu)
							+ "/cpufreq/cpuinfo_min_freq");
			if (cpuinfo_min_freq.exists()) {
				try {
					String freqPath = "/sys/devices/system/cpu/cpu"
							+ String.valueOf(cpu)
							+ "/cpufreq/cpuinfo_min_freq";
					BufferedReader br = new BufferedReader(new FileReader(
							new File(freqPath)));
					String aLine;
					while ((aLine = br.readLine()) != null) {
						minFreqLines[cpu] = aLine;
						int freq = Integer.valueOf(minFreqLines[cpu]) / 1000;
						if (cpu == 0) {
							cpuClockText.setText(freq + " MHz" + " - ");
					}
					}
					br.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
					Log.e("exception", e+"");
				} catch (RuntimeException e) {
					Log.e("exception", e+"");
				} catch (Exception e) {
					Log.e("exception", e+"");
				}
			}
		}
	}
	
	/**
	 * Counts the entries under /sys/devices/system/cpu/ that CpuDirFilter accepts. listFiles
	 * returns null when the directory cannot be listed, and the resulting NullPointerException
	 * makes the method return 1. The count is taken from the file system again on each call,
	 * including each loop check in the frequency readers.
	 */
	public static int getCpuCount() {
		try {
			return new File("/sys/devices/system/cpu/")
			.listFiles(new CpuDirFilter()).length;
		} catch (Exception e) {
			return 1;
		}
	}
	
	/**
	 * Needs READ_PHONE_STATE, and onStart calls it only when that is granted. From API 23 it reads
	 * the ids of slots 0 and 1 and shows one line if they are equal, two lines otherwise. A null
	 * first id throws in equals; the catch logs it and leaves imeiText unchanged.
	 */
	public void updateDeviceId() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				String deviceId = telephonyManager.getDeviceId(0);
				String deviceId2 = telephonyManager.getDeviceId(1);
				if (deviceId.equals(deviceId2)) {
					imeiText.setText(deviceId);
				} else {
					imeiText.setText(deviceId + "\n" + deviceId2);
				}
			} else {
				imeiText.setText(telephonyManager.getDeviceId());
			}
		} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
			Log.e("exception", e+"");
		} catch (RuntimeException e) {
			Log.e("exception", e+"");
		} catch (Exception e) {
			Log.e("exception", e+"");
		}
	}
	
	/**
	 * Shows the line number. When it is empty or unavailable (null), an account name is shown
	 * instead.
	 */
	public void updatePhoneNumber() {
		try {
			// One listener for the screen's life, so a rerun cannot orphan a registered one.
			if (signalStrengthListener == null) {
				signalStrengthListener = new GsmSignalListener();
			}
			// Fetches the telephony service again and keeps it in the shared field that onResume
			// and onPause use.
			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			String line1Number = telephonyManager.getLine1Number();
			// A null or empty line number falls back to updateAccountName, which writes
			// simPhoneNumberText itself.
			if (line1Number == null || line1Number.equals("")) {
				updateAccountName();
			} else {
				simPhoneNumberText.setText(line1Number);
			}
			// Roaming is updated after the number on success and also on a NullPointerException,
			// but the other catch branches skip it.
			updateRoamingStatus();
		} catch (NullPointerException e) {
			Log.e("Viber Err:", e+"");
			updateRoamingStatus();
		} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException e) {
			Log.e("exception", e+"");
		} catch (RuntimeException e) {
			Log.e("exception", e+"");
		} catch (Exception e) {
			Log.e("exception", e+"");
		}
	}
	
	/**
	 * MemoryInfo.totalMem exists from API 16, hence the check against 15; older levels parse
	 * /proc/meminfo instead. Bytes are divided by 1048576 for MB, so 3,221,225,472 bytes gives
	 * 3072 MB.
	 */
	public void updateRamInfo() {
		try {
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			if (Build.VERSION.SDK_INT > 15) {
				activityManager.getMemoryInfo(mi);
				long totalRam = mi.totalMem / 1048576L;
				long freeRam = mi.availMem / 1048576L;
				ramValueText.setText(getString(R.string.total)
						+ totalRam + " MB" + "\n"
						+ getString(R.string.free) + freeRam + " MB");
			} else {
				updateRamInfoLegacy();
			}
		} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
			Log.e("exception", e+"");
		} catch (RuntimeException e) {
			Log.e("exception", e+"");
		} catch (Exception e) {
			Log.e("exception", e+"");
		}
	}
	/**
	 * Holds the last MemTotal value parsed by updateRamInfoLegacy, in kB; it stays 0 when no line
	 * matches, and the total then shows 0 MB.
	 */
	int memTotalKb;
	/**
	 * Takes the free memory from ActivityManager and the total from /proc/meminfo. For example,
	 * "MemTotal:  2048000 kB" splits on " kB" to "MemTotal:  2048000"; the part after the colon,
	 * with whitespace removed, parses to 2048000, and 2048000 / 1024 shows as 2000 MB.
	 */
	public void updateRamInfoLegacy() {
		try {
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memoryInfo);
			int freeRam = (int) (memoryInfo.availMem / 1048576L);
			File memInfoFile = new File("/proc/meminfo");
			if (memInfoFile.exists()) {
				BufferedReader memInfoReader = null;
				try {
					memInfoReader = new BufferedReader(new FileReader(
							"/proc/meminfo"));
					String str;
					String[] arrayOfString;
					while ((str = memInfoReader.readLine()) != null) {
						if (str.contains("MemTotal")) {
							arrayOfString = str.split(" kB");
							String memory = arrayOfString[0];
							memTotalKb = Integer.parseInt(memory.substring(
									memory.indexOf(":") + 1, memory.length())
									.replaceAll("\\s", ""));
						}
					}
					// The view is updated after the whole file has been read, so a missing
					// MemTotal line still shows the free value beside a total of 0.
					ramValueText.setText(getString(R.string.total)
							+ (memTotalKb / 1024) + " MB" + "\n"
							+ getString(R.string.free) + freeRam + " MB");
					memInfoReader.close();
				} catch (IOException e) {
					Log.e("exception", e+"");
				}
			}
		} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
			Log.e("exception", e+"");
		} catch (RuntimeException e) {
			Log.e("exception", e+"");
		} catch (Exception e) {
			Log.e("exception", e+"");
		}
	}
	/**
	 * Divides by 1024 up to three times with integer division, so the value is truncated. It then
	 * puts a comma every three digits from the right and appends the unit with no space. For
	 * example, 1,048,575 bytes gives 1023 with "KB", shown as "1,023KB", and 5,000,000,000 bytes
	 * gives 4 with "GB". Values under 1024 have no unit.
	 */
	public static String formatBytes(long bytes) {
		String retStr = null;
		if (bytes >= 1024)  {
			bytes /= 1024;
			if (bytes >= 1024) {
				bytes /= 1024;
				if (bytes >= 1024) {
					bytes /= 1024;
					retStr = "GB";
				} else
					retStr = "MB";
			} else
				retStr = "KB";
		}
		StringBuilder aStringBuilder = new StringBuilder(
				Long.toString(bytes));
		for (int pos = aStringBuilder.length() - 3; pos > 0; pos -= 3)
			aStringBuilder.insert(pos, ',');
		if (retStr != null) {
		aStringBuilder.append(retStr);	
		}
		return (aStringBuilder.toString());
	}
	
	/**
	 * Registers the signal listener itself, so signal updates start before onResume registers it
	 * again. Each SIM field has its own try block, so one failing getter does not stop the others,
	 * and every failure or empty value shows the no-SIM text.
	 */
	public void updateSimInfo() {
		try {
		if (signalStrengthListener == null) {
			signalStrengthListener = new GsmSignalListener();
		}
		
			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			try {
				String simOperatorName=telephonyManager.getNetworkOperatorName();
				// An empty operator name is taken to mean no SIM, and the signal and phone number
				// views are also overwritten. onStart runs this after updatePhoneNumber, so the
				// no-SIM text wins over an account name written there.
				if(simOperatorName.equals("")){
					simOperatorText.setText(R.string.nosim);
					simSignalText.setText(R.string.nosim);
					simPhoneNumberText.setText(R.string.nosim);
				}else{
					simOperatorText.setText(simOperatorName.toUpperCase());	
				}
			}catch (NullPointerException e) {
				Log.e("SIM1 Err:", e+"");
				simOperatorText.setText(R.string.nosim);
			} catch (Exception e) {
				Log.e("exception", e+"");
				simOperatorText.setText(R.string.nosim);
			}
			try{
				// getSimSerialNumber can throw a SecurityException without the phone permission;
				// the general catch below turns that into the no-SIM text as well.
				String simSerial=telephonyManager.getSimSerialNumber();
				if(simSerial.equals("")){
					simSerialText.setText(R.string.nosim);
				}else{
					simSerialText.setText(simSerial);	
				}
			}catch (NullPointerException e) {
				simSerialText.setText(R.string.nosim);
			} catch (Exception e) {
				Log.e("exception", e+"");
				simSerialText.setText(R.string.nosim);
			}
			try{
				String simCountry=telephonyManager.getSimCountryIso();
				if(simCountry.equals("")){
					simCountryText.setText(R.string.nosim);					
				}else{
					simCountryText.setText(simCountry);
				}
				
			}catch (NullPointerException e) {
				simCountryText.setText(R.string.nosim);
			} catch (Exception e) {
				Log.e("exception", e+"");
				simCountryText.setText(R.string.nosim);
			}
		} catch (NullPointerException e) {
			Log.e("SIM2 Err:", e+"");
			simOperatorText.setText(R.string.nosim);
			simSerialText.setText(R.string.nosim);
			simCountryText.setText(R.string.nosim);
			simSignalText.setText(R.string.nosim);
			simPhoneNumberText.setText(R.string.nosim);
		} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException e) {
			Log.e("exception", e+"");
		} catch (RuntimeException e) {
			Log.e("exception", e+"");
		} catch (Exception e) {
			Log.e("exception", e+"");
		}
	}
	
	
	/**
	 * Walks every account and keeps the name of the last one whose type equals the fixed type
	 * string; if none matches, the phone number view shows the unknown text. Account.type is
	 * compared with equals, so a null type would throw, and that is logged.
	 */
	private void updateAccountName(){
		try {
			Account[] accounts = AccountManager.get(this).getAccounts();
			String possibleEmail = "";
			String viberId = "";
			for (Account account : accounts) {
				possibleEmail = account.name;
				String type = account.type;
				if (type.equals("com.viber.voip")){
					viberId=account.name;
				}
			}
			if(viberId.equals("")){
				simPhoneNumberText.setText(getString(R.string.unKnown));
			}else{
				simPhoneNumberText.setText(viberId);
			}
		} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
			Log.e("exception", e+"");
		} catch (RuntimeException e) {
			Log.e("exception", e+"");
		} catch (Exception e) {
			Log.e("exception", e+"");
		}
	} 
	
	
	/**
	 * Uses its own service lookup rather than the telephonyManager field, so it does not depend on
	 * which method set that field last.
	 */
	private void updateRoamingStatus() {
		try {
			TelephonyManager roamingTelephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			if (roamingTelephony.isNetworkRoaming()) {
				simRoamingText.setText(R.string.roamingyes);
			} else {
				simRoamingText.setText(R.string.roamingno);
			}
		} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
			Log.e("exception", e+"");
		} catch (RuntimeException e) {
			Log.e("exception", e+"");
		} catch (Exception e) {
			Log.e("exception", e+"");
		}
	}
	

	/**
	 * Fills the external view first and then the internal view. getExternalFilesDirs returns one
	 * entry per storage volume, with the primary at index 0, so two non-null entries mean a second
	 * volume is present. The mount points are then looked for under /storage; if the mount scan
	 * finds none, /mnt/extSdCard and /mnt/sdcard are tried instead. Without a second volume the
	 * external view shows the not-found text.
	 */
	public void updateStorageInfo() {
		try {
			File externalDirs[] = android.support.v4.content.ContextCompat.getExternalFilesDirs(ReportActivity.this, null);
			if (externalDirs.length > 1 && externalDirs[0] != null && externalDirs[1] != null) {
					try {
					File mountPointsFile = new File(getRemovableMountPoints().toString());
					// A HashSet prints as "[]" when empty, so this test is true only when
					// getRemovableMountPoints found at least one path. Each call runs the mount
					// command again.
					if (!getRemovableMountPoints().toString().contains("[]")) {
						long availableBytes = 0;
						String mountPoints = getRemovableMountPoints().toString();
						// Example: "[/storage/ABCD-1234]" splits on "]" into
						// "[/storage/ABCD-1234". Splitting that on "/" gives "[", "storage" and
						// "ABCD-1234". Each segment that passes the filter below is compared with
						// /storage/<segment>. Several points, as in "[/storage/A, /storage/B]", are
						// split at ", " too.
						String mountPaths[] = mountPoints.split("]|, ");
						for (int part = 0; part <mountPaths.length; part++) {
							String mountPath = mountPaths[part];
							String pathParts[] = mountPath.split("/");
							for (int partIndex = 0; partIndex <pathParts.length; partIndex++) {
								String pathPart = pathParts[partIndex];
								// only path segments that are not mount roots are looked up under /storage
								if (!pathPart.toLowerCase(Locale.US).contains(
										"[")
										&& !pathPart.toLowerCase(Locale.US)
										.contains("mnt")
										&& !pathPart.toLowerCase(Locale.US)
										.contains("media")) {
									// For the line "/dev/block/vold/public:179,65
									// /mnt/media_rw/ABCD-1234 vfat rw", getRemovableMountPoints
									// keeps "/mnt/media_rw/ABCD-1234". Its segments "mnt" and
									// "media_rw" are dropped by the filter above, and "ABCD-1234"
									// is matched here against the entries of /storage.
									File storageDir = new File("/storage");
									File volumeDir = new File("/storage/" + pathPart);
									if (storageDir.exists() && storageDir.isDirectory()) {
										File[] storageEntries = storageDir.listFiles();
										if (storageEntries != null && storageEntries.length > 0) {
											int entryCount = storageEntries.length;
											for (int entryIndex = 0; entryIndex <entryCount; entryIndex++) {
												File storageEntry = storageEntries[entryIndex];
												// File.equals compares path strings, so a match
												// needs an entry of /storage whose path is exactly
												// /storage/<segment>; no file-system lookup takes
												// place.
												if (storageEntry.equals(volumeDir)) {
													StatFs volumeStat = new StatFs(storageEntry.getAbsolutePath());
													// The block size and block counts are widened to
													// long before multiplying, so large volumes do not
													// overflow int. For example, 4096 × 7,800,000 is
													// 31,948,800,000, which is well above the int range.
													availableBytes = (long) volumeStat.getBlockSize() * (long) volumeStat.getAvailableBlocks();
													long volumeTotal = (long) volumeStat.getBlockSize() * (long) volumeStat.getBlockCount();
													if (volumeTotal > 0) {
														externalValueText.setText(getString(R.string.total)+ formatFileSize(volumeTotal) + "\n" + getString(R.string.free) + formatFileSize(availableBytes));
														// break leaves only the loop over /storage entries;
														// the outer loops over segments and mount paths
														// continue and can overwrite the text with a later
														// match.
														break;
													}else {
														externalValueText.setText(R.string.sdnotfound);
													}
												}
											}
										}
									}
								}
							}
						}
					} else {
						File mntDir = new File("/mnt");
						File extSdCardDir = new File("/mnt/extSdCard");
						File sdcardDir = new File("/mnt/sdcard");
						long availableBytes = 0;
						if (mntDir.exists() && mntDir.isDirectory()) {
							File[] files = mntDir.listFiles();
							if (files != null && files.length > 0) {
								int mntEntryCount = files.length;
								for (int mntIndex = 0; mntIndex <mntEntryCount; mntIndex++) {
									File file = files[mntIndex];
									// The /mnt/extSdCard match stops the scan once it has a
									// non-zero total, but a /mnt/sdcard match does not, so with
									// both present the result depends on the order listFiles
									// returns.
									if (file.equals(extSdCardDir)) {
										StatFs mntStat = new StatFs(file.getAbsolutePath());
										availableBytes = (long) mntStat.getBlockSize() * (long) mntStat.getAvailableBlocks();
										long mntTotal = (long) mntStat.getBlockSize() * (long) mntStat.getBlockCount();
										if (mntTotal > 0) {
											externalValueText.setText(getString(R.string.total)+ formatFileSize(mntTotal) + "\n" + getString(R.string.free) + formatFileSize(availableBytes));
											break;
										} else {
											externalValueText.setText(R.string.sdnotfound);
										}
									} else if (file.equals(sdcardDir)) {
										StatFs mntStat = new StatFs(file.getAbsolutePath());
										availableBytes = (long) mntStat.getBlockSize() * (long) mntStat.getAvailableBlocks();
										long mntTotal = (long) mntStat.getBlockSize() * (long) mntStat.getBlockCount();
										if (mntTotal > 0) {
											externalValueText.setText(getString(R.string.total)+ formatFileSize(mntTotal) + "\n" + getString(R.string.free) + formatFileSize(availableBytes));
										} else {
											externalValueText.setText(R.string.sdnotfound);
										}
									}
								}
							}
						}
					}
				} catch (NullPointerException e) {
					Log.e("exception", e+"");
				} catch (IllegalArgumentException e) {
					Log.e("exception", e+"");
				} catch (RuntimeException e) {
					Log.e("exception", e+"");
				} catch (Exception e) {
					Log.e("exception", e+"");
				}
			} else {
				try {
					externalValueText.setText(R.string.sdnotfound);
				} catch (Exception e) {
					Log.e("exception", e+"");
				}
			}
		// Internal storage comes from the data directory. formatFileSize throws
		// IllegalArgumentException for sizes under 1, so a volume with no free blocks leaves
		// internalValueText unchanged after the exception is logged.
		try {
			File dataDir = Environment.getDataDirectory();
			StatFs stat = new StatFs(dataDir.getAbsolutePath());
			long blockSize = (long) stat.getBlockSize();
			long availableBlocks = (long) stat.getAvailableBlocks();
			long internalTotal = blockSize * (long) stat.getBlockCount();
			long free = blockSize * availableBlocks;
			internalValueText
			.setText(getString(R.string.total)
					+ formatFileSize(internalTotal) + "\n"
					+ getString(R.string.free)
					+ formatFileSize(free));	
		} catch (NullPointerException e) {
			Log.e("exception", e+"");
		} catch (IllegalArgumentException e) {
			Log.e("exception", e+"");
		} catch (RuntimeException e) {
			Log.e("exception", e+"");
		} catch (Exception e) {
			Log.e("exception", e+"");
		}
		} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException
				| NullPointerException e) {
			Log.e("exception", e+"");
		} catch (RuntimeException e) {
			Log.e("exception", e+"");
		} catch (Exception e) {
			Log.e("exception", e+"");
		}
		}

	
	/**
	 * Runs the mount command, waits for it to exit and then reads its output in 1024-byte chunks,
	 * decoded with the platform charset. The result is a set, so duplicate paths collapse, and its
	 * order is not defined. If the command fails, the output is empty and so is the set.
	 */
	public static HashSet<String> getRemovableMountPoints() {
	    HashSet<String> out = new HashSet<>();
	    // Case-insensitive match for lines that contain "vold", then one of the listed file system
	    // names, then "rw", in that order and with any text in between.
	    String reg = "(?i).*vold.*(sdfat|vfat|ntfs|exfat|fat16|fat32|ext2|ext3|ext4).*rw.*";
	    StringBuilder sb = new StringBuilder();
	    try {
	        Process process = new ProcessBuilder().command("mount").redirectErrorStream(true).start();
	        process.waitFor();
	        InputStream is = process.getInputStream();
	        byte[] buffer = new byte[1024];
	        int count;
	        while ((count = is.read(buffer)) != -1) {
	            sb.append(new String(buffer, 0, count));
	        }
	        is.close();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    String[] lines = sb.toString().split("\n");
	    for (String line : lines) {
	        // Lines mentioning "asec" are skipped before the pattern is tried.
	        if (!line.toLowerCase(Locale.US).contains("asec")) {
	            if (line.matches(reg)) {
	                // From each matching line, every space-separated token that starts with "/"
	                // and does not contain "vold" is kept, so the device path made of vold parts
	                // is dropped and the mount path remains.
	                String[] parts = line.split(" ");
	                for (String part : parts) {
	                    if (part.startsWith("/"))
	                        if (!part.toLowerCase(Locale.US).contains("vold"))
	                            out.add(part);
	                }
	            }
	        }
	    }
	    return out;
	}
	
      
	/**
	 * Opens each back-facing camera in turn and tracks the largest picture size across all of
	 * them. Megapixels are pixels divided by 1,024,000, so 4000 × 3000 = 12,000,000 gives about
	 * 11.72, shown by the callers as "11.7 MP". It returns -1 when no back camera opens, which
	 * shows as "-1.0 MP". The detail views are rewritten for each back camera, so with several of
	 * them the last one's details remain.
	 */
	public float getRearCameraMegapixels() {
		float megapix = -1;
		long pixels = -1;
		int camCount = Camera.getNumberOfCameras();
		for (int camId = 0; camId < camCount; ++camId) {
			Camera camera = null;
			try {
				CameraInfo cameraInfo = new CameraInfo();
				Camera.getCameraInfo(camId, cameraInfo);
				if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
					camera = Camera.open(camId);
					Camera.Parameters parameters = camera.getParameters();
					// Cleared first because the loops below append one line per picture or
					// preview size.
					camImgFormatText.setText("");
					camVidFormatText.setText("");
					for (int sizeIndex = 0; sizeIndex <parameters
							.getSupportedPictureSizes().size(); sizeIndex++) {
						// Width and height are ints, so the product is computed in int and then
						// widened to long.
						long pixelSize = parameters.getSupportedPictureSizes()
								.get(sizeIndex).width
								* parameters.getSupportedPictureSizes()
								.get(sizeIndex).height;
						if (pixelSize > pixels) {
							pixels = pixelSize;
							megapix = (pixels / 1024000f);
						}
						camImgFormatText.append(Long.toString(parameters
								.getSupportedPictureSizes().get(sizeIndex).width)
								+ "x"
								+ Long.toString(parameters
										.getSupportedPictureSizes().get(sizeIndex).height)
										+ "\n");
					}
					
						// Focal length as reported by the camera parameters, in millimetres.
						float focalLength = parameters.getFocalLength();
						camFocalLengthText.setText(Float.toString(focalLength) + " mm");	
					if (parameters.isZoomSupported()) {
						camZoomText.setText("Yes");	
					}else {
						camZoomText.setText("No");	
					}
					List<String> focusMod = new ArrayList<String>();
					focusMod = parameters.getSupportedFocusModes();
					camFocusModesText.setText(focusMod.toString());
					
					List<String> flashMods = new ArrayList<String>();
					flashMods = parameters.getSupportedFlashModes();
					// A camera without flash has no flash modes (null), shown as "None".
					camFlashModesText.setText(flashMods == null ? "None" : flashMods.toString());

					List<Integer> zoomRatios = new ArrayList<Integer>();
					zoomRatios = parameters.getZoomRatios();
					// The last zoom ratio is the largest, in hundredths. For example, 400 gives
					// "4.0x". An empty list throws, and the outer catch handles it; the finally
					// block still releases the camera.
					int lastRatioIndex = zoomRatios.size() - 1;
					double maxZoom =  Double.parseDouble(String.valueOf(zoomRatios.get(lastRatioIndex))) / 100;
					camZoomValText.setText(Double.toString(maxZoom) + "x");
					// The preview sizes are read inside their own try, so a failure here leaves
					// the picture sizes and zoom already shown. Sizes whose height-to-width ratio
					// lies within 0.15 of the screen's are collected and logged; every size is
					// appended to camVidFormatText regardless.
					try {
							List<Size> supportedPreviewSizes = camera
									.getParameters().getSupportedPreviewSizes();
							List<Size> screenRatioSizes = new Vector<Size>();
							Double screenProp = Double.valueOf(getWindowManager()
									.getDefaultDisplay().getHeight())
									/ getWindowManager().getDefaultDisplay()
									.getWidth();
							for (int o = 0; o <supportedPreviewSizes.size(); o++) {
								Double aspectRatio = Double
										.valueOf(supportedPreviewSizes.get(o).height)
										/ supportedPreviewSizes.get(o).width;
								if (Math.abs(screenProp - aspectRatio) < 0.15) {
									screenRatioSizes.add(supportedPreviewSizes.get(o));
									Log.e("Width ",
											"" + supportedPreviewSizes.get(o));
								}
								camVidFormatText
								.append(supportedPreviewSizes.get(o).width
										+ "x"
										+ supportedPreviewSizes.get(o).height
										+ "\n");
							}
						} catch (Exception e) {
							Log.e("exception", e+"");
						}
				}
			} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
				Log.e("exception", e+"");
			} catch (RuntimeException e) {
				Log.e("exception", e+"");
			} catch (Exception e) {
				Log.e("exception", e+"");
			} finally {
				// Each opened camera is released before the next id is examined, even when a step
				// above threw, so the next open is not refused while this one is held.
				if (camera != null) {
					camera.release();
				}
			}
		}
		return megapix;
	}

	/**
	 * Same scan as getRearCameraMegapixels for front-facing cameras, but the flash mode and flash
	 * mode list each have their own try block. The largest picture size across all front cameras
	 * sets the returned megapixels, and -1 means none opened.
	 */
	public float getFrontCameraMegapixels() {
		float megapix = -1;
		long pixels = -1;
		int camCount = Camera.getNumberOfCameras();
		for (int camId = 0; camId < camCount; ++camId) {
			try {
				CameraInfo cameraInfo = new CameraInfo();
				Camera.getCameraInfo(camId, cameraInfo);
				if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
					Camera camera = Camera.open(camId);
					Camera.Parameters parameters = camera.getParameters();
					// Cleared first because the loops below append one line per size.
					camFrontImgFormatText.setText("");
					camFrontVidFormatText.setText("");
					for (int sizeIndex = 0; sizeIndex < parameters
							.getSupportedPictureSizes().size(); sizeIndex++) {
						long pixelSize = parameters.getSupportedPictureSizes()
								.get(sizeIndex).width
								* parameters.getSupportedPictureSizes()
							.get(sizeIndex).height;
						if (pixelSize > pixels) {
							pixels = pixelSize;
							megapix = (pixels / 1024000f);
						}
						camFrontImgFormatText.append(Long.toString(parameters
								.getSupportedPictureSizes().get(sizeIndex).width)
								+ "x"
								+ Long.toString(parameters
										.getSupportedPictureSizes().get(sizeIndex).height)
										+ "\n");
					}
					try {
						// getFlashMode returns null on a camera without flash, and that case shows
						// "No".
						String flsh=parameters.getFlashMode();
						if(flsh==null){
							flsh="No";
						}
						camFrontFlashText.setText(flsh);
					} catch (NullPointerException e) {
						Log.e("exception", e+"");
						camFrontFlashText.setText("No");
					} catch (Exception e) {
						Log.e("exception", e+"");
						camFrontFlashText.setText("No");
					}
					float focalLength = parameters.getFocalLength();
					camFrontFocalLengthText.setText(Float.toString(focalLength) + " mm");

					List<String> focusModes = new ArrayList<String>();
					focusModes = parameters.getSupportedFocusModes();
					camFrontFocusModesText.setText(focusModes.toString());

					try {
					List<String> flashModes = new ArrayList<String>();
					// getSupportedFlashModes returns null without flash, and the toString call
					// then throws; the catch shows "None".
					flashModes = parameters.getSupportedFlashModes();
					camFrontFlashModesText.setText(flashModes.toString());
					}catch (Exception e) {
						Log.e("exception", e+"");
						camFrontFlashModesText.setText("None");
					}
					try {
							List<Size> supportedPreviewSizes = camera
									.getParameters().getSupportedPreviewSizes();
							List<Size> screenRatioSizes = new Vector<Size>();
							Double screenProp = Double.valueOf(getWindowManager()
									.getDefaultDisplay().getHeight())
									/ getWindowManager().getDefaultDisplay()
									.getWidth();
							for (int o = 0; o < supportedPreviewSizes.size(); o++) {
								Double aspectRatio = Double
										.valueOf(supportedPreviewSizes.get(o).height)
										/ supportedPreviewSizes.get(o).width;
								if (Math.abs(screenProp - aspectRatio) < 0.15) {
									screenRatioSizes.add(supportedPreviewSizes.get(o));
									Log.e("Width ",
											"" + supportedPreviewSizes.get(o));
								}
								camFrontVidFormatText
								.append(supportedPreviewSizes.get(o).width
										+ "x"
										+ supportedPreviewSizes.get(o).height
										+ "\n");
							}
						} catch (Exception e) {
							Log.e("exception", e+"");
						}
					// Released before the loop moves on to the next camera id, so that id can be
					// opened.
					camera.release();
				}
			} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
				Log.e("exception", e+"");
			} catch (RuntimeException e) {
				Log.e("exception", e+"");
			} catch (Exception e) {
				Log.e("exception", e+"");
			}
		}
		return megapix;
	}
	
	
	/**
	 * Balances the registerReceiver call in onCreate, so the battery receiver does not outlive
	 * the screen.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(batteryInfoReceiver);
		super.onDestroy();
	}

	/**
	 * Back does not use the default handling; it opens FirstActivity and finishes this screen.
	 */
	@Override
	public void onBackPressed() {
		@SuppressWarnings("rawtypes")
		Class cls = FirstActivity.class;
		startActivityAndFinish(cls);
		super.finish();
	}
	@Override
	public void finish() {
		// Every finish from this activity, including the one inside startActivityAndFinish, uses
		// the slide-right transition.
		overridePendingTransition(R.anim.slide_in_right ,R.anim.slide_out_right);
		super.finish();
	}
	
	/**
	 * Reads each core's cpuinfo_max_freq in kHz and appends only the last core's value, in MHz, to
	 * the text set by updateCpuMinFreq. For example, 300000 and 2803200 give "300 MHz - 2803 MHz".
	 * If the last core's file is missing, nothing is appended.
	 */
	public void updateCpuMaxFreq() {
		String[] maxFreqLines = new String[getCpuCount()];
		for (int cpu = 0; cpu < getCpuCount(); cpu++) {
			File cpuinfo_max_freq = new File(
					"/sys/devices/system/cpu/cpu" + String.valueOf(cpu)
							+ "/cpufreq/cpuinfo_max_freq");
			if (cpuinfo_max_freq.exists()) {
				try {
					String freqPath = "/sys/devices/system/cpu/cpu"
							+ String.valueOf(cpu)
							+ "/cpufreq/cpuinfo_max_freq";
					BufferedReader br = new BufferedReader(new FileReader(
							new File(freqPath)));
					String aLine;
					while ((aLine = br.readLine()) != null) {
						maxFreqLines[cpu] = aLine;
						int freq = Integer.valueOf(maxFreqLines[cpu]) / 1000;
						if (cpu == getCpuCount() - 1) {
							cpuClockText.append(freq + " MHz");
						}
					}
					br.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
					Log.e("exception", e+"");
				} catch (RuntimeException e) {
					Log.e("exception", e+"");
				} catch (Exception e) {
					Log.e("exception", e+"");
				}
			}
		}
	}
	/**
	 * Chooses the first divisor from TB down to B that the size reaches and formats with one
	 * decimal. For example, 31,948,800,000 bytes is below 1024⁴ but above 1024³, so it shows as
	 * about 29.8 GB. Sizes under 1, including 0 and negative values, throw
	 * IllegalArgumentException.
	 */
	public static String formatFileSize(long size) {
        long h = 1024;
        long[] divisors = new long[] { h * h * h * h, h * h * h, h * h, h, 1 };
        String[] units = new String[] { "TB", "GB", "MB", "KB", "B" };
        if (size < 1) {
            throw new IllegalArgumentException("Invalid file size: " + size);
        }
        for (int i = 0; i < divisors.length; i++) {
            if (size >= divisors[i]) {
                return formatSize(size, divisors[i], units[i]);
            }
        }
        return null;
    }
    /**
     * Reads each core's scaling_cur_freq once, when onCreate runs, with no later refresh. Core 0
     * replaces the texts and later cores append a line each, giving for example "CPU 0\nCPU 1"
     * beside "1804 MHz\n1209 MHz". If core 0 is missing, later cores append to whatever text the
     * layout held.
     */
    public void updateCpuCurFreq() {
        String[] curFreqLines = new String[getCpuCount()];
        for (int i = 0; i < getCpuCount(); i++) {
            try {
                File cpuinfo_cur_freq = new File("/sys/devices/system/cpu/cpu" + String.valueOf(i) + "/cpufreq/scaling_cur_freq");
                if (cpuinfo_cur_freq.exists()) {
                    String freqPath = "/sys/devices/system/cpu/cpu" + String.valueOf(i) + "/cpufreq/scaling_cur_freq";
                    BufferedReader br = new BufferedReader(new FileReader(new File(freqPath)));
                    String aLine;
                    while ((aLine = br.readLine()) != null) {
                        curFreqLines[i] = aLine;
                        int freq = Integer.valueOf(curFreqLines[i]) / 1000;
                        if (i == 0) {
                            cpuNumText.setText("CPU " + i);
                            cpuValText.setText(freq + " MHz");
                        } else {
                            cpuNumText.append("\nCPU " + i);
                            cpuValText.append("\n" + freq + " MHz");
                        }
                    }
                    br.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
                Log.e("exception", e+"");
            } catch (RuntimeException e) {
                Log.e("exception", e+"");
            } catch (Exception e) {
                Log.e("exception", e+"");
            }
        }
    }
  /**
   * A divider of 1 uses the size as it is, so 512 bytes gives "512.0 B"; the decimal sign follows
   * the default locale.
   */
  private static String formatSize(long sizeInput, long divider, String unit) {
        double result = divider > 1 ? (double) sizeInput / (double) divider : (double) sizeInput;
        return String.format("%.1f %s", result, unit);
    }
    /**
     * The first line of /proc/stat is the combined cpu line, for example "cpu  4705 356 584 3699
     * …"; splitting on runs of spaces makes toks[0] "cpu", so toks[1] to toks[3] are the first
     * three counters, which are only logged. Later lines such as "procs_running 2" give their
     * count as toks[1].
     */
    public void updateCpuStats() {
        try {
            RandomAccessFile cpuStatsReader = null;
            cpuStatsReader = new RandomAccessFile("/proc/stat", "r");
            String load = cpuStatsReader.readLine();
            String[] toks = load.split(" +");  // Split on one or more spaces
            long idle1 = Long.parseLong(toks[1]);
            long cpu1 = Long.parseLong(toks[2]);
            long cpu2 = Long.parseLong(toks[3]);
            Log.i("idle: ", idle1 + " <> " + cpu1 + " <> " + cpu2);
            String line = "";
            while (((line = cpuStatsReader.readLine()) != null)) {
                if (line.contains("procs_running")) {
                    toks = line.split(" +");  // Split on one or more spaces
                    cpuProcessNumText.setText(toks[1]);
                }
                if (line.contains("procs_blocked")) {
                    toks = line.split(" +");  // Split on one or more spaces
                    cpuProcessBlockText.setText(toks[1]);
                }
            }
            cpuStatsReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e2) {
            Log.e("exception", e2+"");
        } catch (RuntimeException e2) {
            Log.e("exception", e2+"");
        } catch (Exception e2) {
            Log.e("exception", e2+"");
        }
    }
    /**
     * Stops signal updates while paused. signalStrengthListener is null until updatePhoneNumber or
     * updateSimInfo has run, and the catch blocks absorb a failing listen call.
     */
    @Override
    public void onPause() {
        super.onPause();
		try {
			telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_NONE);
			
		
		} catch (NullPointerException | SecurityException | IllegalArgumentException | ActivityNotFoundException e) {
			Log.e("exception", e+"");
		} catch (RuntimeException e) {
			Log.e("exception", e+"");
		} catch (Exception e) {
			Log.e("exception", e+"");
		}
    }
    /**
     * Runtime permission checks exist from API 23; below that, permissions are granted at install,
     * so every reader runs directly. Each permission that is already granted has its readers run
     * at once, and the missing ones go into one list that the dialog's OK button passes to
     * PermissionRequestListener, while Cancel goes to ReportExitDialogListener. This runs on every
     * start, so returning to the screen reads the SIM and reopens the cameras again.
     */
    @Override
    public void onStart() {
		try {
        super.onStart();
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int phoneStatePermission = checkSelfPermission( Manifest.permission.READ_PHONE_STATE );
            int cameraPermission = checkSelfPermission( Manifest.permission.CAMERA );
            // Storage permission only adds to the request list; nothing in this method depends on
            // it.
            int storagePermission = checkSelfPermission( Manifest.permission.WRITE_EXTERNAL_STORAGE );
            List<String> listPermissionsNeeded = new ArrayList<>();
            if (phoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
            }else {
            	updateDeviceId();
    			updatePhoneNumber();
    			updateSimInfo();
            }
            
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
                }else {
        		try {
        			float an = getRearCameraMegapixels();
        			camResolutionText.setText( String.format("%.1f", an) + " MP");	
        			float a = getFrontCameraMegapixels();
        			camFrontResolutionText.setText(String.format("%.1f", a) + " MP");	
        		} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException se) {
        			Log.e("exception", se+"");
        		} catch (RuntimeException se) {
        			Log.e("exception", se+"");
        		} catch (Exception se) {
        			Log.e("exception", se+"");
        		}
                }
            
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            if (!listPermissionsNeeded.isEmpty()) {
                android.support.v7.app.AlertDialog.Builder permissionDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
                permissionDialogBuilder.setTitle("Permission Needed");
                permissionDialogBuilder.setMessage("Please click on ALLOW on coming screens to view the details.");
                permissionDialogBuilder.setPositiveButton(android.R.string.ok, new PermissionRequestListener(this , listPermissionsNeeded));
                permissionDialogBuilder.setNegativeButton(android.R.string.cancel, new ReportExitDialogListener(ReportActivity.this));
                android.support.v7.app.AlertDialog permissionDialog = permissionDialogBuilder.create();
                permissionDialog.show();	
            }
        }else {
        	updateDeviceId();
			updatePhoneNumber();
			updateSimInfo();
    		try {
    			float an = getRearCameraMegapixels();
    			camResolutionText.setText( String.format("%.1f", an) + " MP");	
    			float a = getFrontCameraMegapixels();
    			camFrontResolutionText.setText(String.format("%.1f", a) + " MP");	
    		} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException se) {
    			Log.e("exception", se+"");
    		} catch (RuntimeException se) {
    			Log.e("exception", se+"");
    		} catch (Exception se) {
    			Log.e("exception", se+"");
    		}
        }
		} catch (OutOfMemoryError | NullPointerException | IllegalStateException | SecurityException e2) {
			Log.e("exception", e2+"");
		} catch (RuntimeException e2) {
			Log.e("exception", e2+"");
		} catch (Exception e2) {
			Log.e("exception", e2+"");
		} catch (Throwable oops) {
			Log.e("exception", ""+oops);
			oops.printStackTrace();
		}
		
    }
    /**
     * Registers again the listener that onPause stopped. It is null when the phone permission was
     * never granted, and the failing call is then absorbed by the catch blocks.
     */
    @Override
    public void onResume() {
        super.onResume();
		try {
			telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

		} catch (NullPointerException | SecurityException | IllegalArgumentException | ActivityNotFoundException e) {
			Log.e("exception", e+"");
		} catch (RuntimeException e) {
			Log.e("exception", e+"");
		} catch (Exception e) {
			Log.e("exception", e+"");
		}
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		try {
    	// Only request code 1 is handled here, and any other code goes to the superclass.
    	switch (requestCode) {
        case 1:
            for (int i = 0; i < permissions.length; i++) {
            	// Each granted entry reruns both the phone readers and the camera readers,
            	// whichever permission it names, so granting two permissions runs them twice. A
            	// reader whose own permission is still missing fails inside its own try blocks.
            	if(grantResults[i] == PackageManager.PERMISSION_GRANTED)
	            {
					updateDeviceId();
    				updatePhoneNumber();
	        			updateSimInfo();
	        			try {
	        			float an = getRearCameraMegapixels();
	        			camResolutionText.setText( String.format("%.1f", an) + " MP");	
	        			float a = getFrontCameraMegapixels();
	        			camFrontResolutionText.setText(String.format("%.1f", a) + " MP");	
	        		} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException se) {
	        			Log.e("exception", se+"");
	        		} catch (RuntimeException se) {
	        			Log.e("exception", se+"");
	        		} catch (Exception se) {
	        			Log.e("exception", se+"");
	        		}
	        		System.out.println("Permissions --> Permission Granted: "+ permissions[i]);
					
	            }
	            else if (grantResults[i] == PackageManager.PERMISSION_DENIED) 
	            {	 
	            	System.out.println("Permissions --> Permission Denied: "+ permissions[i]);
	            } 
            
            }
           break;
        default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    	} 
		} catch (OutOfMemoryError | NullPointerException | IllegalStateException | SecurityException e2) {
			Log.e("exception", e2+"");
		} catch (RuntimeException e2) {
			Log.e("exception", e2+"");
		} catch (Exception e2) {
			Log.e("exception", e2+"");
		} catch (Throwable oops) {
			Log.e("exception", ""+oops);
			oops.printStackTrace();
		}
    }
  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
	}
    /**
     * Runs on the GL thread, the only place here with a current GL context, which glGetString
     * needs. Each creation of the surface appends three more lines to glInfo. View updates must
     * happen on the UI thread, so the strings are handed to ReportTextUpdateTask through
     * runOnUiThread.
     */
    @Override
    @SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        String gpu_vendor = gl.glGetString(GL10.GL_VENDOR);
        String gpu_renderer = gl.glGetString(GL10.GL_RENDERER);
        String gpu_opengl = gl.glGetString(GL10.GL_VERSION);
        glInfo.append("Vendor ").append(gl.glGetString(GL10.GL_VENDOR)).append("\n");
        glInfo.append("RENDERER ").append(gl.glGetString(GL10.GL_RENDERER)).append("\n");
        glInfo.append("VERSION ").append(gl.glGetString(GL10.GL_VERSION)).append("\n");
        runOnUiThread(new ReportTextUpdateTask(ReportActivity.this, gpu_vendor, gpu_renderer, gpu_opengl));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// The four items looked up must exist in menu_report; a missing one returns null and
		// setIcon then throws.
		getMenuInflater().inflate(R.menu.menu_report, menu);
		menu.findItem(R.id.action_rateapp).setIcon(R.drawable.star_3);
		menu.findItem(R.id.menu_settings).setIcon(R.drawable.settings_icon_3);
		menu.findItem(R.id.action_whatsapp).setIcon(R.drawable.ws);
		menu.findItem(R.id.action_fb).setIcon(R.drawable.fo_logo);
		
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		@SuppressWarnings("rawtypes")
		Class cls;
		switch (item.getItemId()) {
		// The up arrow behaves like Back and opens FirstActivity.
		case android.R.id.home:
			cls = FirstActivity.class;
			startActivityAndFinish(cls);
			super.finish();
			return true;
		case R.id.action_fb:
			AppDialogHelper.openFacebookPage(ReportActivity.this);
			return true;
		case R.id.action_rateapp:
			AppDialogHelper.rateApp(ReportActivity.this);
			return true;
		case R.id.action_whatsapp:
			AppDialogHelper.shareOnWhatsApp(ReportActivity.this);
			return true;
		case R.id.menu_about:
			cls = AboutActivity.class;
			// ActivityOptions.makeCustomAnimation exists from API 16, so API 15 and lower open the
			// screen without the custom animation.
			if (Build.VERSION.SDK_INT<=15){
				startActivityAndFinish(cls);
			    super.finish();
		    }else {
				try {
					ActivityOptions options = ActivityOptions.makeCustomAnimation(ReportActivity.this, R.anim.slide_in_left, R.anim.slide_out_left);
             		Intent menuIntent = new Intent(getApplicationContext(), cls);
			 		startActivity(menuIntent, options.toBundle());
             super.finish();
		    	} catch(Exception e) {
		    		Log.e("exception", ""+e);
		    	}
            }
			return true;
		case R.id.menu_exit:
			// Both buttons use exitDialogListener.
			android.support.v7.app.AlertDialog.Builder exitDialogBuilder = new android.support.v7.app.AlertDialog.Builder(ReportActivity.this);	
    		exitDialogBuilder.setMessage(getString(R.string.exitSure));
    		exitDialogBuilder.setPositiveButton(getString(R.string.btnOk), exitDialogListener);
    		exitDialogBuilder.setNegativeButton(getString(R.string.btnCancel), exitDialogListener);
    		exitDialogBuilder.show();
			return true;
		case R.id.menu_language:
			cls = LocaleActivity.class;
			if (Build.VERSION.SDK_INT<=15){
				startActivity(new Intent(ReportActivity.this, cls));
			    super.finish();
		    }else {
				try {
				ActivityOptions options = ActivityOptions.makeCustomAnimation(ReportActivity.this, R.anim.slide_in_left, R.anim.slide_out_left);
         		Intent menuIntent = new Intent(getApplicationContext(), cls);
		 		startActivity(menuIntent, options.toBundle());
         super.finish();
		    	} catch(Exception e) {
		    		Log.e("exception", ""+e);
		    	}
            }
			return true;
		case R.id.menu_more_app:
			cls = MoreActivity.class;
			if (Build.VERSION.SDK_INT<=15){
				startActivity(new Intent(ReportActivity.this, cls));
			    super.finish();
		    }else {
				try {
				ActivityOptions options = ActivityOptions.makeCustomAnimation(ReportActivity.this, R.anim.slide_in_left, R.anim.slide_out_left);
         		Intent menuIntent = new Intent(getApplicationContext(), cls);
		 		startActivity(menuIntent, options.toBundle());
         super.finish();
		    	} catch(Exception e) {
		    		Log.e("exception", ""+e);
		    	}
            }
			return true;
		case R.id.menu_settings:
			cls = OptionActivity.class;
			if (Build.VERSION.SDK_INT<=15){
				startActivity(new Intent(ReportActivity.this, cls));
			    super.finish();
		    }else {
				try {
				ActivityOptions options = ActivityOptions.makeCustomAnimation(ReportActivity.this, R.anim.slide_in_left, R.anim.slide_out_left);
         		Intent menuIntent = new Intent(getApplicationContext(), cls);
		 		startActivity(menuIntent, options.toBundle());
         super.finish();
		    	} catch(Exception e) {
		    		Log.e("exception", ""+e);
		    	}
            }
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Writes the content, encoded with the platform charset, to a file of that name in the root of
	 * the external storage directory, replacing any file already there. The stream is closed in
	 * finally even when the write fails, and failures show a toast instead of throwing.
	 */
	public void saveFile(String fileName, String content) {
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), fileName);
		try {
			FileOutputStream stream = new FileOutputStream(file);
			try {
				stream.write(content.getBytes());
			} finally {
				stream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, "File not found!", Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "Error saving!", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Offers the text to any app that handles ACTION_SEND for plain text, through a chooser titled
	 * "Share"; failures to start it are logged.
	 */
	public void shareText(String shareSubject, String shareBody) {
		try {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
			share.putExtra(Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(share, "Share"));
		} catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
			Log.e("exception", e+"");
		} catch (RuntimeException e) {
			Log.e("exception", e+"");
		} catch (Exception e) {
			Log.e("exception", e+"");
		}
	}

}
