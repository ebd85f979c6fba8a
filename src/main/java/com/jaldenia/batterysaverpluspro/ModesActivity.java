/*
 * Shows a screen of battery-saving modes and exposes handlers that change device settings: Wi-Fi,
 * Bluetooth, master auto-sync, auto-rotation, mobile data, GPS, ringer mode and screen-off
 * timeout. When it is created, it reads each setting's current state and writes it as a boolean
 * "active" into its own private SharedPreferences file (OURINFO1 to OURINFO9), before it attaches
 * ModesRadioListener to the radio group. The public View-taking methods have the signature Android
 * uses for click handlers, and each works on one setting; every platform call sits in a try block
 * that logs the exception and returns. onStart asks for write-settings access on API 23 and above,
 * which the Settings.System writes below depend on. The options menu moves to other activities and
 * finishes this one; Back and Up return to FirstActivity.
 */
package com.jaldenia.batterysaverpluspro;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own beyond the view references and the preference handles assigned in
 * onCreate; every setting it changes lives in the system.
 */
public class ModesActivity extends AppCompatActivity {

    /**
     * Each handle points to a separate preferences file that holds a single boolean under the key
     * "active". A handle stays null if its onCreate block throws before the getSharedPreferences
     * call, for example when the Bluetooth adapter or the GPS provider string is null.
     */
    SharedPreferences bluetoothPrefs, wifiPrefs, gpsPrefs, autoSyncPrefs,
            autoRotatePrefs;
    /**
     * silentPrefs, vibratePrefs and normalPrefs form a set for the ringer mode: after a successful
     * onCreate snapshot exactly one of them holds true. mobileDataPrefs records whether the mobile
     * network was CONNECTED.
     */
    SharedPreferences silentPrefs, vibratePrefs, normalPrefs,
            mobileDataPrefs;
    View placeholderView;
    /**
     * All four are looked up in onCreate; of these, only prolongRadio is changed in this class, to
     * get an icon.
     */
    RadioButton prolongRadio, generalRadio, sleepRadio, defaultRadio;
    /**
     * Receives a ModesRadioListener built with this activity as the last step of onCreate.
     */
    RadioGroup radioGroup;
    /**
     * Turns mobile data on or off through reflection: it reads ConnectivityManager's private
     * mService field, then calls setMobileDataEnabled(boolean) on the object that field holds. It
     * returns nothing, and every failure is caught and logged, so callers can't tell whether it
     * worked. The enable paths (enableMobData, setMobData) use it; the disable paths call
     * setMobileDataEnabled on ConnectivityManager itself.
     */
    private void toggleMobileData(Context context, boolean request) {
        try {
            final ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Gets the runtime class of the manager. getDeclaredField searches only fields
            // declared on that exact class and not its superclasses, so a field inherited from a
            // parent class would raise NoSuchFieldException.
            final Class conmanClass = Class.forName(conman.getClass().getName());
            final Field iConnectivityManagerField = conmanClass.getDeclaredField("mService");
            // mService is private, so without setAccessible the get below throws
            // IllegalAccessException.
            iConnectivityManagerField.setAccessible(true);
            final Object iConnectivityManager = iConnectivityManagerField.get(conman);
            // The method is looked up on the concrete class of the object stored in mService, not
            // on ConnectivityManager.
            final Class iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
            @SuppressWarnings("unchecked")
            final Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);
            // request is boxed to Boolean for invoke and unboxed to match the Boolean.TYPE
            // parameter.
            setMobileDataEnabledMethod.invoke(iConnectivityManager, request);
        } catch (final ClassNotFoundException e) {
            // The reflective checked exceptions only print a stack trace; the later catches log to
            // the "exception" tag instead.
            e.printStackTrace();
        } catch (final InvocationTargetException e) {
            e.printStackTrace();
        } catch (final NoSuchMethodException e) {
            e.printStackTrace();
        } catch (final IllegalAccessException e) {
            e.printStackTrace();
        } catch (final NoSuchFieldException e) {
            e.printStackTrace();
        }
        catch (SecurityException | NullPointerException e) {
            // The catches must stay in this order, most specific to most general: a
            // RuntimeException or Exception catch placed earlier would make the later ones
            // unreachable, which is a compile error.
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Starts the given activity with an explicit intent and then finishes this one, so this screen
     * doesn't stay on the back stack.
     */
    void openActivity(Class c) {
        Intent intent = new Intent();
        intent.setClass(this, c);
        startActivity(intent);
        // Goes through the overridden finish below, so the slide-right transition applies.
        this.finish();
    }
    /**
     * OK opens the write-settings screen for packageName; Cancel returns to FirstActivity.
     */
    public void showDialog(String title, String msg, String permission, int permissionRequestCode, final String packageName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system page where the user allows this package to modify
                        // system settings. The result isn't awaited; when the user comes back,
                        // onStart runs again and checks canWrite again.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        // The "package:" URI names which app's write-settings toggle the page
                        // shows.
                        intent.setData(Uri.parse("package:" + packageName));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new ModesResetDialogListener(this));
        // AlertDialog is cancelable by default, so Back or a tap outside dismisses it without
        // running either button listener.
        builder.create().show();
    }
    /**
     * Writes 0 to ACCELEROMETER_ROTATION only when it currently reads 1. A missing setting reads
     * as the default 0 and is left alone.
     */
    public void disableAutoRotation(View v) {
        int auto = 0;
        try {
            // Without write-settings access, putInt throws SecurityException, which the first
            // catch logs; the setting then stays unchanged.
            auto = Settings.System.getInt(this.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);
            if (auto == 1) {
                Settings.System.putInt(this.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0);
            }
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Turns off the device-wide master sync switch only when it is on; reading first avoids a
     * write when nothing would change.
     */
    public void disableAutoSync(View v) {
        boolean state = false;
        try {
            state = ContentResolver.getMasterSyncAutomatically();
            if (state == true) {
                // Without the sync-settings permission this throws SecurityException, which is
                // caught and logged.
                ContentResolver.setMasterSyncAutomatically(false);
            }
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Turns Bluetooth off only when the adapter reports it is enabled.
     */
    public void disableBluetooth(View v) {
        try {
            // getDefaultAdapter returns null on devices without Bluetooth; isEnabled then throws
            // NullPointerException, which the first catch handles, so the method does nothing.
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter.isEnabled()) {
                // disable() is asynchronous: it returns at once, and the radio finishes turning
                // off later.
                adapter.disable();
            }
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    /**
     * Doesn't change GPS directly. When the allowed-providers list contains "gps", it opens the
     * system location settings for the user to switch it off there.
     */
    public void disableGPS(View v) {
        try {
            // LOCATION_PROVIDERS_ALLOWED is a comma-separated list of provider names. A null value
            // makes contains throw NullPointerException, which is caught, so no screen opens.
            String provider = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (provider.contains("gps")) { // if gps is enabled
                startActivity(new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Only acts below API 20; on API 20 and above the method does nothing. Mobile data counts as
     * on only when the mobile network state is CONNECTED, so data that is switched on but not
     * connected is left alone.
     */
    public void disableMobData(View v) {
        if (Build.VERSION.SDK_INT < 20) {
            try {
                boolean isEnabled = false;
                // getNetworkInfo(TYPE_MOBILE) returns null on devices without a mobile network
                // type; the resulting NullPointerException is caught by the outer block.
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                isEnabled = (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                        .getState() == NetworkInfo.State.CONNECTED);
                if (isEnabled) {
                    try {
                        // Looks up setMobileDataEnabled directly on ConnectivityManager.class and
                        // calls it on the manager instance, unlike toggleMobileData, which goes
                        // through the mService field.
                        Method dataMtd = ConnectivityManager.class
                                .getDeclaredMethod("setMobileDataEnabled",
                                        boolean.class);

                        dataMtd.setAccessible(true);
                        dataMtd.invoke(cm, false);
                    } catch (final InvocationTargetException e) {
                        // Only the reflective exceptions are handled here; any other exception
                        // from invoke reaches the outer catches and is logged.
                        e.printStackTrace();
                    } catch (final NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (final IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (SecurityException | NullPointerException e) {
                Log.e("exception", e + "");
            } catch (RuntimeException e) {
                Log.e("exception", e + "");
            } catch (Exception e) {
                Log.e("exception", e + "");
            }
        }
    }
    /**
     * Turns Wi-Fi off only when it is currently enabled. WifiManager is taken from the application
     * context rather than from the activity.
     */
    public void disableWiFi(View v) {
        try {
            Context context = this.getApplicationContext();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiManager.getConnectionInfo();
            boolean wifiEnabled = wifiManager.isWifiEnabled();
            if (wifiEnabled) {
                wifiManager.setWifiEnabled(false);
            }
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Writes 1 whenever the current value is not 1. That includes a missing setting, which reads
     * as the default 0.
     */
    public void enableAutoRotation(View v) {
        int auto = 0;
        try {
            auto = Settings.System.getInt(this.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);
            if (auto != 1) {
                Settings.System.putInt(this.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 1);
            }
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Turns the master sync switch on only when it is off; any SecurityException from the write is
     * caught and logged.
     */
    public void enableAutoSync(View v) {
        boolean state = false;
        try {
            state = ContentResolver.getMasterSyncAutomatically();
            if (state == false) {
                ContentResolver.setMasterSyncAutomatically(true);
            }
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Turns Bluetooth on only when it is off. A null adapter on a device without Bluetooth ends in
     * a caught NullPointerException.
     */
    public void enableBluetooth(View v) {
        try {
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (!adapter.isEnabled()) {
                // enable() is asynchronous, like disable(): the adapter is not yet on when it
                // returns.
                adapter.enable();
            }
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Opens the location settings screen only when "gps" is missing from the allowed-providers
     * list; the user turns it on there.
     */
    public void enableGPS(View v) {
        try {
            String provider = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (!provider.contains("gps")) { // if gps is disabled
                startActivity(new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Below API 20, if the mobile network isn't CONNECTED, it calls toggleMobileData(true) through
     * reflection. On API 20 and above, it opens the data usage screen, where the user switches
     * data on manually.
     */
    public void enableMobData(View v) {
        if (Build.VERSION.SDK_INT < 20) {
            try {
                boolean isEnabled = false;
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                isEnabled = (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                        .getState() == NetworkInfo.State.CONNECTED);
                if (isEnabled == false) {
                    toggleMobileData(this, true);
                }
            }
            catch (SecurityException | NullPointerException e) {
                Log.e("exception", e + "");
            } catch (RuntimeException e) {
                Log.e("exception", e + "");
            } catch (Exception e) {
                Log.e("exception", e + "");
            }
        } else {
            // API 20 and later: open the data usage settings screen
            Intent intent = new Intent();
            // Targets the Settings app's nested DataUsageSummaryActivity by explicit class name;
            // the '$' separates the outer Settings class from the nested one.
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
            startActivity(intent);
        }
    }
    /**
     * Turns Wi-Fi on only when it is disabled; errors are logged and otherwise ignored.
     */
    public void enableWiFi(View v) {
        try {
            Context context = this.getApplicationContext();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiManager.getConnectionInfo();
            boolean wifiEnabled = wifiManager.isWifiEnabled();
            if (!wifiEnabled) {
                wifiManager.setWifiEnabled(true);
            }
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Every finish routed through this override slides out to the right. Calls to super.finish()
     * elsewhere skip the override and this transition.
     */
    @Override
    public void finish() {
        // Sets the transition for the finish that follows; the two resource ids are the enter and
        // exit animations.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }
    @Override
    public void onBackPressed() {
        // Back returns to FirstActivity and never calls super.onBackPressed, so the normal
        // back-stack behaviour is replaced.
        openActivity(FirstActivity.class);
        super.finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything here, including OutOfMemoryError, is caught by the final Throwable handler
        // and logged. onCreate then carries on with the lookups below even if this part failed.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_modes);
            ActionBar actionBar = this.getSupportActionBar();
            // getSupportActionBar returns null when the theme has no action bar; the
            // NullPointerException that follows is caught by this block.
            actionBar.setHomeAsUpIndicator(R.drawable.back_w);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.title_activity_modes));

        } catch (OutOfMemoryError | NullPointerException | IllegalStateException | SecurityException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable e) {
            Log.e("exception", e + "");
            e.printStackTrace();
        }

        // Each lookup depends on setContentView having set activity_modes, which defines these
        // ids.
        prolongRadio = (RadioButton) findViewById(R.id.radProlong);
        generalRadio = (RadioButton) findViewById(R.id.radGeneral);
        sleepRadio = (RadioButton) findViewById(R.id.radSleep);
        defaultRadio = (RadioButton) findViewById(R.id.radDefault);
        radioGroup = (RadioGroup) findViewById(R.id.radGroup);

        // The heart drawable goes in the third, right-hand slot of
        // setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom), at its own intrinsic
        // size.
        Drawable img = getResources().getDrawable( R.drawable.heart);
        prolongRadio.setCompoundDrawablesWithIntrinsicBounds( null, null, img, null);


        // Bluetooth Preference
        try {
            // Bluetooth state snapshot, stored in OURINFO1. On a device without Bluetooth, the
            // null adapter throws before the file is opened, so any earlier stored value stays.
            boolean isEnabled = false;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            isEnabled = adapter.isEnabled();
            bluetoothPrefs = getSharedPreferences("OURINFO1", Context.MODE_PRIVATE);
            Editor editor = bluetoothPrefs.edit();

            if (isEnabled == true) {
                editor.putBoolean("active", true);
            } else {
                editor.putBoolean("active", false);
            }
            // commit writes synchronously; its boolean result is not checked.
            editor.commit();
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }

        // Wi-Fi Preference
        try {
            // Wi-Fi state snapshot, stored in OURINFO2 as "active".
            boolean isEnabled = false;
            Context context = this.getApplicationContext();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            isEnabled = wifiManager.isWifiEnabled();
            wifiPrefs = getSharedPreferences("OURINFO2", Context.MODE_PRIVATE);
            Editor editor = wifiPrefs.edit();

            if (isEnabled == true) {
                editor.putBoolean("active", true);
            } else {
                editor.putBoolean("active", false);
            }
            editor.commit();
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }

        // GPS Preference
        try {
            // GPS snapshot in OURINFO3: "active" is true when "gps" appears in the
            // allowed-providers list. Both branches open the same file. A null provider string
            // throws before either branch runs, so nothing is written.
            String provider = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

            if (provider.contains("gps")) { // if gps is enabled
                gpsPrefs = getSharedPreferences("OURINFO3", Context.MODE_PRIVATE);
                Editor editor = gpsPrefs.edit();
                editor.putBoolean("active", true);
                editor.commit();
            } else {
                gpsPrefs = getSharedPreferences("OURINFO3", Context.MODE_PRIVATE);
                Editor editor = gpsPrefs.edit();
                editor.putBoolean("active", false);
                editor.commit();
            }
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }

        // Airplane mode state (read only, not stored)
        try {
            Settings.System.getInt(this.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0);
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }

        // Mobile network state (read only, not stored)
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    .getState();
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }

        // Auto Sync Setting
        try {
            // Master auto-sync state snapshot, stored in OURINFO4.
            boolean autosync = ContentResolver.getMasterSyncAutomatically();
            autoSyncPrefs = getSharedPreferences("OURINFO4", Context.MODE_PRIVATE);
            Editor editor = autoSyncPrefs.edit();

            if (autosync == true) {
                editor.putBoolean("active", true);
            } else {
                editor.putBoolean("active", false);
            }
            editor.commit();
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }

        // Auto Rotation Setting
        try {
            boolean autorotate = false;
            // Only the value 1 counts as auto-rotate on. Any other value, including the default 0
            // for a missing setting, stores false in OURINFO5.
            int auto = Settings.System.getInt(this.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);

            if (auto == 1) {
                autorotate = true;
            } else {
                autorotate = false;
            }
            autoRotatePrefs = getSharedPreferences("OURINFO5", Context.MODE_PRIVATE);
            Editor editor = autoRotatePrefs.edit();

            if (autorotate == true) {
                editor.putBoolean("active", true);
            } else {
                editor.putBoolean("active", false);
            }
            editor.commit();
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }

        // Default Sound Profile Selected
        try {
            // Ringer mode snapshot across three files, one for each mode: OURINFO6 silent,
            // OURINFO7 vibrate, OURINFO8 normal. The matching file gets true and the other two
            // false. For example, RINGER_MODE_VIBRATE leaves silent false, vibrate true and normal
            // false.
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            silentPrefs = getSharedPreferences("OURINFO6", Context.MODE_PRIVATE);
            vibratePrefs = getSharedPreferences("OURINFO7", Context.MODE_PRIVATE);
            normalPrefs = getSharedPreferences("OURINFO8", Context.MODE_PRIVATE);
            Editor editorSilent = silentPrefs.edit();
            Editor editorVibrate = vibratePrefs.edit();
            Editor editorNormal = normalPrefs.edit();

            // If the mode matches none of the three cases, no value is put into any editor, and
            // all three files keep whatever they held before.
            switch (am.getRingerMode()) {

                case AudioManager.RINGER_MODE_SILENT:
                    editorSilent.putBoolean("active", true);
                    editorVibrate.putBoolean("active", false);
                    editorNormal.putBoolean("active", false);
                    // Inside each case only the silent and vibrate editors are committed; the
                    // normal editor's changes are written by the single commit after the switch.
                    editorSilent.commit();
                    editorVibrate.commit();

                    break;

                case AudioManager.RINGER_MODE_VIBRATE:
                    editorVibrate.putBoolean("active", true);
                    editorSilent.putBoolean("active", false);
                    editorNormal.putBoolean("active", false);
                    editorSilent.commit();
                    editorVibrate.commit();

                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    editorNormal.putBoolean("active", true);
                    editorSilent.putBoolean("active", false);
                    editorVibrate.putBoolean("active", false);
                    editorSilent.commit();
                    editorVibrate.commit();

                    break;
            }
            // Runs on every path out of the switch, so editorNormal's put from whichever case ran
            // is saved here.
            editorNormal.commit();
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }

        // Mobile Data Preference
        try {
            // Mobile data snapshot in OURINFO9: true only when the mobile network state is exactly
            // CONNECTED. A null NetworkInfo throws before anything is written.
            boolean isEnabled = false;
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            isEnabled = (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    .getState() == NetworkInfo.State.CONNECTED);
            mobileDataPrefs = getSharedPreferences("OURINFO9", Context.MODE_PRIVATE);
            Editor editor = mobileDataPrefs.edit();
            if (isEnabled == true) {
                editor.putBoolean("active", true);
            } else if (isEnabled == false) {
                editor.putBoolean("active", false);
            }
            editor.commit();
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
        // Attached after all the snapshot blocks above have run; ModesRadioListener receives this
        // activity.
        radioGroup.setOnCheckedChangeListener(new ModesRadioListener(this));


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_first, menu);
        // Icons set here replace whatever the shared menu_first resource declares for these items.
        menu.findItem(R.id.action_report).setIcon(R.drawable.report_5);
        menu.findItem(R.id.action_rateapp).setIcon(R.drawable.star_3);
        menu.findItem(R.id.menu_settings).setIcon(R.drawable.settings_icon_3);
        menu.findItem(R.id.action_fb).setIcon(R.drawable.fo_logo);
        menu.findItem(R.id.action_whatsapp).setIcon(R.drawable.ws);

        // Returning true makes the menu display.
        return true;
    }
    /**
     * A single listener instance, created with this activity when the object is constructed
     * (before onCreate), serves both buttons of the exit dialog.
     */
    DialogInterface.OnClickListener exitDialogListener = new ModesExitDialogListener(this);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                openActivity(FirstActivity.class);
                super.finish();
                return true;

            case R.id.menu_settings:
                // ActivityOptions.makeCustomAnimation exists from API 16, so the check is "greater
                // than 15"; older devices start the activity with no custom animation.
                if (Build.VERSION.SDK_INT> 15) {
                    try {
                        Intent myIntent = new Intent(this,
                                OptionActivity.class);
                        this.startActivity(myIntent,ActivityOptions.makeCustomAnimation(
                                this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        // ModesActivity.super.finish() skips the overridden finish, so only the
                        // slide-left animation from the options plays, not the slide-right one. If
                        // startActivity throws, this line is skipped and the screen stays open.
                        ModesActivity.super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    startActivity(new Intent(this, OptionActivity.class));
                    super.finish();
                }
                return true;

            case R.id.menu_about:
                if (Build.VERSION.SDK_INT > 15) {
                    try {

                        Intent myIntent = new Intent(this, AboutActivity.class);
                        this.startActivity(myIntent, ActivityOptions.makeCustomAnimation(
                                this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        ModesActivity.super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    startActivity(new Intent(this, AboutActivity.class));
                    super.finish();
                }
                return true;

            // Same navigation pattern as the settings item, for ReportActivity; action_report
            // below opens the same activity the same way.
            case R.id.menu_report:
                if (Build.VERSION.SDK_INT > 15) {
                    try {

                        Intent myIntent = new Intent(this, ReportActivity.class);
                        this.startActivity(myIntent, ActivityOptions.makeCustomAnimation(
                                this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        ModesActivity.super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    startActivity(new Intent(this, ReportActivity.class));
                    super.finish();
                }
                return true;
            case R.id.menu_more_app:
                if (Build.VERSION.SDK_INT > 15) {
                    try {

                        Intent myIntent = new Intent(this, MoreActivity.class);
                        this.startActivity(myIntent, ActivityOptions.makeCustomAnimation(
                                this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        ModesActivity.super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    startActivity(new Intent(this, MoreActivity.class));
                    super.finish();
                }
                return true;
            case R.id.menu_language:
                if (Build.VERSION.SDK_INT > 15) {
                    try {

                        Intent myIntent = new Intent(this, LocaleActivity.class);
                        this.startActivity(myIntent, ActivityOptions.makeCustomAnimation(
                                this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        ModesActivity.super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    startActivity(new Intent(this, LocaleActivity.class));
                    super.finish();
                }
                return true;
            case R.id.action_rateapp:
                // The activity stays open; AppDialogHelper receives this activity as its context.
                AppDialogHelper.rateApp(this);
                return true;
            case R.id.action_report:
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        Intent myIntent = new Intent(this, ReportActivity.class);
                        this.startActivity(myIntent, ActivityOptions.makeCustomAnimation(
                                this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        ModesActivity.super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    startActivity(new Intent(this, ReportActivity.class));
                    super.finish();
                }
                return true;
            case R.id.action_fb:
                AppDialogHelper.openFacebookPage(this);
                return true;
            case R.id.action_whatsapp:
                AppDialogHelper.shareOnWhatsApp(this);
                return true;
            case R.id.menu_exit:
                // Uses the support library AlertDialog, while showDialog uses the framework one.
                android.support.v7.app.AlertDialog.Builder exitBuilder = new android.support.v7.app.AlertDialog.Builder(this);
                exitBuilder.setMessage(getString(R.string.exitSure));
                // The same listener handles both buttons, so it has to tell OK from Cancel by the
                // button argument it is given.
                exitBuilder.setPositiveButton(getString(R.string.btnOk), exitDialogListener);
                exitBuilder.setNegativeButton(getString(R.string.btnCancel), exitDialogListener);
                exitBuilder.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        try {
            switch (requestCode) {
                case 1: {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                            System.out.println("Permissions --> "
                                    + "Permission Granted: " + permissions[i]);
                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                            System.out.println("Permissions --> "
                                    + "Permission Denied: " + permissions[i]);
                        }
                    }
                }
                break;
                default: {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    @Override
    protected void onStart() {
        try {
            super.onStart();
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.System.canWrite(this)) {
                    // Settings.System.canWrite is the API 23 check for the special write-settings
                    // access that the Settings.System.putInt calls in this class rely on.
                    showDialog("Permission Needed", "Please click on ALLOW on Write System Settings to view the details.", Manifest.permission.WRITE_SETTINGS, 1, getPackageName());
                }
                int hasWriteSettingsPermission = checkSelfPermission(Manifest.permission.WRITE_SETTINGS);
                List<String> permissions = new ArrayList<String>();
                if (hasWriteSettingsPermission != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.WRITE_SETTINGS);
                }
                if (!permissions.isEmpty()) {
                    // Uses request code 1, so the result goes to case 1 of
                    // onRequestPermissionsResult.
                    requestPermissions(permissions.toArray(new String[permissions.size()]),
                            1);
                }
            }
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Flips auto-rotation. A current 1 writes 0; any other value writes 1, so a missing setting
     * (default 0) is turned on.
     */
    public void setAutoRotation(View v) {
        int auto = 0;
        try {
            auto = Settings.System.getInt(this.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);

            if (auto == 1) {
                Settings.System.putInt(this.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0);
            } else {
                Settings.System.putInt(this.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 1);
            }
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }


    }
    /**
     * Flips the master sync switch to the opposite of what it currently reads.
     */
    public void setAutoSync(View v) {
        boolean state = false;
        try {
            state = ContentResolver.getMasterSyncAutomatically();
            if (state == false) {
                ContentResolver.setMasterSyncAutomatically(true);
            } else if (state == true) {
                ContentResolver.setMasterSyncAutomatically(false);
            }
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Flips Bluetooth by calling the asynchronous enable or disable. A quick second call can read
     * the old state before the first change finishes.
     */
    public void setBluetooth(View v) {
        try {
            boolean isEnabled = false;
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            isEnabled = adapter.isEnabled();

            if (isEnabled == false) {
                adapter.enable();
            } else if (isEnabled == true) {
                adapter.disable();
            }
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Both branches open the same location settings screen, so the "gps" check decides the branch
     * but not the result: the user always chooses the new state there. With a null provider
     * string, nothing opens.
     */
    public void setGPS(View v) {
        try {
            String provider = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (!provider.contains("gps")) { // if gps is disabled
                startActivity(new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return;
            } else if (provider.contains("gps")) { // if gps is enabled
                startActivity(new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return;
            }
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Below API 20, if mobile is not CONNECTED it enables data through toggleMobileData's mService
     * path; if it is CONNECTED it disables data through setMobileDataEnabled on
     * ConnectivityManager itself. On API 20 and above, it opens the data usage screen.
     */
    public void setMobData(View v) {
        if (Build.VERSION.SDK_INT < 20) {
            try {
                boolean isEnabled = false;
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                isEnabled = (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                        .getState() == NetworkInfo.State.CONNECTED);
                if (isEnabled == false) {
                    toggleMobileData(this, true);
                } else if (isEnabled == true) {
                    try {
                        Method dataMtd = ConnectivityManager.class
                                .getDeclaredMethod("setMobileDataEnabled",
                                        boolean.class);

                        dataMtd.setAccessible(true);
                        dataMtd.invoke(cm, false);
                    } catch (final InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (final NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (final IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (SecurityException | NullPointerException e) {
                Log.e("exception", e + "");
            } catch (RuntimeException e) {
                Log.e("exception", e + "");
            } catch (Exception e) {
                Log.e("exception", e + "");
            }
        } else {
            // API 20 and later: open the data usage settings screen
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
            startActivity(intent);
        }
    }
    /**
     * SCREEN_OFF_TIMEOUT is in milliseconds; 600000 = 10 × 60 × 1000, i.e. ten minutes. The value
     * is written unconditionally and needs write-settings access.
     */
    public void setScreenTime10m(View v) {
        try {
            Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * 15000 ms = 15 seconds, the shortest of these timeout presets.
     */
    public void setScreenTime15s(View v) {
        try {
            Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * 60000 ms = 60 × 1000, one minute.
     */
    public void setScreenTime1m(View v) {
        try {
            Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * 120000 ms = 2 × 60000, two minutes.
     */
    public void setScreenTime2m(View v) {
        try {
            Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 120000);
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * 1800000 ms = 30 × 60000, thirty minutes, the longest of these presets.
     */
    public void setScreenTime30m(View v) {
        try {
            Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 1800000);
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }

    }
    /**
     * 30000 ms = 30 × 1000, thirty seconds.
     */
    public void setScreenTime30s(View v) {
        try {
            Settings.System.putInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Sets the ringer to silent. Where the change would need Do Not Disturb access that the app
     * lacks, setRingerMode throws SecurityException, which the first catch logs.
     */
    public void setSoundMute(View v) {
        try {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Restores the normal ringer mode; a refused change is logged, just as in setSoundMute.
     */
    public void setSoundOn(View v) {
        try {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Switches the ringer to vibrate-only; failures are logged and otherwise ignored.
     */
    public void setSoundVibrate(View v) {
        try {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Flips Wi-Fi, using the same application-context WifiManager as enableWiFi and disableWiFi.
     */
    public void setWiFi(View v) {
        try {
            Context context = this.getApplicationContext();
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiManager.getConnectionInfo();
            boolean wifiEnabled = wifiManager.isWifiEnabled();
            if (!wifiEnabled) {
                wifiManager.setWifiEnabled(true);
            } else if (wifiEnabled) {
                wifiManager.setWifiEnabled(false);
            }
        }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }




}
