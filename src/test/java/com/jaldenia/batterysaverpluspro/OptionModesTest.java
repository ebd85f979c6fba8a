/*
 * Robolectric tests that open the settings screen from the main screen's Settings menu item and
 * the power modes screen from its Modes tile. They then check the device state the shadows hold
 * (Wi-Fi, Bluetooth, master sync, system settings, ringer mode) and which image of each on/off
 * pair is visible. Each test sets device state first, through deviceState, denyWriteSettings or a
 * shadow, and only then builds the screen, so the screen reads that state while it is created.
 * Dialog buttons go through press so their listeners run before the next assertion. Started
 * activities are taken one at a time from each activity's shadow queue, so each check consumes the
 * intent from the step just before it.
 */
package com.jaldenia.batterysaverpluspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen (main screen's Settings menu item) and the power modes screen (main screen's
 * Modes tile), reached the way a person reaches them, on device state each test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionModesTest {

    /**
     * The test application; device state is set through this and read back from its services,
     * which the screens under test use as well.
     */
    private Application app;
    /**
     * Content resolver used both to write Settings.System values before a screen opens and to read
     * back what the screen wrote, through setting().
     */
    private ContentResolver resolver;
    private WifiManager wifi;
    private BluetoothAdapter bluetooth;
    private AudioManager audio;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        bluetooth = BluetoothAdapter.getDefaultAdapter();
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // A sticky battery state of 50 percent, discharging and unplugged (plugged 0) is sent
        // before any screen is built, so receivers the main screen registers during setup still
        // get a battery state.
        TestDevice.sendBattery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
    }

    /**
     * Wi-Fi, Bluetooth, auto-sync, auto-rotation, ringer and timeout as the test wants them.
     */
    private void deviceState(boolean on, int ringerMode, int timeout) {
        // One flag drives Wi-Fi, Bluetooth, master sync and auto-rotation together, so a test
        // starts with all four on or all four off; rotation is stored as 1 for on and 0 for off.
        wifi.setWifiEnabled(on);
        if (on) {
            bluetooth.enable();
        } else {
            bluetooth.disable();
        }
        ContentResolver.setMasterSyncAutomatically(on);
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, on ? 1 : 0);
        audio.setRingerMode(ringerMode);
        // The timeout is in milliseconds, so 15000 means 15 seconds and 60000 means one minute.
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, timeout);
    }

    /**
     * Write-settings access refused, as before the user allows it on the system page.
     */
    private void denyWriteSettings() {
        // MODE_ERRORED for write-settings under this app's uid and package makes the permission
        // check fail. It must run before the screen is built, because the screen shows its access
        // dialog while it is being created.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    /**
     * A dialog button runs its listener through the main looper.
     */
    private static void press(Button button) {
        button.performClick();
        // Idling the main looper runs whatever the click queued, such as a started activity,
        // finish() or a toast, so the caller's next assertion sees it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MenuItem menuItem(Activity activity, int id) {
        // A fresh menu filled by the activity's own onCreateOptionsMenu, so the item found carries
        // the ids of that activity's menu; an id the menu lacks gives null.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu.findItem(id);
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Taking the next started intent removes it from the queue. Only the target class name is
        // checked; if nothing was started, the null intent fails the test at getComponent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The main screen's Settings menu item, and the screen its Intent builds.
     */
    private ActivityController<OptionActivity> settings() {
        // setup() takes the main screen through create, start and resume, so its menu and views
        // exist before the item is selected.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.onOptionsItemSelected(menuItem(first, R.id.menu_settings));
        // The settings screen is built from the very intent the main screen started, so whatever
        // that intent carries reaches the new screen.
        return Robolectric.buildActivity(OptionActivity.class, next(first, OptionActivity.class)).setup();
    }

    /**
     * The Intent of the main screen's Modes tile.
     */
    private Intent modesIntent() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // Only the intent is returned, not a built screen, so one test can build several modes
        // screens from the same intent.
        first.findViewById(R.id.linearLayoutModes).performClick();
        return next(first, ModesActivity.class);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both read as hidden.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private int setting(String name) {
        // An absent setting reads as -1, which matches none of the asserted values 0, 1 or a
        // timeout.
        return Settings.System.getInt(resolver, name, -1);
    }

    @Test
    public void settingsTogglesSwitchTheDeviceAndOpenTheSystemPages() {
        deviceState(false, AudioManager.RINGER_MODE_NORMAL, 15000);
        // Everything starts off and then Wi-Fi alone is turned back on. The toggles are therefore
        // checked in both directions: Wi-Fi from on to off, and Bluetooth, sync and rotation from
        // off to on.
        wifi.setWifiEnabled(true);
        OptionActivity option = settings().get();
        assertTrue(shown(option, R.id.imageWiFiOn) && !shown(option, R.id.imageWiFiOff));
        assertTrue(shown(option, R.id.imageBluetoothOff) && !shown(option, R.id.imageBluetoothOn));

        // Each click goes to the image now showing, and the assertions after it check both the
        // device state and that the image pair swapped.
        click(option, R.id.imageWiFiOn);
        assertFalse(wifi.isWifiEnabled());
        assertTrue(shown(option, R.id.imageWiFiOff) && !shown(option, R.id.imageWiFiOn));
        click(option, R.id.imageBluetoothOff);
        assertTrue(bluetooth.isEnabled());
        assertTrue(shown(option, R.id.imageBluetoothOn) && !shown(option, R.id.imageBluetoothOff));
        click(option, R.id.imageSyncOff);
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        assertTrue(shown(option, R.id.imageSyncOn) && !shown(option, R.id.imageSyncOff));
        click(option, R.id.imageRotationOff);
        assertEquals(1, setting(Settings.System.ACCELEROMETER_ROTATION));
        assertTrue(shown(option, R.id.imageRotationOn) && !shown(option, R.id.imageRotationOff));

        // GPS, mobile data and airplane mode are not switched here; their images open the matching
        // system page, checked by its action. performClick runs a listener even on a hidden view,
        // so the GPS image needs no provider state set.
        click(option, R.id.imageGpsOn);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(option).getNextStartedActivity().getAction());
        click(option, R.id.imageDataOff);
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(option).getNextStartedActivity().getAction());
        click(option, R.id.imageAirOff);
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(option).getNextStartedActivity().getAction());
    }

    @Test
    public void settingsShowTheStateChangedOnASystemPageOnReturn() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off before the screen is built, so it opens with the off image showing.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<OptionActivity> controller = settings();
        OptionActivity option = controller.get();
        assertTrue(shown(option, R.id.imageGpsOff) && !shown(option, R.id.imageGpsOn));

        click(option, R.id.imageGpsOff);
        // The screen is stopped, the provider changes as it would on the system page, and the
        // screen is then brought back. The check that follows holds only if the screen reads GPS
        // state again on the way back through restart, start or resume.
        controller.pause().stop();
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller.restart().start().resume();
        assertTrue(shown(option, R.id.imageGpsOn) && !shown(option, R.id.imageGpsOff));
    }

    @Test
    public void settingsRingerChoicesSetTheRingerMode() {
        deviceState(true, AudioManager.RINGER_MODE_NORMAL, 15000);
        OptionActivity option = settings().get();
        // An alpha of exactly 1 marks the chosen ringer choice; the choices not chosen are drawn
        // below 1.
        assertEquals(1f, option.findViewById(R.id.imageSound).getAlpha(), 0f);

        click(option, R.id.imageVibrate);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(1f, option.findViewById(R.id.imageVibrate).getAlpha(), 0f);
        assertTrue(option.findViewById(R.id.imageSound).getAlpha() < 1f);
        click(option, R.id.imageMute);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(1f, option.findViewById(R.id.imageMute).getAlpha(), 0f);
        click(option, R.id.imageSound);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(1f, option.findViewById(R.id.imageSound).getAlpha(), 0f);
    }

    @Test
    public void settingsAskDoNotDisturbAccessForMuteOnlyWhileItIsMissing() {
        deviceState(true, AudioManager.RINGER_MODE_NORMAL, 15000);
        OptionActivity option = settings().get();
        click(option, R.id.imageVibrate);
        // Vibrate needs no Do Not Disturb access, so nothing is started.
        assertNull(shadowOf(option).getNextStartedActivity());
        click(option, R.id.imageMute);
        // While Do Not Disturb access is missing, Mute opens the system page where the user grants
        // it.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                shadowOf(option).getNextStartedActivity().getAction());

        // Once access is granted, the same Mute click starts nothing and the ringer ends silent.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(true);
        click(option, R.id.imageSound);
        click(option, R.id.imageMute);
        assertNull(shadowOf(option).getNextStartedActivity());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void settingsScreenTimeoutChoicesWriteTheSettingAndMarkTheChoice() {
        deviceState(true, AudioManager.RINGER_MODE_NORMAL, 60000);
        OptionActivity option = settings().get();
        // Parallel arrays: index i pairs a choice with its value in milliseconds, for example min2
        // with 120000.
        int[] ids = {R.id.sec15, R.id.sec30, R.id.min1, R.id.min2, R.id.min10, R.id.min30};
        int[] millis = {15000, 30000, 60000, 120000, 600000, 1800000};
        // The opening timeout of 60000 marks min1 before any click.
        assertEquals(1f, option.findViewById(R.id.min1).getAlpha(), 0f);
        for (int i = 0; i < ids.length; i++) {
            click(option, ids[i]);
            assertEquals(millis[i], setting(Settings.System.SCREEN_OFF_TIMEOUT));
            for (int j = 0; j < ids.length; j++) {
                // After each click exactly one choice has full alpha, the one just clicked; every
                // other choice must not be at 1.
                assertEquals(i == j, option.findViewById(ids[j]).getAlpha() == 1f);
            }
        }
    }

    @Test
    public void settingsBrightnessDialogWritesTheSettingAndTheWindow() {
        // Brightness is written before the screen opens, so the dialog's bar starts at 128.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 128);
        OptionActivity option = settings().get();
        click(option, R.id.imageBrightness);
        // The brightness dialog's custom view is the seek bar itself.
        SeekBar seekBar = (SeekBar) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(128, seekBar.getProgress());

        seekBar.setProgress(200);
        // setProgress alone writes nothing. The screen's listener is taken from the bar's shadow
        // and its release callback is called, as when a finger lets go.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(200, setting(Settings.System.SCREEN_BRIGHTNESS));
        // Window brightness is the setting scaled to 0..1: 200 / 255 is about 0.784.
        assertEquals(200 / 255f, option.getWindow().getAttributes().screenBrightness, 0.001f);
        // The lowest the bar can set is 20.
        seekBar.setProgress(5);
        // Progress 5 is below the floor, so the setting written is 20 rather than 5.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(20, setting(Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void settingsStatusSwitchSwapsItsImages() {
        OptionActivity option = settings().get();
        // The status switch starts on without any device state set by the test, and each click
        // swaps the visible image.
        assertTrue(shown(option, R.id.imageStatusOn) && !shown(option, R.id.imageStatusOff));
        click(option, R.id.imageStatusOn);
        assertTrue(shown(option, R.id.imageStatusOff) && !shown(option, R.id.imageStatusOn));
        click(option, R.id.imageStatusOff);
        assertTrue(shown(option, R.id.imageStatusOn) && !shown(option, R.id.imageStatusOff));
    }

    @Test
    public void settingsWithoutWriteAccessLeadToTheSystemPageOrBackToTheMainScreen() {
        // With write access refused, the settings screen shows its access dialog while being
        // built.
        denyWriteSettings();
        OptionActivity option = settings().get();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button opens the system write-settings page, with data "package:" followed
        // by this app's package name, and keeps the settings screen open.
        press(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent page = shadowOf(option).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, page.getAction());
        assertEquals("package:" + app.getPackageName(), page.getDataString());
        assertFalse(option.isFinishing());

        // The same dialog object is used again: its negative button returns to the main screen and
        // finishes the settings screen.
        press(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        next(option, FirstActivity.class);
        assertTrue(option.isFinishing());
    }

    @Test
    public void settingsMenuBackUpAndExit() {
        OptionActivity option = settings().get();
        // The language item opens the locale screen and finishes this one.
        option.onOptionsItemSelected(menuItem(option, R.id.menu_language));
        next(option, LocaleActivity.class);
        assertTrue(option.isFinishing());

        // Each route gets a fresh settings screen, because the one before it is already finishing.
        option = settings().get();
        option.onBackPressed();
        next(option, FirstActivity.class);
        assertTrue(option.isFinishing());

        option = settings().get();
        // Clicking android.R.id.home acts like the action bar's up arrow.
        shadowOf(option).clickMenuItem(android.R.id.home);
        next(option, FirstActivity.class);
        assertTrue(option.isFinishing());

        option = settings().get();
        option.onOptionsItemSelected(menuItem(option, R.id.menu_exit));
        // The exit prompt is a support-library AlertDialog, so it is fetched through ShadowDialog
        // and cast instead of through ShadowAlertDialog.
        android.support.v7.app.AlertDialog exit = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(option.getString(R.string.exitSure), ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the prompt and leaves the screen running.
        press(exit.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(option.isFinishing());
        // The menu item is selected again, and the newest dialog is fetched again, since each
        // selection builds a new prompt.
        option.onOptionsItemSelected(menuItem(option, R.id.menu_exit));
        exit = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        press(exit.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button shows a thank-you toast and finishes the screen.
        assertEquals(option.getString(R.string.thanksExit), ShadowToast.getTextOfLatestToast());
        assertTrue(option.isFinishing());
    }

    @Test
    public void modesApplyTheirSettingsAndDefaultRestoresTheOpeningState() {
        // The opening state is all on, vibrate and one minute, so each mode's changes differ from
        // it and Default has something to restore.
        deviceState(true, AudioManager.RINGER_MODE_VIBRATE, 60000);
        ModesActivity modes = Robolectric.buildActivity(ModesActivity.class, modesIntent()).setup().get();

        // Prolong turns Wi-Fi and Bluetooth off, keeps sync and rotation on, sets the normal
        // ringer and a 15-second timeout.
        click(modes, R.id.radProlong);
        assertFalse(wifi.isWifiEnabled() || bluetooth.isEnabled());
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        assertEquals(1, setting(Settings.System.ACCELEROMETER_ROTATION));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(15000, setting(Settings.System.SCREEN_OFF_TIMEOUT));

        // Sleep turns every switch off, silences the ringer and sets a 15-second timeout.
        click(modes, R.id.radSleep);
        assertFalse(wifi.isWifiEnabled() || bluetooth.isEnabled() || ContentResolver.getMasterSyncAutomatically());
        assertEquals(0, setting(Settings.System.ACCELEROMETER_ROTATION));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(15000, setting(Settings.System.SCREEN_OFF_TIMEOUT));

        // General keeps Wi-Fi and sync on, Bluetooth off and rotation on, sets the normal ringer
        // and a 30-second timeout.
        click(modes, R.id.radGeneral);
        assertTrue(wifi.isWifiEnabled() && ContentResolver.getMasterSyncAutomatically());
        assertFalse(bluetooth.isEnabled());
        assertEquals(1, setting(Settings.System.ACCELEROMETER_ROTATION));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(30000, setting(Settings.System.SCREEN_OFF_TIMEOUT));

        // Default brings back the state the screen opened with, including the vibrate ringer; the
        // timeout is not checked here.
        click(modes, R.id.radDefault);
        assertTrue(wifi.isWifiEnabled() && bluetooth.isEnabled() && ContentResolver.getMasterSyncAutomatically());
        assertEquals(1, setting(Settings.System.ACCELEROMETER_ROTATION));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
    }

    @Test
    public void modesDefaultRestoresSettingsThatWereOffAndSilent() {
        // The reverse opening state: all off and silent. After General turns things on, Default
        // must turn them off again, so Default restores the opening state rather than switching
        // things on.
        deviceState(false, AudioManager.RINGER_MODE_SILENT, 60000);
        ModesActivity modes = Robolectric.buildActivity(ModesActivity.class, modesIntent()).setup().get();
        click(modes, R.id.radGeneral);
        click(modes, R.id.radDefault);
        assertFalse(wifi.isWifiEnabled() || bluetooth.isEnabled() || ContentResolver.getMasterSyncAutomatically());
        assertEquals(0, setting(Settings.System.ACCELEROMETER_ROTATION));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void modesTitleUpBackMenuAndExit() {
        Intent intent = modesIntent();
        ModesActivity modes = Robolectric.buildActivity(ModesActivity.class, intent).setup().get();
        // The action bar title comes from the modes title string.
        assertEquals(modes.getString(R.string.title_activity_modes), modes.getSupportActionBar().getTitle());
        // The heart beside Prolong is drawn only with bounds.
        assertFalse(((RadioButton) modes.findViewById(R.id.radProlong)).getCompoundDrawables()[2].getBounds().isEmpty());

        modes.onOptionsItemSelected(menuItem(modes, R.id.action_rateapp));
        // Rate opens a market details URI for this app's package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(modes).getNextStartedActivity().getDataString());
        modes.onOptionsItemSelected(menuItem(modes, R.id.action_fb));
        // This item opens a fixed web page, checked by its exact URI.
        assertEquals("https://www.facebook.com/examplepage", shadowOf(modes).getNextStartedActivity().getDataString());
        modes.onOptionsItemSelected(menuItem(modes, R.id.action_whatsapp));
        // Share is aimed at one fixed app package.
        assertEquals("com.whatsapp", shadowOf(modes).getNextStartedActivity().getPackage());

        modes.onOptionsItemSelected(menuItem(modes, R.id.menu_exit));
        android.support.v7.app.AlertDialog exit = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(modes.getString(R.string.exitSure), ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        press(exit.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(modes.isFinishing());
        modes.onOptionsItemSelected(menuItem(modes, R.id.menu_exit));
        exit = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        press(exit.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(modes.getString(R.string.thanksExit), ShadowToast.getTextOfLatestToast());
        assertTrue(modes.isFinishing());

        // A fresh screen is built from the same intent, because the exit path finished the
        // previous one.
        modes = Robolectric.buildActivity(ModesActivity.class, intent).setup().get();
        shadowOf(modes).clickMenuItem(android.R.id.home);
        next(modes, FirstActivity.class);
        assertTrue(modes.isFinishing());

        modes = Robolectric.buildActivity(ModesActivity.class, intent).setup().get();
        modes.onBackPressed();
        next(modes, FirstActivity.class);
        assertTrue(modes.isFinishing());
    }

    @Test
    public void modesWithoutWriteAccessLeadToTheSystemPageOrBackToTheMainScreen() {
        // Write access is refused before the modes screen is built, so it opens with the access
        // dialog.
        denyWriteSettings();
        ModesActivity modes = Robolectric.buildActivity(ModesActivity.class, modesIntent()).setup().get();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        press(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button opens the system write-settings page.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(modes).getNextStartedActivity().getAction());

        // The negative button of the same dialog returns to the main screen and finishes the modes
        // screen.
        press(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        next(modes, FirstActivity.class);
        assertTrue(modes.isFinishing());
    }
}
