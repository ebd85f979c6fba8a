/*
 * Drives the Optimize, Charge and Rank tiles of the main screen under Robolectric and checks the
 * boost, charge, charger-popup and app-list screens they open. Each test first sets device facts
 * through the shadows: a battery broadcast sent with TestDevice, fake installed packages backed by
 * real APK files, and the free memory the ActivityManager shadow reports. A tile is tapped to get
 * the Intent the main screen starts, and the next screen is built from that Intent. The assertions
 * then read views, dialogs, toasts, started Intents and the package the ActivityManager shadow
 * records as killed.
 */
package com.jaldenia.batterysaverpluspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric gives each test a fresh application, package manager and activity manager, so fake
 * apps and memory figures set in one test do not carry over to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostChargeAppKillTest {

    /**
     * Short names for the plug and status codes passed to TestDevice.sendBattery; a plug value of
     * 0, used in the charger test, means the device runs on battery.
     */
    private static final int USB = BatteryManager.BATTERY_PLUGGED_USB;
    private static final int AC = BatteryManager.BATTERY_PLUGGED_AC;
    private static final int WIRELESS = BatteryManager.BATTERY_PLUGGED_WIRELESS;
    private static final int CHARGING = BatteryManager.BATTERY_STATUS_CHARGING;
    private static final int FULL = BatteryManager.BATTERY_STATUS_FULL;

    /**
     * Gives each test its own directory for the fake APK files, which is deleted afterwards; the
     * length of these files is what the rank list shows as an app's size.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow does two jobs here: it returns the MemoryInfo that setAvailableMemoryMb sets, and
     * it records the last package passed to killBackgroundProcesses, which getBackgroundPackage
     * reads back.
     */
    private final ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    /**
     * Beside this app: the platform package, two launchable user apps and a platform-signed system
     * app whose process name is not its package name, installed last. 5 apps: 2 system, 3 user.
     */
    private void installApps() throws Exception {
        install("android", "Android System", true, "system", false);
        install("com.example.notes", "Notes", false, "com.example.notes", true);
        install("com.example.camera", "Camera", false, "com.example.camera", true);
        install("com.example.phone", "Phone", true, "system", false);
    }

    private void install(String name, String label, boolean system, String process, boolean launchable) throws Exception {
        // newFile fails if the name already exists, so each package can be installed only once per
        // test.
        File apk = folder.newFile(name + ".apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            // 2048 bytes is what the rank list shows as "2.0 KB" (2048 / 1024).
            file.setLength(2048);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = "2.1";
        // All system apps get one signature and all user apps another, so the platform package and
        // the phone app match each other.
        info.signatures = new Signature[] {new Signature(system ? "a1b2" : "c3d4")};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.processName = process;
        // android and phone carry FLAG_SYSTEM; notes and camera do not, and neither does this app.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.applicationInfo.nonLocalizedLabel = label;
        // Points the package at the real file created above, so the file's length can be read as
        // the app's size.
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        // Only launchable apps get a launcher entry. The rank list shows only these apps, which is
        // why it has three rows and not five.
        if (launchable) {
            ResolveInfo launcher = new ResolveInfo();
            launcher.activityInfo = new ActivityInfo();
            launcher.activityInfo.packageName = name;
            launcher.activityInfo.name = name + ".Main";
            // The entry is matched by action, category and package, so a query for one package's
            // launcher activity finds it.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(name), launcher);
        }
    }

    private void setAvailableMemoryMb(long megabytes) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Only availMem is set, and 1048576 bytes make one MB, so 1000 becomes 1,048,576,000
        // bytes; totalMem keeps its default.
        memory.availMem = megabytes * 1048576L;
        shadowOf(activityManager).setMemoryInfo(memory);
    }

    /** Taps a view of the main screen and builds the screen it starts. */
    private static Intent tap(int viewId) {
        // A fresh main screen is built for every tap, so the Intent returned is the only one that
        // screen started.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(viewId).performClick();
        return shadowOf(first).getNextStartedActivity();
    }

    private static <T extends Activity> T build(Class<T> screen, Intent intent) {
        // Fails fast when the tile led to a different screen than expected, and only then builds
        // that screen from the same Intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int drawable(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void assertEstimates(View root, String... times) {
        int[] ids = {R.id.textStandby, R.id.textPhoneCall, R.id.textMobileData, R.id.textWifi, R.id.textMovies,
                R.id.textMusic, R.id.textInternet};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(times[i], text(root, ids[i]));
        }
    }

    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String dialogText(Dialog dialog) {
        // Assumes the dialog's custom layout puts the message TextView as the first child of its
        // root view.
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    private static void press(Dialog dialog, int which) {
        // Platform and support-library AlertDialogs share no getButton, so the dialog's type
        // decides the cast.
        View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        // Idling the main looper runs the work the click posted, such as the dismiss and any
        // toast, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the screen's own menu and selects the item as the action bar does. */
    private static boolean select(Activity activity, int itemId) {
        // The PopupMenu serves only as a source of a real Menu for the activity to inflate into;
        // it is never shown.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        // Returns the activity's own result, which the menu test expects to be true for handled
        // items.
        return activity.onOptionsItemSelected(menu.findItem(itemId));
    }

    @Test
    public void optimizeOpensBoostWhichKillsUserAppsCountsThemAndShowsTheBattery() throws Exception {
        // 50 % charging over USB; the remaining time and estimates asserted below follow from
        // these three values.
        TestDevice.sendBattery(50, CHARGING, USB);
        Intent boostIntent = tap(R.id.btnOptimize);
        // Installed after the tap, so the kill recorded below is BoostActivity's own.
        installApps();
        BoostActivity boost = build(BoostActivity.class, boostIntent);
        TestDevice.settle(6000);
        View root = boost.getWindow().getDecorView();

        // The last non-system app other than this one; the system app installed after it is spared.
        assertEquals("com.example.camera", shadowOf(activityManager).getBackgroundPackage());
        // Traced: 5 apps are this app plus the four installed, 2 system apps are android and
        // phone, and 3 user apps are this app, notes and camera.
        assertEquals(boost.getString(R.string.totalApps) + 5, text(root, R.id.txtAllAppRunning));
        assertEquals(boost.getString(R.string.systemApps) + 2, text(root, R.id.txtSystemApp));
        assertEquals(boost.getString(R.string.userApps) + 3, text(root, R.id.txtUserApp));
        assertEquals(boost.getString(R.string.complete), text(root, R.id.txtScanningVal));
        // A full thin bar together with the Complete label shows that the scan has run to its end.
        assertEquals(100, ((ProgressBar) root.findViewById(R.id.progressBarThin)).getProgress());
        // Plugging in over USB shows the USB icon and hides the plain battery image.
        assertEquals(View.VISIBLE, root.findViewById(R.id.imgUsbCharge).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.imgBattery).getVisibility());
        assertEquals(boost.getString(R.string.charging_left), text(root, R.id.txtRemaining));
        // Filling the remaining half of the battery over USB takes 270 minutes.
        assertEquals("4h 30m", text(root, R.id.txtRemainingVal));
        assertEstimates(root, "10h 12m", "1h 45m", "1h 27m", "2h 2m", "1h 52m", "3h 44m", "1h 10m");
        assertEquals("50", text(root, R.id.txtProgress));
        assertEquals(50, ((ProgressBar) root.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void chargeTileShowsLevelCapacityEstimatesAndStagesWhoseIconsExplainThem() throws Exception {
        TestDevice.sendBattery(50, CHARGING, USB);
        ChargeScreenActivity screen = build(ChargeScreenActivity.class, tap(R.id.linearLayoutCharge));
        TestDevice.settle(2000);
        // Two more seconds of main-looper time are run before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = screen.getWindow().getDecorView();

        // a60 is the level icon the screen picks for a 50 % battery.
        assertEquals(R.drawable.a60, drawable(root, R.id.imageViewBatteryState));
        assertEquals("50%", text(root, R.id.textViewLevel));
        // 500 is half of the 1000 mAh capacity, in line with the 50 % level.
        assertEquals("500/1000 mAh", text(root, R.id.textViewBatteryCapacityVal));
        assertEquals(screen.getString(R.string.charging), text(root, R.id.textBatteryStatus));
        assertEquals(screen.getString(R.string.charging_left), text(root, R.id.textChargingStatus));
        assertEquals("4h 30m", text(root, R.id.textViewTimeFull));
        assertEquals(View.VISIBLE, root.findViewById(R.id.imgUsbCharge).getVisibility());
        assertEstimates(root, "10h 12m", "1h 45m", "1h 27m", "2h 2m", "1h 52m", "3h 44m", "1h 10m");
        // At 50 % the fast stage is the one in progress, so its second icon is visible.
        assertEquals(View.VISIBLE, root.findViewById(R.id.imageViewChargeFast1).getVisibility());
        assertEquals("Fast Charge Ongoing", text(root, R.id.textFast));
        assertEquals("Full Charge Waiting", text(root, R.id.textFull));
        assertEquals("Trickle Charge Waiting", text(root, R.id.textTrickle));
        // Tapping the capacity value only raises a toast.
        root.findViewById(R.id.textViewBatteryCapacityVal).performClick();
        assertEquals(screen.getString(R.string.currTotal), ShadowToast.getTextOfLatestToast());

        // Each stage has two icons, and both open the same info dialog; infos pairs each icon with
        // the text its dialog must show.
        int[] icons = {R.id.imageViewChargeFast, R.id.imageViewChargeFast1, R.id.imageViewChargeFull,
                R.id.imageViewChargeFull1, R.id.imageViewChargeTrickle, R.id.imageViewChargeTrickle1};
        int[] infos = {R.string.fast_charge_info, R.string.fast_charge_info, R.string.full_charge_info,
                R.string.full_charge_info, R.string.trickle_charge_info, R.string.trickle_charge_info};
        for (int i = 0; i < icons.length; i++) {
            root.findViewById(icons[i]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(screen.getString(infos[i]), dialogText(dialog));
            // The dialog's own later button closes it before the next icon is tried, so
            // getLatestDialog always returns the dialog just opened.
            dialog.findViewById(R.id.btnlater).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void chargeStagesFollowTheChargerAndAskOnceToUnplugWhenFull() throws Exception {
        // At 85 % on wireless, fast charging is done and the full stage is in progress.
        TestDevice.sendBattery(85, CHARGING, WIRELESS);
        ChargeScreenActivity screen = build(ChargeScreenActivity.class, tap(R.id.linearLayoutCharge));
        View root = screen.getWindow().getDecorView();
        assertEquals("Fast Charge Completed", text(root, R.id.textFast));
        assertEquals("Full Charge Ongoing", text(root, R.id.textFull));
        assertEquals(View.VISIBLE, root.findViewById(R.id.imageViewChargeFull1).getVisibility());

        // At 100% while still charging, each source counts its own trickle minutes down: wireless
        // with USB's 20, AC with its own 10.
        TestDevice.sendBattery(100, CHARGING, WIRELESS);
        assertEquals("Trickle Charge Ongoing", text(root, R.id.textTrickle));
        assertEquals("0h 24m", text(root, R.id.textViewTimeFull));
        TestDevice.sendBattery(100, CHARGING, WIRELESS);
        assertEquals("0h 23m", text(root, R.id.textViewTimeFull));
        TestDevice.sendBattery(100, CHARGING, AC);
        assertEquals("0h 14m", text(root, R.id.textViewTimeFull));
        // No unplug prompt appears yet, because the status is still charging and not full.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The FULL status is what brings up the unplug prompt. Its message includes the device
        // manufacturer, which Robolectric reports as ROBOLECTRIC.
        TestDevice.sendBattery(100, FULL, AC);
        AlertDialog unplug = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.battery100), shadowOf(unplug).getTitle().toString());
        assertEquals(screen.getString(R.string.unplug) + "ROBOLECTRIC" + screen.getString(R.string.charger),
                shadowOf(unplug).getMessage().toString());
        assertEquals("Trickle Charge Completed", text(root, R.id.textTrickle));
        press(unplug, DialogInterface.BUTTON_POSITIVE);
        assertFalse(unplug.isShowing());
        // Another FULL broadcast after the prompt was answered must not open a second prompt: the
        // latest alert is still the same object.
        TestDevice.sendBattery(100, FULL, AC);
        assertSame(unplug, ShadowAlertDialog.getLatestAlertDialog());

        // Plug 0 with a discharging status switches the screen back to the battery image and the
        // discharging label.
        TestDevice.sendBattery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.imgBattery).getVisibility());
        assertEquals(screen.getString(R.string.disCharging), text(root, R.id.textBatteryStatus));
    }

    @Test
    @Config(shadows = TestDevice.NoPowerProfile.class)
    public void chargeScreensWithoutThePowerProfileStillShowStatusIconsAndTimes() {
        TestDevice.sendBattery(50, CHARGING, USB);
        // With no power profile, the capacity rows show this string in place of a figure. Status,
        // charge time and plug icons still come from the battery broadcast.
        String unknown = app.getString(R.string.batteryPower);
        // Each screen is built directly from an explicit Intent, because only the missing profile
        // matters here.
        View charge = build(ChargeScreenActivity.class, new Intent(app, ChargeScreenActivity.class)).getWindow().getDecorView();
        assertEquals(unknown, text(charge, R.id.textViewBatteryCapacityVal));
        assertEquals(app.getString(R.string.charging), text(charge, R.id.textBatteryStatus));
        assertEquals("4h 30m", text(charge, R.id.textViewTimeFull));
        assertEquals(View.VISIBLE, charge.findViewById(R.id.imgUsbCharge).getVisibility());
        View popup = build(ChargeActivity.class, new Intent(app, ChargeActivity.class)).getWindow().getDecorView();
        assertEquals(unknown, text(popup, R.id.textMaxPower));
        assertEquals("4h 30m", text(popup, R.id.txtRemainingVal));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.imgUsbCharge).getVisibility());
        View boost = build(BoostActivity.class, new Intent(app, BoostActivity.class)).getWindow().getDecorView();
        assertEquals("4h 30m", text(boost, R.id.txtRemainingVal));
        assertEquals(View.VISIBLE, boost.findViewById(R.id.imgUsbCharge).getVisibility());
        // An unknown capacity takes the smallest band, as 1000 mAh does: 7 minutes per percent.
        assertEstimates(boost, "10h 12m", "1h 45m", "1h 27m", "2h 2m", "1h 52m", "3h 44m", "1h 10m");
    }

    @Test
    public void enhanceKillsUserAppsAndCountsUpTheMemoryGained() throws Exception {
        installApps();
        TestDevice.sendBattery(50, CHARGING, USB);
        setAvailableMemoryMb(1000);
        // The screen takes its first memory reading while it is built, at 1000 MB.
        ChargeScreenActivity screen = build(ChargeScreenActivity.class, tap(R.id.linearLayoutCharge));
        // Free memory rises to 1040 MB before the click. The boosted dialog counts up to the gain,
        // 1040 − 1000 = 40.
        setAvailableMemoryMb(1040);

        screen.findViewById(R.id.btnEnhance).performClick();
        TestDevice.settle(2000);

        // camera is the last non-system package apart from this app.
        assertEquals("com.example.camera", shadowOf(activityManager).getBackgroundPackage());
        Dialog boosted = ShadowDialog.getLatestDialog();
        assertTrue(boosted.isShowing());
        assertEquals("40", ((TextView) boosted.findViewById(R.id.textBoostedRam)).getText().toString());
        TestDevice.tap(boosted.findViewById(R.id.btnlater));
        assertFalse(boosted.isShowing());
    }

    @Test
    public void enhanceWithNoMemoryGainedSaysSoInsteadOfCounting() throws Exception {
        TestDevice.sendBattery(50, CHARGING, USB);
        // Free memory stays at 1000 MB, so nothing is gained and the screen shows the msg_boost
        // alert in place of the counting dialog.
        setAvailableMemoryMb(1000);
        ChargeScreenActivity screen = build(ChargeScreenActivity.class, tap(R.id.linearLayoutCharge));

        screen.findViewById(R.id.btnEnhance).performClick();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.msg_boost), shadowOf(alert).getMessage().toString());
        // The alert is also the latest dialog of any kind, which shows that no boosted dialog was
        // opened after it.
        assertSame(alert, ShadowDialog.getLatestDialog());
    }

    @Test
    public void chargerPopupShowsBatteryAndCountsAllSystemAndUserApps() throws Exception {
        installApps();
        TestDevice.sendBattery(50, CHARGING, AC);
        // The popup is built directly, because no main-screen tile leads to it in this test.
        ChargeActivity popup = build(ChargeActivity.class, new Intent(app, ChargeActivity.class));
        TestDevice.settle(2500);
        View root = popup.getWindow().getDecorView();

        assertEquals("50%", text(root, R.id.txtProgress));
        assertEquals(50, ((ProgressBar) root.findViewById(R.id.progressBar)).getProgress());
        // The current charge is 50 % of the 1000 mAh capacity.
        assertEquals("500 mAh", text(root, R.id.textCurrentPower));
        assertEquals("1000 mAh", text(root, R.id.textMaxPower));
        assertEquals(View.VISIBLE, root.findViewById(R.id.imgAcCharge).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.imgUsbCharge).getVisibility());
        assertEquals(popup.getString(R.string.charging_left), text(root, R.id.txtRemaining));
        // Over AC the same half battery fills in 162 minutes, against 270 minutes over USB.
        assertEquals("2h 42m", text(root, R.id.txtRemainingVal));
        assertEquals(popup.getString(R.string.totalApps) + 5, text(root, R.id.txtAllAppRunning));
        assertEquals(popup.getString(R.string.systemApps) + 2, text(root, R.id.txtSystemApp));
        assertEquals(popup.getString(R.string.userApps) + 3, text(root, R.id.txtUserApp));

        root.findViewById(R.id.btnDone).performClick();
        // Done only finishes the popup.
        assertTrue(popup.isFinishing());
    }

    @Test
    public void rankListsLaunchableAppsAndEachRowsDialogActsOnItsApp() throws Exception {
        installApps();
        AppKillActivity list = build(AppKillActivity.class, tap(R.id.linearLayoutRank));
        TestDevice.settle(1000);
        ListView rows = list.getListView();
        // Three rows: this app, notes and camera. android and phone have no launcher entry.
        assertEquals(3, rows.getChildCount());
        // This app's own row comes first, then the two launchable apps in the order installed.
        View notes = rows.getChildAt(1);
        assertEquals("Notes", text(notes, R.id.app_name));
        assertEquals("com.example.notes", text(notes, R.id.app_paackage));
        // The 2048-byte APK gives 2.0 KB, and 2.1 is the versionName set at install.
        assertEquals("2.0 KB | 2.1", text(notes, R.id.app_size));
        assertNotNull(((ImageView) notes.findViewById(R.id.app_icon)).getDrawable());

        // The clear-cache button goes straight to the system app-details page for that package.
        notes.findViewById(R.id.btnClearCache).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.notes", details.getDataString());

        // buttons, actions and data are parallel arrays: the i-th button of the row's dialog must
        // start an Intent with the i-th action and data, and Exit must start nothing.
        int[] buttons = {R.id.btnOpen, R.id.btnDetails, R.id.btnPlayStore, R.id.btnUninstall, R.id.btnExit};
        String[] actions = {Intent.ACTION_MAIN, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Intent.ACTION_VIEW,
                Intent.ACTION_DELETE, null};
        String[] data = {null, "package:com.example.notes", "market://details?id=com.example.notes",
                "package:com.example.notes", null};
        for (int i = 0; i < buttons.length; i++) {
            // The dialog is opened again for every button, because each button closes it.
            notes.findViewById(R.id.linearLayout2).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Notes", ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
            dialog.findViewById(buttons[i]).performClick();
            assertFalse(dialog.isShowing());
            Intent started = shadowOf(list).getNextStartedActivity();
            assertEquals(actions[i], started == null ? null : started.getAction());
            assertEquals(data[i], started == null ? null : started.getDataString());
            // Open is the only button whose Intent names a component, and that component must
            // belong to the chosen package.
            if (i == 0) {
                assertEquals("com.example.notes", started.getComponent().getPackageName());
            }
        }
    }

    @Test
    public void rankHeaderIconsGoHomeRateToSettingsAndShareOnWhatsApp() throws Exception {
        AppKillActivity list = build(AppKillActivity.class, tap(R.id.linearLayoutRank));

        // like_icon opens this app's own store page.
        list.findViewById(R.id.like_icon).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(list).getNextStartedActivity().getDataString());
        list.findViewById(R.id.whatsapp_icon).performClick();
        assertEquals("com.whatsapp", shadowOf(list).getNextStartedActivity().getPackage());
        list.findViewById(R.id.settings_icon).performClick();
        assertEquals(OptionActivity.class.getName(), startedClass(list));
        // The header app_icon goes to the main screen and finishes the list.
        list.findViewById(R.id.app_icon).performClick();
        assertEquals(FirstActivity.class.getName(), startedClass(list));
        assertTrue(list.isFinishing());
    }

    @Test
    public void menusExitAsksFirstAndBackUpAndSettingsLeaveTheScreen() throws Exception {
        TestDevice.sendBattery(50, CHARGING, USB);
        int[] tiles = {R.id.btnOptimize, R.id.linearLayoutCharge, R.id.linearLayoutRank};
        for (int tile : tiles) {
            Intent intent = tap(tile);
            // The screen class is looked up by name, so one loop can build whichever screen the
            // tile opened.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();

            assertTrue(select(screen, R.id.menu_exit));
            // Negative keeps the screen open; exit is then selected again, because the first
            // dialog has closed.
            press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
            assertFalse(screen.isFinishing());
            select(screen, R.id.menu_exit);
            press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            assertEquals(screen.getString(R.string.thanksExit), ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());

            // Settings, back and Up each start their own target, and the started-activity queue is
            // read one Intent at a time.
            assertTrue(select(screen, R.id.menu_settings));
            assertEquals(OptionActivity.class.getName(), startedClass(screen));
            screen.onBackPressed();
            assertEquals(FirstActivity.class.getName(), startedClass(screen));
            // The list screen has no Up button.
            if (tile != R.id.linearLayoutRank) {
                shadowOf(screen).clickMenuItem(android.R.id.home);
                assertEquals(FirstActivity.class.getName(), startedClass(screen));
            }
        }
    }
}
