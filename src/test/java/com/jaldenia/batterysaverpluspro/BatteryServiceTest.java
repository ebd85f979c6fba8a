/*
 * Tests the battery service end to end under Robolectric. Battery states are posted as sticky
 * broadcasts, the service is created from the start request the app issued, and the notification
 * it posts under id 9999 is read back through its extras. A faked process list in the activity
 * manager decides whether the app counts as foreground, which controls whether plugging in or a
 * full charge opens a screen. Discharging times assume 7 minutes per percent, so 50 % gives 350
 * minutes, or 5h 50m.
 */
package com.jaldenia.batterysaverpluspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.jaldenia.batterysaverpluspro.service.BatteryService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BatteryServiceTest {

    /**
     * Short names for the status and plug values passed with each battery broadcast. Unplugged
     * states pass 0 as the plug.
     */
    private static final int CHARGING = BatteryManager.BATTERY_STATUS_CHARGING;
    private static final int FULL = BatteryManager.BATTERY_STATUS_FULL;
    private static final int DISCHARGING = BatteryManager.BATTERY_STATUS_DISCHARGING;
    private static final int USB = BatteryManager.BATTERY_PLUGGED_USB;
    private static final int AC = BatteryManager.BATTERY_PLUGGED_AC;
    private static final int WIRELESS = BatteryManager.BATTERY_PLUGGED_WIRELESS;

    /**
     * The Robolectric application. Broadcasts are sent through it, and started intents and system
     * services are read from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationFollowsTheBatteryAndATapOpensTheMainScreen() throws Exception {
        // The battery is set before FirstActivity is built. Building it requests the service, and
        // the test creates the service from that same start intent.
        TestDevice.sendBattery(50, CHARGING, USB);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Robolectric.buildService(BatteryService.class, shadowOf(first).getNextStartedService()).create();
        // Robolectric hands the sticky broadcast over inside registerReceiver, before onCreate
        // has set the service's resources, so that first update is dropped; a device posts it
        // later. The next broadcast is the one the test reads.
        TestDevice.sendBattery(50, CHARGING, USB);

        Notification charging = notification();
        // At 50 % the small icon is the circle50 drawable.
        assertEquals(R.drawable.circle50, charging.getSmallIcon().getResId());
        assertEquals("Battery: 50% - Charging (USB)", text(charging, Notification.EXTRA_TITLE));
        // The main text joins the time left, the temperature and the voltage, separated by bars.
        assertEquals("Charging time left: 4h 30m | 30.0 °C | 4.20V", text(charging, Notification.EXTRA_TEXT));
        assertEquals("Have a nice day!", text(charging, Notification.EXTRA_SUB_TEXT));
        // The expanded lines come in a fixed order: time left, status, health, temperature,
        // voltage and technology.
        assertEquals(Arrays.asList("Charging time left: 4h 30m", "Status: 50% - Charging (USB)", "Health: Good",
                "Temperature: 30.0 °C", "Voltage: 4.20 V", "Technology: Li-ion"), lines(charging));

        TestDevice.sendBattery(50, DISCHARGING, 0);
        Notification discharging = notification();
        assertEquals("Battery: 50% - Discharging", text(discharging, Notification.EXTRA_TITLE));
        // PowerProfile reads 1000 mAh here: 7 minutes per percent.
        assertEquals("Time remaining: 5h 50m | 30.0 °C | 4.20V", text(discharging, Notification.EXTRA_TEXT));

        // Firing the notification's content intent opens the main screen.
        discharging.contentIntent.send();
        assertEquals(FirstActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationTextsFollowTheLevelBands() throws Exception {
        startServiceAtBoot();
        // Level 3 while discharging gets the circle3 icon and the critical text. The text adds a
        // plea naming the device, which reads ROBOLECTRIC here. At 7 while charging, the plea is
        // dropped.
        TestDevice.sendBattery(3, DISCHARGING, 0);
        assertEquals(R.drawable.circle3, notification().getSmallIcon().getResId());
        assertEquals("Battery critical | Please charge your ROBOLECTRIC device", subText());
        TestDevice.sendBattery(7, CHARGING, AC);
        assertEquals("Battery critical", subText());
        // Charging at 15 and at 25 falls in the under-20 and under-30 bands. At 25 while
        // discharging, the text switches to the low warning with the plea.
        TestDevice.sendBattery(15, CHARGING, AC);
        assertEquals("Battery low < 20%", subText());
        TestDevice.sendBattery(25, CHARGING, AC);
        assertEquals("Battery low < 30%", subText());
        TestDevice.sendBattery(25, DISCHARGING, 0);
        assertEquals("Battery low | Please charge your ROBOLECTRIC device", subText());

        // At 100 % the texts follow the status string the receiver hands over.
        TestDevice.sendBattery(100, FULL, AC);
        // With FULL status, the title and the first line carry "(Battery Full)", and the main text
        // asks the user to unplug.
        Notification full = notification();
        assertEquals("Battery: 100% (Battery Full)", text(full, Notification.EXTRA_TITLE));
        assertEquals("Please Unplug your ROBOLECTRIC device!", text(full, Notification.EXTRA_TEXT));
        assertEquals("Status: 100% - (Battery Full)", lines(full).get(0));
        // At 100 % but still CHARGING, the title and status line report trickle charge instead.
        TestDevice.sendBattery(100, CHARGING, AC);
        Notification trickle = notification();
        assertEquals("Battery: 100% (Trickle Charge Ongoing)", text(trickle, Notification.EXTRA_TITLE));
        assertEquals("Status: 100% (Trickle Charge Ongoing)", lines(trickle).get(0));
    }

    @Test
    @Config(qualifiers = "fr")
    public void fullAndTrickleTextsFollowTheTranslatedStatus() {
        // Under the French qualifier, only the title prefix is translated here. The unplug text
        // and the trickle status stay in English.
        startServiceAtBoot();
        TestDevice.sendBattery(100, FULL, AC);
        assertEquals("Please Unplug your ROBOLECTRIC device!", text(notification(), Notification.EXTRA_TEXT));
        TestDevice.sendBattery(100, CHARGING, AC);
        assertEquals("Batterie: 100% (Trickle Charge Ongoing)", text(notification(), Notification.EXTRA_TITLE));
    }

    @Test
    public void pluggingInInTheBackgroundOpensTheChargerPopup() {
        startServiceAtBoot();
        setForeground(false);
        TestDevice.sendBattery(50, CHARGING, AC);
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), popup.getComponent().getClassName());
        // Only the NEW_TASK bit is checked; Android requires it when a service starts an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, popup.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        ChargeActivity charger = Robolectric.buildActivity(ChargeActivity.class, popup).setup().get();
        // An AC plug shows the AC charging image on the popup.
        assertEquals(View.VISIBLE, charger.findViewById(R.id.imgAcCharge).getVisibility());

        // After unplugging, with the app now in the foreground, plugging in again starts nothing.
        TestDevice.sendBattery(50, DISCHARGING, 0);
        setForeground(true);
        TestDevice.sendBattery(50, CHARGING, AC);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void chargerPopupOpensOncePerPlugSession() {
        startServiceAtBoot();
        setForeground(false);
        TestDevice.sendBattery(50, CHARGING, USB);
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // A second charging broadcast in the same session starts nothing, even though the level
        // changed from 50 to 51.
        TestDevice.sendBattery(51, CHARGING, USB);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Unplugging starts a new session; the next plug opens the popup again.
        TestDevice.sendBattery(51, DISCHARGING, 0);
        // The wireless plug after the unplug counts as a new session, so the popup opens again.
        TestDevice.sendBattery(51, CHARGING, WIRELESS);
        assertEquals(ChargeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fullChargeInTheBackgroundOpensTheMainScreenWithTheUnplugDialog() {
        startServiceAtBoot();
        setForeground(false);
        TestDevice.sendBattery(100, FULL, AC);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // Building the main screen from that intent and idling shows a dialog. Its title is
        // battery100, and its message is unplug, then the device name, then charger.
        Robolectric.buildActivity(FirstActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.battery100), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.unplug) + "ROBOLECTRIC" + app.getString(R.string.charger),
                shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void bootCompletedStartsTheService() {
        // Delivering BOOT_COMPLETED alone is enough for the app to request the service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BatteryService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void reportShowsHealthAndWirelessTrickleLikeTheOtherScreens() {
        // The health extra replaces the one in TestDevice.battery's intent. The sticky post lets
        // the report read this state when it is built.
        sendBattery(TestDevice.battery(100, CHARGING, WIRELESS)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        TextView health = report.findViewById(R.id.textHealth);
        TextView status = report.findViewById(R.id.textStatus);
        assertEquals("Unknown", health.getText().toString());
        // The third status line shows the wireless charge at 100 % as trickle charge, with 0h 24m.
        assertEquals("0h 24m (Trickle Charge)", status.getText().toString().split("\n")[2]);

        // A second sticky broadcast updates the report already on screen: the health and time
        // texts change without rebuilding it.
        sendBattery(TestDevice.battery(50, CHARGING, WIRELESS)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE));
        assertEquals("Unspecified failure", health.getText().toString());
        assertEquals("4h 30m", status.getText().toString().split("\n")[2]);
    }

    @Test
    @Config(shadows = TestDevice.NoPowerProfile.class)
    public void withoutThePowerProfileTheNotificationAndReportStillShowTheTimeLeft() {
        startServiceAtBoot();
        TestDevice.sendBattery(50, DISCHARGING, 0);
        // An unknown capacity takes the smallest band, as 1000 mAh does: 7 minutes per percent.
        assertEquals("Time remaining: 5h 50m | 30.0 °C | 4.20V", text(notification(), Notification.EXTRA_TEXT));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // With no capacity known, the capacity field shows the batteryPower string.
        assertEquals(app.getString(R.string.batteryPower), ((TextView) report.findViewById(R.id.textCapacity)).getText().toString());
        assertEquals("5h 50m", ((TextView) report.findViewById(R.id.textStatus)).getText().toString().split("\n")[2]);
    }

    /** Delivers BOOT_COMPLETED and creates the service it starts, with the battery on 80 % unplugged. */
    private void startServiceAtBoot() {
        // The 80 % state is posted first, so the service finds a battery state when it registers.
        TestDevice.sendBattery(80, DISCHARGING, 0);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers BOOT_COMPLETED to the app, which then requests the service. The next
        // line creates the service from that request.
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(BatteryService.class, shadowOf(app).getNextStartedService()).create();
        // Idles again, so work posted during the service's onCreate has run before the test sends
        // new states.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // ChargeCheckTask counts the app as foreground only when the process name equals the
        // package name and the importance is FOREGROUND. BACKGROUND makes it answer false.
        process.processName = app.getPackageName();
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Replaces the whole process list with this single entry.
        shadowOf(activityManager).setProcesses(Collections.singletonList(process));
    }

    private void sendBattery(Intent intent) {
        // A sticky broadcast also reaches receivers registered later, such as a report screen
        // built afterwards. Idling delivers it to the receivers already registered.
        app.sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its notification under id 9999.
        return shadowOf(manager).getNotification(9999);
    }

    private String subText() {
        return text(notification(), Notification.EXTRA_SUB_TEXT);
    }

    private static String text(Notification notification, String key) {
        // String.valueOf turns a missing extra into the text "null", so a failed comparison shows
        // a readable value instead of throwing.
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    private static List<String> lines(Notification notification) {
        List<String> lines = new ArrayList<>();
        // EXTRA_TEXT_LINES holds the expanded lines, one entry per line.
        for (CharSequence line : notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)) {
            lines.add(String.valueOf(line));
        }
        return lines;
    }
}
