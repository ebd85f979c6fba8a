/*
 * Opens the device-details screen from the main screen's System tile, and the report screen from
 * either Report item of its menu. Before that, each test sets the device facts it checks: memory,
 * storage, Wi-Fi, phone and SIM data, signal strength, camera parameters, battery and the SDK
 * level. The helpers at the end build the main screen with a fixed battery reading, trigger the
 * tile or menu item, and start the next screen from the Intent the main screen produced. Views are
 * read as text and compared with figures worked out from those facts. A few expected values come
 * from the host itself, its CPU folders and /proc/meminfo, so they hold on any machine.
 */
package com.jaldenia.batterysaverpluspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device-details screen (System tile) and the device report (Report menu items), reached from
 * the main screen, on device facts each test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsReportTest {

    /**
     * The phone-state permission that both screens ask for in their startup dialog.
     */
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    // ---- Details screen ----

    @Test
    public void systemTileOpensDetailsWithTheRamRow() throws Exception {
        // 4096 MB total with 1024 MB free leaves 3072 MB used, and 3072 / 4096 = 75 %.
        memory(4096, 1024);
        DetailsActivity details = openDetails();
        TestDevice.settle(4000);

        assertEquals("3072 MB", text(details, R.id.textUsedRam));
        assertEquals("Total: 4096 MB\nFree: 1024 MB", text(details, R.id.textRamValue));
        // The bar counts up to 75 % on a worker thread.
        assertEquals(75, ((ProgressBar) details.findViewById(R.id.ramBar)).getProgress());
        assertEquals("75%", text(details, R.id.textPercentRam));
    }

    @Test
    public void detailsRowsShowWhatTheDeviceReports() throws Exception {
        // 1 GB data partition with 256 MB free; Wi-Fi connected.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 65536, 65536);
        // Both the WifiInfo and the active network are set. The network row names Wi-Fi with the
        // SSID, and the BSSID and link-speed rows read from the same WifiInfo.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        shadowOf(wifi).setBSSID("00:11:22:33:44:55");
        shadowOf(wifi).setLinkSpeed(72);
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));

        DetailsActivity details = openDetails();
        TestDevice.settle(4000);

        // The shadow's blocks are 4096 bytes, so 262144 blocks make 1.0 GB and 65536 free blocks
        // make 256.0 MB. Used space is the remaining 768.0 MB, again 75 %.
        assertEquals("768.0 MB", text(details, R.id.textUsedInt));
        assertEquals("Total: 1.0 GB\nFree: 256.0 MB", text(details, R.id.textInternalValue));
        assertEquals(75, ((ProgressBar) details.findViewById(R.id.intBar)).getProgress());
        assertEquals("75%", text(details, R.id.textPercentInt));
        // No external storage is registered, so that row shows the not-found text and its bar is
        // hidden.
        assertEquals("SD card not found", text(details, R.id.textExternalValue));
        assertEquals(View.INVISIBLE, details.findViewById(R.id.extBar).getVisibility());
        // The expected core count comes from the host, so this check holds on any machine.
        assertEquals("Cores: " + hostCpuCount(), text(details, R.id.textCPUCore));
        // 64-bit only when the host's /proc/cpuinfo names aarch64.
        assertTrue(text(details, R.id.textHardwareValue).matches(Build.BOARD + " \\[(32|64)-bit\\]\n" + Build.CPU_ABI));
        assertEquals("1000 mAh", text(details, R.id.textBatteryTotalValue));
        // Filling the capacity row also raises a toast that repeats the figure.
        assertEquals("Battery capacity: 1000 mAh", ShadowToast.getTextOfLatestToast());
        assertEquals("ROBOLECTRIC, robolectric", text(details, R.id.textMobileMakeValue));
        assertEquals("WiFi (\"home\")", text(details, R.id.textNetworkTypeValue));
        assertEquals(View.VISIBLE, details.findViewById(R.id.v14).getVisibility());
        assertEquals("00:11:22:33:44:55", text(details, R.id.textWifiBssidVal));
        assertEquals("72 Mbps", text(details, R.id.textWifiLinkVal));
        assertEquals("Not roaming", text(details, R.id.textRoamingValue));
        assertEquals("3.6 inch,\n320 x 470 pixels\nDensity: 160 dpi,\nRefresh rate: 60.0 Hz",
                text(details, R.id.textDataScreenSize));
    }

    @Test
    public void uptimePastTwentyFiveDaysTicksEverySecond() {
        // Past 2^31 ms of uptime, an int cast before the division would turn negative.
        ShadowSystemClock.advanceBy(Duration.ofDays(30).plusHours(1).plusMinutes(2).plusSeconds(3));
        // Built directly, since the uptime row needs no tile and no permission.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        assertEquals("30 days 1 hours 2 minutes 3 seconds", text(details, R.id.textUpTimeValue));

        // One more second on the main looper must move the seconds field on, so the row is updated
        // by repeated main-thread work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("30 days 1 hours 2 minutes 4 seconds", text(details, R.id.textUpTimeValue));
    }

    @Test
    public void phoneRowsFillOnceThePermissionIsGranted() {
        TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setLine1Number("5550100");
        shadowOf(phone).setNetworkOperatorName("Testnet");
        shadowOf(phone).setDeviceId(0, "350000000000001");
        shadowOf(phone).setDeviceId(1, "350000000000002");
        DetailsActivity details = openDetails();

        // Accepting the startup dialog requests READ_PHONE_STATE with request code 1.
        clickButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(details).getLastRequestedPermission().requestCode);
        assertEquals(PHONE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric shows no system permission dialog, so the test grants the permission in the
        // shadow and then delivers the result callback itself.
        shadowOf(app()).grantPermissions(PHONE);
        details.onRequestPermissionsResult(1, new String[] {PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        // Traced: −73 dBm gives (−73 + 113) / 2 = 20 asu, the second figure in the signal row.
        shadowOf(phone).setSignalStrength(gsmSignal(-73));

        assertEquals("5550100", text(details, R.id.textDataNetworkValue));
        // The operator name is shown in upper case.
        assertEquals("TESTNET", text(details, R.id.textMobileOperatorValue));
        // Both slot IMEIs are listed one per line when they differ.
        assertEquals("350000000000001\n350000000000002", text(details, R.id.textImeiValue));
        assertEquals("-73 dBm  20 asu", text(details, R.id.textSignalStrengthValue));
        // On LTE the GSM asu is its unknown marker 99, which is no +85 dBm.
        shadowOf(phone).setSignalStrength(lteSignal());
        assertEquals("Unknown", text(details, R.id.textSignalStrengthValue));
    }

    @Test
    public void optimizeKillsBackgroundAppsAndCountsTheFreedRam() throws Exception {
        // A non-system package for the optimize kill to pick; it has no FLAG_SYSTEM.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(app().getPackageManager()).installPackage(game);
        memory(4096, 1024);
        DetailsActivity details = openDetails();

        // The 1024 MB baseline is read while the screen is built, so raising free memory here
        // makes the gain 1034 − 1024.
        memory(4096, 1034);
        details.findViewById(R.id.btnOptimize).performClick();
        assertEquals("com.example.game", shadowOf(activityManager()).getBackgroundPackage());
        Dialog boosted = ShadowDialog.getLatestDialog();
        TestDevice.settle(1000);
        // Counts up to the 10 MB freed.
        assertEquals("10", ((TextView) boosted.findViewById(R.id.textBoostedRam)).getText().toString());

        TestDevice.tap(boosted.findViewById(R.id.btnlater));
        assertFalse(boosted.isShowing());
        // A second optimize click opens the dialog again. Its five-star button opens this app's
        // store page and closes the dialog.
        details.findViewById(R.id.btnOptimize).performClick();
        TestDevice.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnrate5));
        assertEquals("market://details?id=" + app().getPackageName(),
                shadowOf(details).getNextStartedActivity().getData().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void optimizeWithNothingFreedSaysSo() {
        // Free memory never changes, so the gain is zero and the msg_boost alert appears.
        memory(4096, 1024);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class).setup().get();

        details.findViewById(R.id.btnOptimize).performClick();

        assertEquals(details.getString(R.string.msg_boost),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void detailsMenuBackAndUpLeadOn() {
        DetailsActivity details = openDetails();
        // RoboMenu lets onCreateOptionsMenu inflate the real items, so findItem can return them.
        RoboMenu menu = new RoboMenu(details);
        details.onCreateOptionsMenu(menu);

        // items and screens are parallel arrays; both Report entries open ReportActivity.
        int[] items = {R.id.menu_settings, R.id.menu_about, R.id.menu_report, R.id.action_report,
                R.id.menu_language, R.id.menu_more_app};
        Class<?>[] screens = {OptionActivity.class, AboutActivity.class, ReportActivity.class,
                ReportActivity.class, LocaleActivity.class, MoreActivity.class};
        for (int i = 0; i < items.length; i++) {
            details.onOptionsItemSelected(menu.findItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        }
        details.onOptionsItemSelected(menu.findItem(R.id.action_rateapp));
        assertEquals("market", shadowOf(details).getNextStartedActivity().getData().getScheme());
        details.onOptionsItemSelected(menu.findItem(R.id.action_fb));
        assertEquals("www.facebook.com", shadowOf(details).getNextStartedActivity().getData().getHost());
        details.onOptionsItemSelected(menu.findItem(R.id.action_whatsapp));
        assertEquals("com.whatsapp", shadowOf(details).getNextStartedActivity().getPackage());
        details.onOptionsItemSelected(home());
        assertEquals(FirstActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        details.onBackPressed();
        assertEquals(FirstActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // Exit is tried on a fresh screen. The details exit dialog is a platform AlertDialog, so
        // ShadowAlertDialog can fetch it.
        DetailsActivity other = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        other.onOptionsItemSelected(menu.findItem(R.id.menu_exit));
        android.app.AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(exit).getMessage().toString());
        clickButton(exit, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Thanks for using Battery Saver", ShadowToast.getTextOfLatestToast());
        assertTrue(other.isFinishing());
    }

    // ---- Report screen ----

    @Test
    public void reportMenuOpensTheReportWithEachSection() throws Exception {
        // 80 % charging on AC feeds the battery section.
        TestDevice.sendBattery(80, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        memory(4096, 1024);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 65536, 65536);
        // All three permissions are granted up front, so the phone, camera and storage sections
        // can fill.
        shadowOf(app()).grantPermissions(PHONE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setLine1Number("5550100");
        shadowOf(phone).setNetworkOperatorName("Testnet");
        shadowOf(phone).setSimSerialNumber("8949000000000000001");
        shadowOf(phone).setSimCountryIso("de");
        shadowOf(phone).setDeviceId(0, "350000000000001");
        shadowOf(phone).setDeviceId(1, "350000000000001");
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // One back-facing camera at index 0 for the camera section to describe.
        ShadowCamera.addCameraInfo(0, back);

        ReportActivity report = openReport(R.id.action_report);
        shadowOf(phone).setSignalStrength(gsmSignal(-73));

        assertEquals("ROBOLECTRIC", text(report, R.id.textManufacturer));
        assertEquals("320 x 470 pixels", text(report, R.id.textDisplayResolution));
        assertEquals(String.valueOf(hostCpuCount()), text(report, R.id.textCpuCore));
        // 35 is the SDK level this runner runs at.
        assertEquals("35", text(report, R.id.textOSSdk));
        assertEquals("Total: 4096 MB\nFree: 1024 MB", text(report, R.id.textRamValue));
        assertEquals("Total: 1.0 GB\nFree: 256.0 MB", text(report, R.id.textInternalValue));
        assertEquals("SD card not found", text(report, R.id.textExternalValue));
        assertEquals("80%", text(report, R.id.textLevel));
        assertEquals("1000 mAh", text(report, R.id.textCapacity));
        // 30.0 °C becomes 30 × 9 / 5 + 32 = 86.0 °F; a second tap switches back to Celsius.
        assertEquals("30.0 °C", text(report, R.id.textTemperature));
        report.findViewById(R.id.textTemperature).performClick();
        assertEquals("86.0 °F", text(report, R.id.textTemperature));
        report.findViewById(R.id.textTemperature).performClick();
        assertEquals("30.0 °C", text(report, R.id.textTemperature));
        // Both slots report the same IMEI, so it is shown once.
        assertEquals("350000000000001", text(report, R.id.textImei));
        assertEquals("TESTNET", text(report, R.id.textSIMOperator));
        assertEquals("8949000000000000001", text(report, R.id.textSIMSerial));
        assertEquals("de", text(report, R.id.textSIMCountry));
        assertEquals("5550100", text(report, R.id.textSIMPhoneNumber));
        assertEquals("-73 dBm  20 asu", text(report, R.id.textSIMSignal));
        shadowOf(phone).setSignalStrength(lteSignal());
        assertEquals("Unknown", text(report, R.id.textSIMSignal));
        // Below API 16 the total comes from /proc/meminfo, which counts in kB.
        report.updateRamInfoLegacy();
        // Reads the host's first /proc/meminfo line, MemTotal, and keeps only its digits; for
        // example, 16384000 kB / 1024 = 16000 MB. The free figure still comes from the MemoryInfo
        // shadow.
        long totalKb = Long.parseLong(Files.readAllLines(new File("/proc/meminfo").toPath()).get(0).replaceAll("\\D", ""));
        assertEquals("Total: " + totalKb / 1024 + " MB\nFree: 1024 MB", text(report, R.id.textRamValue));
        // The shadow camera's largest picture size is 800 x 600.
        assertEquals("0.5 MP", text(report, R.id.textCamResolution));
        assertTrue(text(report, R.id.textCamImgFormat).contains("800x600"));
    }

    @Test
    public void rearCameraWithoutFlashStillShowsZoomAndPreviewSizes() {
        shadowOf(app()).grantPermissions(PHONE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // These parameters stay with camera 0 for the report's own open: zoom up to 4x, no flash.
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("focal-length", "4.0");
        parameters.set("zoom-supported", "true");
        // Zoom ratios are in hundredths, so the largest value, 400, is the 4.0x shown.
        parameters.set("zoom-ratios", "100,200,400");
        // Removing the flash list is what makes the flash row read None.
        parameters.remove("flash-mode-values");
        camera.release();

        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        assertEquals("None", text(report, R.id.textCamFlashModes));
        assertEquals("4.0x", text(report, R.id.textCamZoomVal));
        // The preview sizes are the shadow camera's defaults. Each is followed by a newline,
        // including the last.
        assertEquals("320x240\n640x480\n", text(report, R.id.textCamVidFormat));
    }

    @Test
    public void reportPermissionDialogRequestsPhoneCameraAndStorage() {
        TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setNetworkOperatorName("Testnet");
        // No permissions are granted here, so the report opens with its permission dialog.
        ReportActivity report = openReport(R.id.menu_report);

        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // All three permissions are asked for in one request, in this order.
        String[] asked = shadowOf(report).getLastRequestedPermission().requestedPermissions;
        String[] all = {PHONE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(Arrays.asList(all), Arrays.asList(asked));
        shadowOf(app()).grantPermissions(all);
        // Each 0 in the results is PERMISSION_GRANTED.
        report.onRequestPermissionsResult(1, all, new int[] {0, 0, 0});

        // Once the permissions are granted, the SIM section fills from the telephony shadow.
        assertEquals("TESTNET", text(report, R.id.textSIMOperator));
        // No camera on this device.
        assertEquals("-1.0 MP", text(report, R.id.textCamResolution));
    }

    @Test
    public void permissionCancelReturnsToTheMainScreen() {
        // Declining the permission dialog goes back to the main screen and finishes the screen
        // that asked.
        DetailsActivity details = openDetails();
        clickButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(FirstActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());

        // The report's permission dialog is a support-library dialog, so it is fetched through
        // ShadowDialog and not ShadowAlertDialog.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(FirstActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        assertTrue(report.isFinishing());
    }

    @Test
    public void reportRowsSaveAndShareTheTextOrRate() throws Exception {
        shadowOf(app()).grantPermissions(PHONE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReportActivity report = openReport(R.id.action_report);

        // The text row writes the report to this file in external storage and shares the same
        // content through a chooser.
        report.findViewById(R.id.linearLayoutText).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "BatterySaverPlusPro.txt");
        String content = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
        assertTrue(content.contains("ROBOLECTRIC"));
        Intent chooser = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Report created on", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(content, share.getStringExtra(Intent.EXTRA_TEXT));

        // The PDF row only opens the store page.
        report.findViewById(R.id.linearLayoutPdf).performClick();
        assertEquals("market://details?id=" + app().getPackageName(),
                shadowOf(report).getNextStartedActivity().getData().toString());
    }

    @Test
    public void reportMenuBackAndUpLeadOn() {
        shadowOf(app()).grantPermissions(PHONE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReportActivity report = openReport(R.id.action_report);
        RoboMenu menu = new RoboMenu(report);
        report.onCreateOptionsMenu(menu);

        // items and screens are parallel arrays; unlike the details menu, the report menu has no
        // Report entries.
        int[] items = {R.id.menu_settings, R.id.menu_about, R.id.menu_language, R.id.menu_more_app};
        Class<?>[] screens = {OptionActivity.class, AboutActivity.class, LocaleActivity.class, MoreActivity.class};
        for (int i = 0; i < items.length; i++) {
            report.onOptionsItemSelected(menu.findItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        }
        report.onOptionsItemSelected(menu.findItem(R.id.action_rateapp));
        assertEquals("market", shadowOf(report).getNextStartedActivity().getData().getScheme());
        report.onOptionsItemSelected(menu.findItem(R.id.action_fb));
        assertEquals("www.facebook.com", shadowOf(report).getNextStartedActivity().getData().getHost());
        report.onOptionsItemSelected(menu.findItem(R.id.action_whatsapp));
        assertEquals("com.whatsapp", shadowOf(report).getNextStartedActivity().getPackage());
        report.onOptionsItemSelected(home());
        assertEquals(FirstActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        report.onBackPressed();
        assertEquals(FirstActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());

        ReportActivity other = Robolectric.buildActivity(ReportActivity.class).setup().get();
        other.onOptionsItemSelected(menu.findItem(R.id.menu_exit));
        // The report's exit dialog is a support AlertDialog, so its message is read from its
        // android.R.id.message view.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?",
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        clickButton(exit, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Thanks for using Battery Saver", ShadowToast.getTextOfLatestToast());
        assertTrue(other.isFinishing());
    }

    @Test
    public void androidTenAndElevenAreNamed() {
        // SDK_INT is a static shared by every test in the JVM, so its original value is restored
        // in finally even when an assertion fails.
        int sdk = Build.VERSION.SDK_INT;
        String[][] versions = {{"29", "10", "Android Q"}, {"30", "11", "Android R"}};
        try {
            for (String[] version : versions) {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Integer.parseInt(version[0]));
                ShadowBuild.setVersionRelease(version[1]);
                // Only create() is run, and that is enough to fill the OS rows the test reads.
                DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class).create().get();
                assertEquals(version[2] + ", ver " + version[1], text(details, R.id.textAndroidOsValue));
                ReportActivity report = Robolectric.buildActivity(ReportActivity.class).create().get();
                assertEquals(version[2], text(report, R.id.textOSName));
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    // ---- device facts and navigation ----

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ActivityManager activityManager() {
        return (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
    }

    private static void memory(long totalMb, long availMb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // << 20 multiplies by 1048576, turning MB into bytes. 4096 MB is 4,294,967,296 bytes, more
        // than an int can hold, so the values stay long.
        info.totalMem = totalMb << 20;
        info.availMem = availMb << 20;
        shadowOf(activityManager()).setMemoryInfo(info);
    }

    private static SignalStrength gsmSignal(int rssi) {
        return SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                Collections.singletonList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(rssi).build())).build();
    }

    private static SignalStrength lteSignal() {
        return SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                Collections.singletonList(CellSignalStrengthLteBuilder.newBuilder().setRssi(-70).build())).build();
    }

    /** The number of cpuN folders the host lists, which both screens count. */
    private static int hostCpuCount() {
        // list() returns null when the folder is missing, and the count is then taken as 1.
        String[] names = new File("/sys/devices/system/cpu/").list();
        int count = 0;
        for (String name : names == null ? new String[0] : names) {
            // Only names like cpu0 or cpu12 count; entries such as cpufreq and cpuidle do not.
            count += name.matches("cpu[0-9]+") ? 1 : 0;
        }
        return names == null ? 1 : count;
    }

    private static FirstActivity openFirst() {
        // A discharging 80 % reading is sent before the main screen is built, so that screen has a
        // battery state when it starts.
        TestDevice.sendBattery(80, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /** Taps the main screen's System tile and starts the screen it asks for. */
    private static DetailsActivity openDetails() {
        FirstActivity first = openFirst();
        first.findViewById(R.id.linearLayoutSystem).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        // The details screen is built from the Intent the tile started, not from a fresh one.
        return Robolectric.buildActivity(DetailsActivity.class, next).setup().get();
    }

    /** Picks a Report item of the main screen's menu and starts the screen it asks for. */
    private static ReportActivity openReport(int item) {
        FirstActivity first = openFirst();
        RoboMenu menu = new RoboMenu(first);
        // The main screen inflates its real menu into the RoboMenu, so the Report item ids can be
        // found.
        first.onCreateOptionsMenu(menu);
        first.onOptionsItemSelected(menu.findItem(item));
        Intent next = shadowOf(first).getNextStartedActivity();
        return Robolectric.buildActivity(ReportActivity.class, next).setup().get();
    }

    private static MenuItem home() {
        // A bare menu item carrying the Up id, as the action bar delivers it.
        return new RoboMenuItem(android.R.id.home);
    }

    private static void clickButton(Dialog dialog, int which) {
        // In this file AlertDialog is the support-library class, so the platform class needs its
        // full name. The report's dialogs are the support kind; the details screen's dialogs are
        // the platform kind.
        View button = dialog instanceof AlertDialog
                ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        // Runs the work the click posted, such as the dismiss, the toast or the finish, before the
        // test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
