/*
 * Robolectric tests for FirstActivity's battery panel, tiles, quick toggles, settings dialogs,
 * back handling and toolbar menu. Each test feeds input (battery broadcasts through TestDevice,
 * taps, menu actions, back presses) and then checks views, system settings, dialogs, toasts and
 * the intents the activity started. The helpers idle the main looper after each interaction so
 * posted work finishes before any assertion. Cases that navigate away build a fresh activity each
 * time because the activity finishes itself. Write-settings access is set through app ops before
 * the timeout and brightness checks.
 */
package com.jaldenia.batterysaverpluspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.jaldenia.batterysaverpluspro.service.BatteryService;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

    /**
     * Ordered from shortest to longest timeout, matching the millisecond list in the toggle test,
     * so index i here pairs with timeouts[i] there.
     */
    private static final int[] TIMEOUT_ICONS = {R.id.sec15, R.id.sec30, R.id.min1, R.id.min2, R.id.min10, R.id.min30};

    /**
     * The Robolectric application context, used for resources, system services and the content
     * resolver in every test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the activity through create, start, resume and visible, so views, listeners and
     * the toolbar menu exist when a test begins.
     */
    private static FirstActivity start() {
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /** The write-settings special access, which Settings.System.canWrite reads from app ops. */
    private void mayWriteSettings(boolean allowed) {
        // MODE_ERRORED makes Settings.System.canWrite report false, and MODE_ALLOWED makes it
        // report true.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static String text(FirstActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(FirstActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Clicks the view by id, then drains the main looper so any handler posts, dialogs or view
     * updates from the click are done before the caller asserts.
     */
    private static void tap(FirstActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same as tap but for a view the test already holds, such as a dialog button.
     */
    private static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the item through the toolbar's menu as if it were selected, then idles so the started
     * activity, toast or dialog is recorded.
     */
    private static void menu(FirstActivity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The level picture steps up on the main looper every 150 ms of its clock. */
    private static int picture(FirstActivity activity) {
        // Two seconds at 150 ms per step allows 13 steps, letting the level picture settle on its
        // final drawable before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getCreatedFromResId gives the drawable resource id, so the caller can compare it with an
        // R.drawable constant.
        return shadowOf(((ImageView) activity.findViewById(R.id.imageViewBatteryState)).getDrawable()).getCreatedFromResId();
    }

    private static String[] estimates(FirstActivity activity) {
        // Fixed order used by every estimates assertion: standby, phone call, mobile data, Wi-Fi,
        // movies, music, internet.
        int[] ids = {R.id.textStandby, R.id.textPhoneCall, R.id.textMobileData, R.id.textWifi, R.id.textMovies, R.id.textMusic, R.id.textInternet};
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = text(activity, ids[i]);
        }
        return texts;
    }

    /**
     * Depth-first search for a TextView with exactly this text. A match that is not shown does not
     * end the search, because the parent loop goes on to later children.
     */
    private static boolean textShown(View view, String wanted) {
        if (view instanceof TextView && wanted.equals(((TextView) view).getText().toString())) {
            // isShown also requires every ancestor to be visible, so a hint inside a hidden
            // container counts as not shown.
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (textShown(((ViewGroup) view).getChildAt(i), wanted)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void batteryPanelShowsAcChargingBattery() throws Exception {
        // The battery is set before the activity starts, so the first render already has level 80,
        // charging on AC.
        TestDevice.sendBattery(80, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        FirstActivity activity = start();
        // Gives the panel's delayed updates time to fill in the time and estimate fields.
        TestDevice.settle(3500);

        assertEquals("80% - ", text(activity, R.id.textViewLevel));
        assertEquals(app.getString(R.string.charging), text(activity, R.id.textBatteryStatus));
        assertEquals(app.getString(R.string.good), text(activity, R.id.textViewHealthStatusValue));
        assertEquals("4.20 V", text(activity, R.id.textViewBatteryVoltValue));
        assertEquals("30.0 °C", text(activity, R.id.textViewBatteryTempValue));
        assertEquals("Li-ion", text(activity, R.id.textViewBatteryTechValue));
        // 80 % of a 1000 mAh capacity gives 800.
        assertEquals("800/1000 mAh", text(activity, R.id.textViewBatteryCapacityVal));
        // 104 - 80 = 24 levels to go at 3 min each on AC.
        assertEquals(app.getString(R.string.charging_left), text(activity, R.id.textChargingStatus));
        // 24 levels × 3 min = 72 min, shown as 1h 12m.
        assertEquals("1h 12m", text(activity, R.id.textViewTimeFull));
        // 80 levels at 7 min for a 1000 mAh battery, scaled per use.
        assertEquals("[16h 20m, 2h 48m, 2h 20m, 3h 16m, 2h 59m, 5h 58m, 1h 52m]", Arrays.toString(estimates(activity)));
        // At level 80 the settled picture is b90, not an 80 picture.
        assertEquals(R.drawable.b90, picture(activity));
        ImageView charging = activity.findViewById(R.id.imageViewChargeSymbol);
        assertEquals(View.VISIBLE, charging.getVisibility());
        // On AC charging the charge symbol is visible and its frame animation is running.
        assertTrue(((AnimationDrawable) charging.getBackground()).isRunning());

        tap(activity, R.id.textViewBatteryTempValue);
        // Each tap flips the unit: 30 °C × 9/5 + 32 = 86 °F, and a second tap restores Celsius.
        assertEquals("86.0 °F", text(activity, R.id.textViewBatteryTempValue));
        tap(activity, R.id.textViewBatteryTempValue);
        assertEquals("30.0 °C", text(activity, R.id.textViewBatteryTempValue));
        tap(activity, R.id.textViewBatteryCapacityVal);
        assertEquals(app.getString(R.string.currTotal), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batteryPanelDischargingThenFullAndTrickleOnAc() throws Exception {
        TestDevice.sendBattery(15, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        FirstActivity activity = start();
        TestDevice.settle(1500);

        assertEquals("15% - ", text(activity, R.id.textViewLevel));
        assertEquals(app.getString(R.string.disCharging), text(activity, R.id.textBatteryStatus));
        assertEquals(app.getString(R.string.remaining1), text(activity, R.id.textChargingStatus));
        // Discharging uses 7 min per level: 15 × 7 = 105 min, shown as 1h 45m.
        assertEquals("1h 45m", text(activity, R.id.textViewTimeFull));
        // At 80 % standby was 980 min, which is 1.75 × 560. Here 105 × 1.75 = 183.75, shown as 3h
        // 3m, so the fraction is dropped.
        assertEquals("[3h 3m, 0h 31m, 0h 26m, 0h 36m, 0h 33m, 1h 7m, 0h 21m]", Arrays.toString(estimates(activity)));
        assertEquals(R.drawable.b20, picture(activity));
        assertFalse(shown(activity, R.id.imageViewChargeSymbol));
        // No dialog yet, because the unplug prompt belongs only to the full-battery case.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Full on AC: the unplug dialog once, no animation, the remaining time of a full battery.
        TestDevice.sendBattery(100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC);
        AlertDialog full = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(full.isShowing());
        assertEquals(app.getString(R.string.battery100), shadowOf(full).getTitle().toString());
        // The message has three parts: the unplug text, a device-dependent middle part, and the
        // charger text.
        assertEquals(app.getString(R.string.unplug) + "ROBOLECTRIC" + app.getString(R.string.charger), shadowOf(full).getMessage().toString());
        assertEquals(app.getString(R.string.batteryFull), text(activity, R.id.textBatteryStatus));
        assertFalse(shown(activity, R.id.imageViewChargeSymbol));
        assertEquals(app.getString(R.string.remaining1), text(activity, R.id.textChargingStatus));
        // A full battery reports remaining time: 100 × 7 = 700 min, shown as 11h 40m.
        assertEquals("11h 40m", text(activity, R.id.textViewTimeFull));
        click(full.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(full.isShowing());
        TestDevice.sendBattery(100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC);
        // After the first dialog is dismissed, a second identical full broadcast creates no new
        // dialog, since the latest is still the same object.
        assertEquals(full, ShadowAlertDialog.getLatestAlertDialog());

        // Still charging at 100 % on AC: the trickle time counts down from 4 + 10 minutes.
        TestDevice.sendBattery(100, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(app.getString(R.string.charging_left), text(activity, R.id.textChargingStatus));
        // The first 100 % charging broadcast starts the trickle countdown at 4 + 10 = 14 minutes.
        assertEquals("0h 14m", text(activity, R.id.textViewTimeFull));
        TestDevice.sendBattery(100, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        // Each later broadcast in this state takes one minute off the countdown.
        assertEquals("0h 13m", text(activity, R.id.textViewTimeFull));
    }

    /**
     * The shadow takes the power profile away, so no design capacity can be read.
     */
    @Test
    @Config(shadows = TestDevice.NoPowerProfile.class)
    public void batteryPanelWithoutThePowerProfileStillShowsTheBattery() {
        TestDevice.sendBattery(80, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        FirstActivity activity = start();

        assertEquals(app.getString(R.string.charging), text(activity, R.id.textBatteryStatus));
        assertEquals("30.0 °C", text(activity, R.id.textViewBatteryTempValue));
        // Without a capacity the field shows a plain battery-power string instead of
        // "current/total mAh".
        assertEquals(app.getString(R.string.batteryPower), text(activity, R.id.textViewBatteryCapacityVal));
        assertEquals("1h 12m", text(activity, R.id.textViewTimeFull));
        // The same times as with the profile present, so the estimates do not depend on the
        // profile being readable.
        assertEquals("[16h 20m, 2h 48m, 2h 20m, 3h 16m, 2h 59m, 5h 58m, 1h 52m]", Arrays.toString(estimates(activity)));
        assertTrue(shown(activity, R.id.imageViewChargeSymbol));
    }

    @Test
    public void tilesAndOptimizeOpenTheirScreens() {
        int[] tiles = {R.id.linearLayoutModes, R.id.linearLayoutRank, R.id.linearLayoutCharge, R.id.linearLayoutSystem, R.id.linearLayoutLocale};
        Class<?>[] screens = {ModesActivity.class, AppKillActivity.class, ChargeScreenActivity.class, DetailsActivity.class, LocaleActivity.class};
        // Every tile finishes the activity after starting its screen, so each case needs a new
        // instance.
        for (int i = 0; i < tiles.length; i++) {
            FirstActivity activity = start();
            tap(activity, tiles[i]);
            assertEquals(new ComponentName(app, screens[i]), shadowOf(activity).getNextStartedActivity().getComponent());
            assertTrue(activity.isFinishing());
        }

        FirstActivity activity = start();
        tap(activity, R.id.linearLayoutUsage);
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(activity).getNextStartedActivity().getAction());
        // The usage tile opens the system battery usage summary and, unlike the other tiles, keeps
        // this screen open.
        assertFalse(activity.isFinishing());

        // Optimize kills the background processes of user apps only, then opens the boost screen.
        PackageInfo user = new PackageInfo();
        user.packageName = "org.example.user";
        user.applicationInfo = new ApplicationInfo();
        user.applicationInfo.packageName = user.packageName;
        PackageInfo system = new PackageInfo();
        system.packageName = "org.example.system";
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.packageName = system.packageName;
        // FLAG_SYSTEM marks this package as a system app, so the activity should not kill its
        // background processes.
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).installPackage(user);
        shadowOf(app.getPackageManager()).installPackage(system);
        activity = start();
        tap(activity, R.id.btnOptimize);
        // The shadow records the package given to killBackgroundProcesses, which here is the user
        // app.
        assertEquals("org.example.user", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        assertEquals(new ComponentName(app, BoostActivity.class), shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quickTogglesSwitchTheSettingAndTheIcon() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi and Bluetooth start off, so each toggle test starts from the "off" icon.
        wifi.setWifiEnabled(false);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.disable();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // Write access is needed for the screen timeout taps to take effect.
        mayWriteSettings(true);
        // 15 s is the first step, so the timeout loop starts with the sec15 icon showing.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
        FirstActivity activity = start();

        assertTrue(shown(activity, R.id.imageWiFiOff) && !shown(activity, R.id.imageWiFiOn));
        tap(activity, R.id.imageWiFiOff);
        assertTrue(wifi.isWifiEnabled());
        assertTrue(shown(activity, R.id.imageWiFiOn) && !shown(activity, R.id.imageWiFiOff));
        tap(activity, R.id.imageWiFiOn);
        assertFalse(wifi.isWifiEnabled());
        assertTrue(shown(activity, R.id.imageWiFiOff) && !shown(activity, R.id.imageWiFiOn));

        assertTrue(shown(activity, R.id.imageBluetoothOff) && !shown(activity, R.id.imageBluetoothOn));
        tap(activity, R.id.imageBluetoothOff);
        assertTrue(bluetooth.isEnabled());
        assertTrue(shown(activity, R.id.imageBluetoothOn) && !shown(activity, R.id.imageBluetoothOff));
        tap(activity, R.id.imageBluetoothOn);
        assertFalse(bluetooth.isEnabled());
        assertTrue(shown(activity, R.id.imageBluetoothOff) && !shown(activity, R.id.imageBluetoothOn));

        int[] ringerIcons = {R.id.imageSound, R.id.imageVibrate, R.id.imageMute};
        int[] ringerModes = {AudioManager.RINGER_MODE_NORMAL, AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_SILENT};
        for (int i = 0; i < 3; i++) {
            // Exactly one ringer icon shows at a time, the one for the current mode.
            assertTrue(shown(activity, ringerIcons[i]) && !shown(activity, ringerIcons[(i + 1) % 3]) && !shown(activity, ringerIcons[(i + 2) % 3]));
            tap(activity, ringerIcons[i]);
            // Tapping moves to the next mode, in the order normal → vibrate → silent → normal, and
            // the icon changes with it.
            assertEquals(ringerModes[(i + 1) % 3], audio.getRingerMode());
        }
        assertTrue(shown(activity, R.id.imageSound));

        int[] timeouts = {15000, 30000, 60000, 120000, 600000, 1800000};
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 6; j++) {
                // Exactly one timeout icon shows, the one for the current step.
                assertEquals(i == j, shown(activity, TIMEOUT_ICONS[j]));
            }
            tap(activity, TIMEOUT_ICONS[i]);
            // Each tap writes the next step, and the last tap (30 min) wraps back to 15 s, shown
            // by the check after the loop.
            assertEquals(timeouts[(i + 1) % 6], Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        }
        assertTrue(shown(activity, R.id.sec15) && !shown(activity, R.id.min30));
    }

    @Test
    public void screenTimeoutOffTheStepsOrWithoutPermission() {
        // Opening the screen on a timeout that is not one of the six steps sets 15 s.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 300000);
        FirstActivity activity = start();
        // 300000 ms (5 min) is not one of the six steps, so opening the screen resets the timeout
        // to the first step.
        assertEquals(15000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertTrue(shown(activity, R.id.sec15));

        // Without write access a tap asks for it and changes nothing.
        mayWriteSettings(false);
        tap(activity, R.id.sec15);
        // Access is refused, so the tap leaves both the setting and the icon unchanged.
        assertEquals(15000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertTrue(shown(activity, R.id.sec15) && !shown(activity, R.id.sec30));
        assertEquals("Permission Needed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void brightnessWritesTheSettingOrAsksForWriteAccess() {
        mayWriteSettings(true);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        FirstActivity activity = start();
        tap(activity, R.id.imageBrightness);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The brightness dialog's content view is the seek bar itself, and it starts at the stored
        // brightness.
        SeekBar seekBar = (SeekBar) shadowOf(dialog).getView();
        assertEquals(100, seekBar.getProgress());
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        // 5 is written as 20, so lower choices are raised to 20. 200 is written unchanged.
        int[] chosen = {5, 200};
        int[] written = {20, 200};
        for (int i = 0; i < chosen.length; i++) {
            seekBar.setProgress(chosen[i]);
            // The value is stored only when touch tracking stops, so the test calls the listener
            // directly after setProgress.
            listener.onStopTrackingTouch(seekBar);
            assertEquals(written[i], Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
            // The window brightness is the written value over 255, for example 20 / 255 ≈ 0.078.
            assertEquals(written[i] / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
        }
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());

        mayWriteSettings(false);
        tap(activity, R.id.imageBrightness);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission Needed", shadowOf(ask).getTitle().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, page.getAction());
        // The positive button opens the write-settings page for this app's own package.
        assertEquals(Uri.parse("package:" + app.getPackageName()), page.getData());
    }

    @Test
    public void backShowsTheHintThenExitsOnASecondPress() {
        FirstActivity activity = start();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The first press shows the exit hint in the coordinator layout and keeps the activity
        // open.
        assertTrue(textShown(activity.findViewById(R.id.coordinatorLayout), app.getString(R.string.tapExit)));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // A second press within the window finishes the activity with a thank-you toast.
        assertTrue(activity.isFinishing());
        assertEquals(app.getString(R.string.thanksExit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backPressesFurtherApartThanFourSecondsOnlyShowTheHint() throws Exception {
        FirstActivity activity = start();
        activity.onBackPressed();
        // The app times the presses with the wall clock.
        TestDevice.settle(4100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press comes right after the previous one, so it exits.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuItemsOpenTheirScreensAndActions() {
        // The toolbar report action and the overflow report item both open ReportActivity.
        int[] items = {R.id.action_report, R.id.menu_report, R.id.menu_more_app, R.id.menu_language, R.id.menu_about, R.id.menu_settings};
        Class<?>[] screens = {ReportActivity.class, ReportActivity.class, MoreActivity.class, LocaleActivity.class, AboutActivity.class, OptionActivity.class};
        // Each of these items finishes the activity, so a fresh one is started per item.
        for (int i = 0; i < items.length; i++) {
            FirstActivity activity = start();
            menu(activity, items[i]);
            assertEquals(new ComponentName(app, screens[i]), shadowOf(activity).getNextStartedActivity().getComponent());
            assertTrue(activity.isFinishing());
        }

        FirstActivity activity = start();
        menu(activity, R.id.action_rateapp);
        assertEquals(app.getString(R.string.rate), ShadowToast.getTextOfLatestToast());
        // With no activity check, the market URI is started as is.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());
        menu(activity, R.id.action_fb);
        assertEquals(Uri.parse("https://www.facebook.com/examplepage"), shadowOf(activity).getNextStartedActivity().getData());
        menu(activity, R.id.action_whatsapp);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share intent is aimed at the com.whatsapp package.
        assertEquals("com.whatsapp", share.getPackage());
        assertFalse(activity.isFinishing());

        menu(activity, R.id.menu_exit);
        // The exit dialog is the support-library AlertDialog, so it is read through ShadowDialog
        // rather than ShadowAlertDialog.
        android.support.v7.app.AlertDialog exit = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(exit.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Negative cancels the exit, and positive then finishes the activity.
        assertFalse(activity.isFinishing());
        menu(activity, R.id.menu_exit);
        exit = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        click(exit.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuFallsBackWhenStoreOrWhatsAppIsMissing() {
        // Only the Play Store web URL can be resolved; the market URI and the WhatsApp share
        // cannot.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName())), new ResolveInfo());
        // With activity checks on, starting an intent nothing resolves throws
        // ActivityNotFoundException, which drives both fallbacks.
        shadowOf((Application) app).checkActivities(true);
        FirstActivity activity = start();
        menu(activity, R.id.action_rateapp);
        assertEquals("play.google.com", shadowOf(activity).getNextStartedActivity().getData().getHost());
        menu(activity, R.id.action_whatsapp);
        // The WhatsApp share starts nothing and shows an explanatory dialog instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.whatsapp_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void startingTheScreenStartsBatteryService() {
        FirstActivity activity = start();
        // Creating the activity alone is enough to start BatteryService.
        assertEquals(new ComponentName(app, BatteryService.class), shadowOf(activity).getNextStartedService().getComponent());
    }
}
