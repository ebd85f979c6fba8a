/*
 * Reads device settings into pairs of on/off icons and changes them from one screen. onCreate
 * finds the icons and attaches one listener object per icon. onResume reads every setting back
 * from the system and sets which icon of each pair shows, plus which ringer and timeout icon is at
 * full strength. The set methods flip or write a single setting and update only its own icons,
 * while GPS, mobile data and airplane mode hand off to system pages. onStart asks for
 * write-settings access, and finish() is overridden to add a slide-right transition.
 */
package com.jaldenia.batterysaverpluspro;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

/**
 * Settings screen: one on/off icon pair per device setting, the ringer and screen-timeout choices,
 * the brightness dialog and the status switch. Each handler only logs a failure under the tag
 * "exception" and leaves the setting and its icons as they were.
 */
public class OptionActivity extends AppCompatActivity {

    /**
     * Last SCREEN_BRIGHTNESS value read, 0 until then; it is also the default for the next read,
     * so a missing setting keeps the previous value.
     */
    int brightness;
    Window window;
    ContentResolver contentResolver;

    ImageView imageStatusOn, imageStatusOff;
    /**
     * Each setting has an on and an off icon, and showState keeps exactly one of a pair visible.
     */
    ImageView imageWiFiOn, imageWiFiOff, imageBluetoothOn, imageBluetoothOff, imageGpsOn, imageGpsOff;
    ImageView imageDataOn, imageDataOff, imageAirOn, imageAirOff, imageSyncOn, imageSyncOff;
    /**
     * imageSound, imageVibrate and imageMute form one group: mark keeps the selected icon at alpha
     * 1 and dims the others to 0.3.
     */
    ImageView imageRotationOn, imageRotationOff, imageSound, imageVibrate, imageMute;

    /**
     * SCREEN_OFF_TIMEOUT values in milliseconds, in the order of timeoutViews.
     */
    static final int[] TIMEOUTS = {15000, 30000, 60000, 120000, 600000, 1800000};
    /**
     * Same length and order as TIMEOUTS, so index i shows TIMEOUTS[i]; filled in onCreate.
     */
    ImageView[] timeoutViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the action bar setup is guarded: if getSupportActionBar returns null, the
        // NullPointerException is logged and the views below are still wired.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_option);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeAsUpIndicator(R.drawable.back_w);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.menu_title_settings));
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
        // These ids must exist in activity_option, since the wiring below calls a method on each
        // view directly.
        imageWiFiOn = (ImageView) findViewById(R.id.imageWiFiOn);
        imageWiFiOff = (ImageView) findViewById(R.id.imageWiFiOff);
        imageBluetoothOn = (ImageView) findViewById(R.id.imageBluetoothOn);
        imageBluetoothOff = (ImageView) findViewById(R.id.imageBluetoothOff);
        imageGpsOn = (ImageView) findViewById(R.id.imageGpsOn);
        imageGpsOff = (ImageView) findViewById(R.id.imageGpsOff);
        imageDataOn = (ImageView) findViewById(R.id.imageDataOn);
        imageDataOff = (ImageView) findViewById(R.id.imageDataOff);
        imageAirOn = (ImageView) findViewById(R.id.imageAirOn);
        imageAirOff = (ImageView) findViewById(R.id.imageAirOff);
        imageSyncOn = (ImageView) findViewById(R.id.imageSyncOn);
        imageSyncOff = (ImageView) findViewById(R.id.imageSyncOff);
        imageRotationOn = (ImageView) findViewById(R.id.imageRotationOn);
        imageRotationOff = (ImageView) findViewById(R.id.imageRotationOff);
        imageStatusOn = (ImageView) findViewById(R.id.imageStatusOn);
        imageStatusOff = (ImageView) findViewById(R.id.imageStatusOff);
        imageSound = (ImageView) findViewById(R.id.imageSound);
        imageVibrate = (ImageView) findViewById(R.id.imageVibrate);
        imageMute = (ImageView) findViewById(R.id.imageMute);
        timeoutViews = new ImageView[]{(ImageView) findViewById(R.id.sec15), (ImageView) findViewById(R.id.sec30),
                (ImageView) findViewById(R.id.min1), (ImageView) findViewById(R.id.min2),
                (ImageView) findViewById(R.id.min10), (ImageView) findViewById(R.id.min30)};

        // Each icon gets its own listener object built with this activity, and the on and off
        // icons of a pair get different listener classes.
        imageWiFiOn.setOnClickListener(new OptionWifiClickListener(this));
        imageWiFiOff.setOnClickListener(new OptionWifiToggleListener(this));
        imageBluetoothOn.setOnClickListener(new BluetoothClickListener(this));
        imageBluetoothOff.setOnClickListener(new BluetoothTapListener(this));
        imageGpsOn.setOnClickListener(new GpsSwitchListener(this));
        imageGpsOff.setOnClickListener(new GpsToggleListener(this));
        imageDataOn.setOnClickListener(new MobileDataButtonListener(this));
        imageDataOff.setOnClickListener(new MobileDataToggleListener(this));
        imageAirOn.setOnClickListener(new AirModeClickListener(this));
        imageAirOff.setOnClickListener(new AirModeClickListener2(this));
        imageSyncOn.setOnClickListener(new AutoSyncClickListener(this));
        imageSyncOff.setOnClickListener(new AutoSyncToggleListener(this));
        imageRotationOn.setOnClickListener(new AutoRotationClickListener(this));
        imageRotationOff.setOnClickListener(new AutoRotationButtonListener(this));
        imageStatusOn.setOnClickListener(new SwitchOffClickListener(this));
        imageStatusOff.setOnClickListener(new SwitchOnClickListener(this));
        imageSound.setOnClickListener(new SoundOnOptionClickListener(this));
        imageVibrate.setOnClickListener(new SoundVibrateClickListener(this));
        imageMute.setOnClickListener(new SoundMuteClickListener(this));
        // The timeout listeners follow the same index order as timeoutViews and TIMEOUTS.
        timeoutViews[0].setOnClickListener(new ScreenTime15sClickListener(this));
        timeoutViews[1].setOnClickListener(new ScreenTime30sClickListener(this));
        timeoutViews[2].setOnClickListener(new ScreenTime1mClickListener(this));
        timeoutViews[3].setOnClickListener(new ScreenTime2mClickListener(this));
        timeoutViews[4].setOnClickListener(new ScreenTime10mClickListener(this));
        timeoutViews[5].setOnClickListener(new ScreenTime30mClickListener(this));
        findViewById(R.id.imageBrightness).setOnClickListener(new OptionBrightnessClickListener(this));
    }

    /**
     * The states are read again on every resume, since GPS, mobile data and airplane mode change
     * on system screens that this one opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // One try covers every read, so an exception part way leaves the remaining icons as they
        // were.
        try {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            showState(imageWiFiOn, imageWiFiOff, wifiManager.isWifiEnabled());
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on a device without Bluetooth, which is shown as off.
            showState(imageBluetoothOn, imageBluetoothOff, adapter != null && adapter.isEnabled());
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            showState(imageGpsOn, imageGpsOff, locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
            // getNetworkInfo can return null, for example with no mobile radio; that and any state
            // other than CONNECTED show as off, including data that is enabled but not yet
            // connected.
            NetworkInfo mobile = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            showState(imageDataOn, imageDataOff, mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED);
            // A missing setting reads as 0 and shows as off; only the value 1 counts as on, and
            // rotation below follows the same rule.
            showState(imageAirOn, imageAirOff, Settings.System.getInt(getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) == 1);
            showState(imageSyncOn, imageSyncOff, ContentResolver.getMasterSyncAutomatically());
            showState(imageRotationOn, imageRotationOff, Settings.System.getInt(getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
            // NORMAL marks imageSound, VIBRATE marks imageVibrate, and any other mode, such as
            // SILENT, marks imageMute.
            int ringerMode = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
            mark(ringerMode == AudioManager.RINGER_MODE_NORMAL ? imageSound
                    : ringerMode == AudioManager.RINGER_MODE_VIBRATE ? imageVibrate : imageMute,
                    imageSound, imageVibrate, imageMute);
            // A missing setting reads as 0, which matches no entry. Example: 60000 lights index 2
            // (min1); 300000 matches none, so all six are dimmed.
            int timeout = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
            for (int i = 0; i < TIMEOUTS.length; i++) {
                timeoutViews[i].setAlpha(TIMEOUTS[i] == timeout ? 1f : 0.3f);
            }
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    /**
     * From API 23 writing system settings needs access granted on a system screen; until then
     * every start asks for it. Cancel returns to FirstActivity.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The && short-circuit keeps canWrite, an API 23 method, from running on older releases.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("Permission Needed")
                    .setMessage("Please click on ALLOW on Write System Settings to change the settings.")
                    .setPositiveButton(android.R.string.ok, new PermissionSettingsListener(this, getPackageName()))
                    .setNegativeButton(android.R.string.cancel, new ReturnToFirstListener(this))
                    .show();
        }
    }

    /**
     * Shows the on icon when enabled and the off icon otherwise.
     */
    private void showState(ImageView on, ImageView off, boolean enabled) {
        // INVISIBLE rather than GONE keeps both icons' space reserved, so the layout does not
        // shift when they swap.
        on.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        off.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Marks the chosen icon of a group at full strength and dims the others.
     */
    private void mark(ImageView chosen, ImageView... group) {
        // group is expected to contain chosen; if it does not, every member is dimmed.
        for (ImageView view : group) {
            view.setAlpha(view == chosen ? 1f : 0.3f);
        }
    }

    public void setWiFi(View v) {
        try {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The new state is the opposite of the current one, and the icons show this requested
            // state, not one read back after the call.
            boolean wifiEnabled = !wifiManager.isWifiEnabled();
            wifiManager.setWifiEnabled(wifiEnabled);
            showState(imageWiFiOn, imageWiFiOff, wifiEnabled);
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    public void setBluetooth(View v) {
        try {
            // With no Bluetooth hardware the adapter is null and isEnabled throws
            // NullPointerException, which is logged with the icons unchanged.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            boolean bluetoothEnabled = !adapter.isEnabled();
            // enable and disable only start the change, but the icons are set to the target state
            // at once.
            if (bluetoothEnabled) {
                adapter.enable();
            } else {
                adapter.disable();
            }
            showState(imageBluetoothOn, imageBluetoothOff, bluetoothEnabled);
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    public void setAutoSync(View v) {
        try {
            // Flips the device-wide auto-sync flag that covers all accounts.
            boolean syncEnabled = !ContentResolver.getMasterSyncAutomatically();
            ContentResolver.setMasterSyncAutomatically(syncEnabled);
            showState(imageSyncOn, imageSyncOff, syncEnabled);
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    public void setAutoRotation(View v) {
        try {
            // Any value other than 1, including the missing-setting default 0, counts as off now,
            // so the new state is on. Example: a stored 1 gives false and writes 0.
            boolean rotationEnabled = Settings.System.getInt(getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0) != 1;
            // Without write-settings access putInt throws, and the icons keep their old state.
            Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, rotationEnabled ? 1 : 0);
            showState(imageRotationOn, imageRotationOff, rotationEnabled);
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    // An app cannot switch GPS, mobile data or airplane mode itself, so these open the system page
    // where the user does; onResume then shows the new state.
    public void setGPS(View v) {
        openSettings(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }

    public void setMobData(View v) {
        // Opens the data roaming page; onResume reads the mobile connection state again on return.
        openSettings(Settings.ACTION_DATA_ROAMING_SETTINGS);
    }

    public void setAirMode(View v) {
        openSettings(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
    }

    /**
     * An ActivityNotFoundException from a device without that page is logged and nothing opens.
     */
    private void openSettings(String action) {
        try {
            startActivity(new Intent(action));
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    public void setSoundOn(View v) {
        setRingerMode(AudioManager.RINGER_MODE_NORMAL, imageSound);
    }

    public void setSoundVibrate(View v) {
        setRingerMode(AudioManager.RINGER_MODE_VIBRATE, imageVibrate);
    }

    public void setSoundMute(View v) {
        setRingerMode(AudioManager.RINGER_MODE_SILENT, imageMute);
    }

    /**
     * On Android 7 and later, silent mode needs Do Not Disturb access; without it the settings
     * screen for that access opens and setRingerMode throws SecurityException, which is logged.
     */
    private void setRingerMode(int mode, ImageView chosen) {
        try {
            // The && order checks API 24 (N) before calling isDoNotDisturbGranted, so its API 23
            // method never runs on older releases.
            if (mode == AudioManager.RINGER_MODE_SILENT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && !isDoNotDisturbGranted()) {
                Toast.makeText(this, "Please enable \"Do Not Disturb access\" for this app", Toast.LENGTH_SHORT).show();
                // Opening the access screen does not stop this method: setRingerMode still runs
                // right after.
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
            }
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
            // Reached only if setRingerMode returned without an exception, so the marks follow the
            // mode that was set.
            mark(chosen, imageSound, imageVibrate, imageMute);
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    /**
     * Only called behind the API 24 check in setRingerMode, which covers the API 23 requirement.
     */
    @TargetApi(23)
    private boolean isDoNotDisturbGranted() {
        return ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted();
    }

    /**
     * These six wrappers pass their index into TIMEOUTS and timeoutViews; for example
     * setScreenTime2m passes 3, which writes 120000 ms.
     */
    public void setScreenTime15s(View v) {
        setScreenTime(0);
    }

    public void setScreenTime30s(View v) {
        setScreenTime(1);
    }

    public void setScreenTime1m(View v) {
        setScreenTime(2);
    }

    public void setScreenTime2m(View v) {
        setScreenTime(3);
    }

    public void setScreenTime10m(View v) {
        setScreenTime(4);
    }

    public void setScreenTime30m(View v) {
        setScreenTime(5);
    }

    /**
     * Writes the step's timeout and marks its icon; without write access putInt throws and the
     * marks stay as they were.
     */
    private void setScreenTime(int step) {
        try {
            // An index outside 0..5 throws ArrayIndexOutOfBoundsException, which is logged below.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, TIMEOUTS[step]);
            mark(timeoutViews[step], timeoutViews);
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    public void showBrightnessDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            SeekBar seekBar = new SeekBar(this);
            // 255 matches the 0–255 range of SCREEN_BRIGHTNESS.
            seekBar.setMax(255);
            // Arrow keys move the bar one brightness step at a time.
            seekBar.setKeyProgressIncrement(1);
            // window and contentResolver are stored in fields each time the dialog opens; this
            // method itself uses only contentResolver.
            window = getWindow();
            contentResolver = getContentResolver();
            // brightness doubles as the default: with the setting missing, the previous value (0
            // on the first call) is kept and shown.
            brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
            seekBar.setProgress(brightness);
            // The listener receives the builder, not the dialog returned by show().
            seekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this, builder));
            builder.setIcon(R.drawable.brightness_logo)
                    .setTitle("\t\t\tBrightness")
                    .setView(seekBar)
                    .setPositiveButton(getString(R.string.btnOk), new DismissListener(this))
                    .show();
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    /**
     * Starts cls and finishes this screen through the overridden finish().
     */
    void switchToActivity(Class<?> cls) {
        // This finish() is the overridden one, so the slide-right pair is applied.
        startActivity(new Intent(this, cls));
        finish();
    }

    /**
     * Closes this screen without a second slide-out.
     */
    void afterFirstActivityOpened() {
        // super.finish() skips the override, so no transition is set here.
        super.finish();
    }

    @Override
    public void finish() {
        // Sets the slide-right pair for every call to finish() on this screen, including the one
        // in switchToActivity.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Opens FirstActivity and finishes with the slide-right pair through switchToActivity,
        // then also calls super.finish().
        switchToActivity(FirstActivity.class);
        afterFirstActivityOpened();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses FirstActivity's menu resource and swaps in this screen's icons; returning true
        // lets the menu show.
        getMenuInflater().inflate(R.menu.menu_first, menu);
        menu.findItem(R.id.action_report).setIcon(R.drawable.report_5);
        menu.findItem(R.id.action_rateapp).setIcon(R.drawable.star_3);
        menu.findItem(R.id.menu_settings).setIcon(R.drawable.settings_icon_3);
        menu.findItem(R.id.action_fb).setIcon(R.drawable.fo_logo);
        menu.findItem(R.id.action_whatsapp).setIcon(R.drawable.ws);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Already on the settings screen, so the item is consumed with no action.
            case R.id.menu_settings:
                return true;
            // Each of these opens its screen through openWithSlide, which closes this one.
            case R.id.menu_about:
                return openWithSlide(AboutActivity.class);
            case R.id.menu_report:
            // Both report ids lead to ReportActivity.
            case R.id.action_report:
                return openWithSlide(ReportActivity.class);
            case R.id.menu_more_app:
                return openWithSlide(MoreActivity.class);
            case R.id.menu_language:
                return openWithSlide(LocaleActivity.class);
            case R.id.action_rateapp:
                AppDialogHelper.rateApp(this);
                return true;
            case R.id.action_fb:
                AppDialogHelper.openFacebookPage(this);
                return true;
            case R.id.action_whatsapp:
                AppDialogHelper.shareOnWhatsApp(this);
                return true;
            case R.id.menu_exit:
                // A single listener instance is given to both buttons.
                ExitDialogListener3 exitListener = new ExitDialogListener3(this);
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(getString(R.string.exitSure))
                        .setPositiveButton(getString(R.string.btnOk), exitListener)
                        .setNegativeButton(getString(R.string.btnCancel), exitListener)
                        .show();
                return true;
            default:
                // Ids not handled here are left to AppCompatActivity.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens cls with the slide-left pair from API 16, then closes this screen through
     * super.finish(), so the overridden slide-right does not replace that pair.
     */
    private boolean openWithSlide(Class<?> cls) {
        try {
            Intent intent = new Intent(this, cls);
            // Greater than 15 means API 16 or later, where ActivityOptions.makeCustomAnimation is
            // available.
            if (Build.VERSION.SDK_INT > 15) {
                startActivity(intent, ActivityOptions.makeCustomAnimation(
                        this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
            } else {
                startActivity(intent);
            }
            super.finish();
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
        // Returns true even when starting the activity failed, so the menu item counts as handled.
        return true;
    }
}
