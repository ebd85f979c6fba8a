/*
 * Turns each battery broadcast into updates of a charging screen. It reads the plug source, level
 * and status, shows the capacity read through the hidden PowerProfile class, and fills
 * remaining-use estimates scaled by that capacity. onReceive first calls updateTimeLabels for
 * those estimates. It then either lights the fast, full and trickle stages and writes a charge
 * estimate for the connected source, or resets the stages for an unplugged battery. Three dialog
 * flags and two trickle counters persist in fields across broadcasts, so a new receiver instance
 * starts them over. Every view is reached through the screen given to the constructor, and each
 * stage logs and swallows its own exceptions.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;

/**
 * The receiver has no no-argument constructor, so code must create it with the screen and the icon
 * controller. A receiver declared only in the manifest could not be instantiated this way. It
 * writes that screen's views directly and starts a thread on every broadcast. Its lifetime is
 * therefore tied to the one screen it was built for.
 */
public class BatteryChargeReceiver extends BroadcastReceiver {

    final Handler handler = new Handler();
    /**
     * Every view this class reads or writes comes from this screen. If it is null, the first view
     * call in onReceive throws a NullPointerException. The outer catch only logs it, so the rest
     * of that broadcast's updates are skipped.
     */
    ChargeScreenActivity activity;
    /**
     * True means the unplug dialog is still due for a USB charge. The first full-status broadcast
     * at level 100 on USB shows the dialog and sets this false. Nothing in this class sets it back
     * to true, so each receiver instance shows the USB dialog at most once.
     */
    boolean usbAlertShown = true;
    /**
     * Works the same way for an AC charger: it starts true, is cleared after the first full-status
     * AC broadcast at level 100, and is never restored here.
     */
    boolean acAlertShown = true;
    /**
     * Works the same way for a wireless charger. Each source keeps its own flag, so all three
     * dialogs can appear once each in one receiver's lifetime.
     */
    boolean wirelessAlertShown = true;
    /**
     * Receives the raw level through animateTo as the last step of each broadcast that gets that
     * far. Nothing else in this class touches it.
     */
    private BatteryIconController callback;
    int counter = 0;
    /**
     * These are the minutes added to missingPercent for the USB and wireless trickle estimates. The value
     * goes down by one on each full-level USB or wireless broadcast with charging status, and
     * never below 3.
     */
    private int usbTrickleStep = 20;
    /**
     * The same for the AC trickle estimate, which never goes below 2.
     */
    private int acTrickleStep = 10;

    /**
     * Both references are stored as given, with no checks. A null activity or callback shows up
     * only later, as a NullPointerException that onReceive logs.
     */
    public BatteryChargeReceiver(ChargeScreenActivity activity, BatteryIconController callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The builder uses the activity rather than the passed context, because an AlertDialog shown
     * from a non-activity context fails with a window-token error. Such an error would only be
     * logged here. The strings are still read from context. The message joins the unplug string,
     * the device maker and the charger string with no spaces added, so any spacing must come from
     * the string resources.
     */
    private void showUnplugDialog(final Context context) {
        try {
            // toUpperCase() without a Locale uses the device's default locale. The maker name is
            // therefore cased according to the current language settings.
            String userManf = Build.MANUFACTURER.toUpperCase();
            // show() returns at once and does not wait for the user. onReceive keeps updating
            // views while the dialog is open. Each caller clears its flag right after this method
            // returns, even when building or showing the dialog threw and was only logged here.
            new AlertDialog.Builder(activity)
                    .setIcon(R.drawable.exclamation_4)
                    .setTitle(context.getString(R.string.battery100))
                    .setMessage(context.getString(R.string.unplug) + userManf + context.getString(R.string.charger))
                    .setPositiveButton(context.getString(R.string.btnOk),
                            new CancelDialogClickListener(BatteryChargeReceiver.this))
                    .show();

        } catch (SecurityException | NullPointerException ex2) {
            // All three catch blocks log the same way, under the tag "exception" with the
            // exception's toString. The narrower types must come first because Java rejects a
            // catch for a subtype placed after its supertype. No exception leaves this method.
            Log.e("exception", ex2 + "");
        } catch (RuntimeException ex2) {
            Log.e("exception", ex2 + "");
        } catch (Exception ex) {
            Log.e("exception", ex + "");
        }
    }

    /**
     * Fills the remaining-time labels; the base minutes per remaining percent
     * grow with the battery capacity.
     */
    public void updateTimeLabels(double mAh, int percentLeft) {
        // Both calls in this class pass the battery level as percentLeft. Each
        // estimate is therefore the tier's minutes per percent times the level left. Exactly one
        // tier runs, and each ends with return, so no later tier can overwrite its labels.
        int pwrIDLE;
        int Hours;
        int mind;
        int pwrLOW;
        int HoursLow;
        int mindLOW;
        int pwrNMAL;
        int HoursNMAL;
        int mindNMAL;
        int pwrHGH;
        int HoursHGH;
        int mindHGH;
        int pwrSND;
        int HoursSND;
        int mindSND;
        int pwrVRYSND;
        int HoursVRYSND;
        int mindVRYSND;
        int pwrVID;
        int HoursVID;
        int mindVID;
        int pwrOFF;
        int HoursOFF;
        int mindOFF;

        // In every tier pwrIDLE is the base total in minutes, and the other seven values are fixed
        // integer fractions of it. Factor 7/4 fills standby, 3/10 phone call, 1/4 mobile data,
        // 7/20 wifi, 8/25 movies, 16/25 music and 4/20 internet. pwrIDLE itself fills the time
        // text. The seventeen tiers differ only in the per-percent factor, so changing one
        // fraction means editing every tier.
        try {
            // A capacity of 0, which onReceive passes when PowerProfile could not be read, lands
            // in this tier, as does any negative value. A NaN capacity fails every comparison, so
            // no tier runs and all labels keep their previous text.
            if (mAh < 1500) {
                // With level 50 this is 350 minutes, split into 5 hours and 50 minutes. Java's /
                // and % truncate toward zero, so a level of -1 gives -7, which shows as "0h -7m".
                pwrIDLE = 7 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                // Multiplying before dividing rounds only once: for a pwrIDLE of 7, 7 * 7 / 4 is
                // 12, whereas 7 / 4 * 7 would give 7. The largest product in any tier, 46 * 100 *
                // 16, is 73600, well inside int range.
                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                // The labels are written only after all values are computed. If a view getter
                // returns null, the NullPointerException stops the writes at that point: labels
                // already set keep their new text, the later ones keep their old text, and the
                // catches at the end log it.
                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                // This label and the time text below are the pair that onReceive later overwrites
                // when a charger is connected. The seven activity labels above stay as computed
                // here.
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            // Any value reaching this check is at least 1500, since smaller ones returned above.
            // Tiers are tested in order and the first match returns, so a fractional value such as
            // 1799.5 lands here and not in the next tier.
            if (mAh > 1499 && mAh < 1800) {
                // Example: a 1600 mAh battery at level 80 gives 800 minutes, shown as "13h 20m".
                // Its standby value is 800 * 7 / 4 = 1400, shown as "23h 20m".
                pwrIDLE = 10 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            if (mAh > 1799 && mAh < 2000) {
                // At 12 minutes per percent, level 25 gives 300 minutes, shown as "5h 0m". Minutes
                // are never zero-padded, so single digits appear as-is.
                pwrIDLE = 12 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            if (mAh > 1999 && mAh < 2200) {
                // At 15 per percent, level 100 gives 1500 minutes, so the time text reads "25h
                // 0m". The phone call value is 1500 * 3 / 10 = 450, shown as "7h 30m".
                pwrIDLE = 15 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            if (mAh > 2199 && mAh < 2400) {
                // At 18 per percent, level 10 gives 180 minutes, "3h 0m". The mobile data value is
                // 180 / 4 = 45, shown as "0h 45m".
                pwrIDLE = 18 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            if (mAh > 2399 && mAh < 2600) {
                // At 21 per percent, level 60 gives 1260 minutes, "21h 0m". The wifi value is 1260
                // * 7 / 20 = 441, shown as "7h 21m".
                pwrIDLE = 21 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            if (mAh > 2599 && mAh < 2800) {
                // At 25 per percent, level 40 gives 1000 minutes, "16h 40m". The movies value is
                // 1000 * 8 / 25 = 320, shown as "5h 20m".
                pwrIDLE = 25 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            if (mAh > 2799 && mAh < 3000) {
                // At 28 per percent, level 75 gives 2100 minutes, "35h 0m". The music value is
                // 2100 * 16 / 25 = 1344, shown as "22h 24m".
                pwrIDLE = 28 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            if (mAh > 2999 && mAh < 3200) {
                // Example for a 3000 mAh battery at level 50: pwrIDLE is 1550, shown as "25h 50m".
                // Standby is 10850 / 4 = 2712, shown as "45h 12m", and internet is 6200 / 20 =
                // 310, shown as "5h 10m".
                pwrIDLE = 31 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            if (mAh > 3199 && mAh < 3400) {
                // At 35 per percent, level 1 gives 35 minutes, "0h 35m". Mobile data is 35 / 4,
                // which truncates to 8, shown as "0h 8m"; small levels lose the most to integer
                // division.
                pwrIDLE = 35 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            if (mAh > 3399 && mAh < 3600) {
                // At 38 per percent, level 90 gives 3420 minutes, "57h 0m". Standby is 3420 * 7 /
                // 4 = 5985, shown as "99h 45m", since hours are not capped at 24 or split into
                // days.
                pwrIDLE = 38 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            if (mAh > 3599 && mAh < 3800) {
                // At 41 per percent, level 30 gives 1230 minutes, shown as "20h 30m".
                pwrIDLE = 41 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            if (mAh > 3799 && mAh < 4000) {
                // Below this tier the factor rises by 2 to 4 per 200 mAh step. From here up to 46
                // it rises by only one per step.
                pwrIDLE = 42 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            if (mAh > 3999 && mAh < 4200) {
                // At 43 per percent, level 70 gives 3010 minutes, shown as "50h 10m".
                pwrIDLE = 43 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            if (mAh > 4199 && mAh < 4400) {
                // At 44 per percent, level 45 gives 1980 minutes, shown as "33h 0m".
                pwrIDLE = 44 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            if (mAh > 4399 && mAh < 4600) {
                // At 45 per percent, level 20 gives 900 minutes, shown as "15h 0m".
                pwrIDLE = 45 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
            // There is no upper bound. Every larger capacity, positive infinity included, uses the
            // same factor of 46.
            if (mAh > 4599) {
                // Level 100 gives 4600 minutes, "76h 40m". That is the largest time text any tier
                // produces for a level between 0 and 100.
                pwrIDLE = 46 * percentLeft;
                Hours = pwrIDLE / 60;
                mind = pwrIDLE % 60;

                pwrLOW = pwrIDLE * 7 / 4;
                HoursLow = pwrLOW / 60;
                mindLOW = pwrLOW % 60;

                pwrNMAL = pwrIDLE * 3 / 10;
                HoursNMAL = pwrNMAL / 60;
                mindNMAL = pwrNMAL % 60;

                pwrHGH = pwrIDLE / 4;
                HoursHGH = pwrHGH / 60;
                mindHGH = pwrHGH % 60;

                pwrSND = pwrIDLE * 7 / 20;
                HoursSND = pwrSND / 60;
                mindSND = pwrSND % 60;

                pwrVRYSND = pwrIDLE * 8 / 25;
                HoursVRYSND = pwrVRYSND / 60;
                mindVRYSND = pwrVRYSND % 60;

                pwrVID = pwrIDLE * 16 / 25;
                HoursVID = pwrVID / 60;
                mindVID = pwrVID % 60;

                pwrOFF = pwrIDLE * 4 / 20;
                HoursOFF = pwrOFF / 60;
                mindOFF = pwrOFF % 60;

                activity.getStandbyText().setText(HoursLow + "h " + mindLOW + "m");
                activity.getPhoneCallText().setText(HoursNMAL + "h " + mindNMAL + "m");
                activity.getMobileDataText().setText(HoursHGH + "h " + mindHGH + "m");
                activity.getWifiText().setText(HoursSND + "h " + mindSND + "m");
                activity.getMoviesText().setText(HoursVRYSND + "h " + mindVRYSND + "m");
                activity.getMusicText().setText(HoursVID + "h " + mindVID + "m");
                activity.getInternetText().setText(HoursOFF + "h " + mindOFF + "m");
                activity.getChargingStatusText().setText(activity.getString(R.string.remaining1));
                activity.getTimeFullText().setText(Hours + "h " + mind + "m");
                return;
            }
        } catch (SecurityException | NullPointerException ex2) {
            // A failure partway through a tier leaves the earlier labels updated and the later
            // ones unchanged. The exception is logged and the method returns normally to
            // onReceive.
            Log.e("exception", ex2 + "");
        } catch (RuntimeException ex2) {
            Log.e("exception", ex2 + "");
        } catch (Exception ex) {
            Log.e("exception", ex + "");
        }
    }

    /**
     * The thread this runs on depends on how the receiver was registered: the main thread, unless
     * a handler was supplied at registration. It writes views directly, so it relies on that being
     * the UI thread. The outer try and the branch tries each log and swallow exceptions, so a
     * broadcast never crashes the app but can leave the screen partly updated.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Each extra defaults to -1 when absent. For plugged, both -1 and 0 take the unplugged
        // branch below, because only a positive value counts as connected.
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // status feeds both the text chain below and the choice between the full and trickle
        // layouts at level 100 in each plug block.
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        // The five checks run in order, and each keeps the earlier text unless its own status
        // matches. The statuses are distinct constants, so at most one matches. An absent or
        // unlisted status, -1 included, leaves the empty string, and the status text is then
        // blank.
        String strCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ? context.getString(R.string.charging) : "";
        strCharging = status == BatteryManager.BATTERY_STATUS_DISCHARGING ? context.getString(R.string.disCharging) : strCharging;
        strCharging = status == BatteryManager.BATTERY_STATUS_FULL ? context.getString(R.string.batteryFull) : strCharging;
        strCharging = status == BatteryManager.BATTERY_STATUS_NOT_CHARGING ? context.getString(R.string.notCharging) : strCharging;
        strCharging = status == BatteryManager.BATTERY_STATUS_UNKNOWN ? context.getString(R.string.statusUnknown) : strCharging;

        // This is the base for the charge estimates: minutes per point of missingPercent. The added 4 keeps
        // the estimate above zero at full charge. Level 100 gives 4, level 40 gives 64, and the -1
        // default for a missing level gives 105. EXTRA_LEVEL is used as a percent without reading
        // EXTRA_SCALE, so this value and every 80 and 100 threshold below assume a scale of 100.
        int missingPercent = 104 - level;

        // Each flag uses exact equality, so a flag is set only when plugged is exactly that
        // source's constant. A positive value that equals none of the three still enters the
        // charger branch but runs no block, leaving the remaining-use estimates and the previous
        // icons on screen.
        boolean pluggedUsb = plugged == BatteryManager.BATTERY_PLUGGED_USB;
        boolean pluggedAc = plugged == BatteryManager.BATTERY_PLUGGED_AC;
        boolean pluggedWireless = plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;

        // charge time estimate for AC
        int pwrHGH = 3 * missingPercent;
        // Example: at level 40, missingPercent is 64, so this is 192 minutes, shown as "3h 12m".
        // At level 100 it is 12 minutes.
        int HoursHGH = pwrHGH / 60;
        int mindHGH = pwrHGH % 60;

        // charge time estimate for USB and wireless
        int pwrJIC = 5 * missingPercent;
        // At level 40 this is 320 minutes, "5h 20m"; at level 100 it is 20 minutes, "0h 20m". Both
        // charge estimates are computed on every broadcast, even when unplugged, but only the plug
        // blocks display them.
        int HoursJIC = pwrJIC / 60;
        int mindJIC = pwrJIC % 60;

        // PowerProfile is a hidden platform class and can only be reached by name. Any failure to
        // construct it or read the capacity is only printed, and capacityMah stays 0.
        Object mPowerProfile_ = null;
        // Zero is the fallback when either reflection step fails. It selects the lowest tier in
        // updateTimeLabels and the batteryPower text below.
        double capacityMah = 0;
        try {
            // The class lookup and the constructor run again on every broadcast. Nothing from them
            // is cached between calls.
            mPowerProfile_ = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(context);
        } catch (Exception e1) {
            // printStackTrace writes to standard error, not to the "exception" log tag used by
            // every other catch in this class.
            e1.printStackTrace();
        }

        try {
            // battery capacity in mAh from the hidden PowerProfile class
            Class<?> mPowerProfileClass = Class.forName("com.android.internal.os.PowerProfile");
            // If the PowerProfile constructor failed above, mPowerProfile_ is null and this
            // invoke throws; the catch below prints it and the views are still updated, with
            // the capacity shown as batteryPower.
            capacityMah = (Double) mPowerProfileClass.getMethod("getAveragePower", String.class).invoke(mPowerProfile_, "battery.capacity");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            // The level is used as a percent of the full capacity: level 50 with 3000 mAh gives
            // 1500.0. A level of -1 makes this negative, but the value is displayed only when the
            // capacity passes the check below.
            double remainingMah = level * capacityMah / 100.0;

            // Capacities under 100 mAh, including the fallback 0, are treated as unreadable. They
            // show the batteryPower string instead of numbers.
            if (capacityMah < 100.0) {
                activity.getBatteryCapacityValText().setText(activity.getString(R.string.batteryPower));
            } else {
                // String.format without a Locale uses the device's default locale, and %.0f rounds
                // to whole numbers. For example, 1500.4 of 3000.0 is shown as "1500/3000 mAh".
                activity.getBatteryCapacityValText().setText(String.format("%.0f", remainingMah) + "/" + String.format("%.0f", capacityMah) + " mAh");
            }

            // Each broadcast attaches a new listener object, replacing the previous one. It is
            // given this receiver and the broadcast's context.
            activity.getBatteryCapacityValText().setOnClickListener(new TotalToastClickListener(BatteryChargeReceiver.this, context));
            // This call must come before the plug blocks. It writes the discharge estimates, the
            // time label and the time text, and the USB, wireless and AC blocks below then
            // overwrite that label and text with a charge estimate. Moved after them, it would
            // replace the charge estimate with the discharge one. It is given the raw level, not
            // missingPercent.
            updateTimeLabels(capacityMah, level);
            // Only the plugged value decides this branch, not status. A connected charger
            // reporting a discharging or not-charging status still gets the charge estimate and
            // the stage icons.
            if (plugged > 0) {
                try {
                    if (status == BatteryManager.BATTERY_STATUS_FULL) {
                        strCharging = context.getString(R.string.batteryFull);
                    }
                    // The USB, wireless and AC blocks test separate flags derived from one value,
                    // so at most one of them runs per broadcast. Each shows its own source icon
                    // and hides the other two and the plain battery icon.
                    if (pluggedUsb) {

                        // These two lines overwrite the discharge label and time from
                        // updateTimeLabels with the USB estimate of 5 minutes per point of missingPercent.
                        activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
                        activity.getTimeFullText().setText(HoursJIC + "h " + mindJIC + "m");

                        activity.getUsbChargeIcon().setVisibility(View.VISIBLE);
                        activity.getUsbChargeIcon().setImageResource(R.drawable.usb_green3s);
                        activity.getAcChargeIcon().setVisibility(View.INVISIBLE);
                        activity.getWirelessChargeIcon().setVisibility(View.INVISIBLE);
                        activity.getBatteryIcon().setVisibility(View.INVISIBLE);

                        // The three level ranges (under 80, 80 to 99, and exactly 100) do not
                        // overlap, so at most one stage layout is applied. A missing level of -1
                        // takes the first range. A level above 100 matches none and keeps the
                        // previous layout.
                        if (level < 80) {
                            activity.getChargeFastIcon().setVisibility(View.INVISIBLE);
                            activity.getChargeFast1Icon().setVisibility(View.VISIBLE);
                            // The background must be set before getBackground is cast, and the
                            // cast needs the resource to be an animation drawable. A
                            // ClassCastException here is caught by the inner catches, and the rest
                            // of the current plug block is skipped.
                            activity.getChargeFast1Icon().setBackgroundResource(R.drawable.new_arrivals_animation_fast);
                            AnimationDrawable frameAnimation =
                                    (AnimationDrawable) activity.getChargeFast1Icon().getBackground();
                            frameAnimation.start();

                            activity.getChargeFastLineGreyIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFastLineGreyIcon().setImageResource(R.drawable.charge_line_grey_100);
                            activity.getChargeFullIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFullIcon().setImageResource(R.drawable.round_grey_full_70);
                            activity.getChargeFullLineGreyIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFullLineGreyIcon().setImageResource(R.drawable.charge_line_grey_100);
                            activity.getChargeTrickleIcon().setVisibility(View.VISIBLE);
                            activity.getChargeTrickleIcon().setImageResource(R.drawable.round_grey_trickle1_70);

                            // These stage captions are literal English strings. The status, label
                            // and dialog texts, by contrast, come from string resources.
                            activity.getFastText().setText("Fast Charge Ongoing");
                            activity.getFullText().setText("Full Charge Waiting");
                            activity.getTrickleText().setText("Trickle Charge Waiting");
                        }
                        // From 80 percent, the fast stage is drawn as done and the full stage
                        // animates. The trickle stage stays grey until the level reaches 100.
                        if (level > 79 && level < 100) {
                            activity.getChargeFast1Icon().setVisibility(View.INVISIBLE);
                            activity.getChargeFastIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFastIcon().setImageResource(R.drawable.round_green3_70);

                            activity.getFastText().setText("Fast Charge Completed");
                            activity.getFullText().setText("Full Charge Ongoing");
                            activity.getTrickleText().setText("Trickle Charge Waiting");

                            activity.getChargeFastLineGreyIcon().setVisibility(View.INVISIBLE);
                            activity.getChargeFastLineGreenIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFastLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                            activity.getChargeFullIcon().setVisibility(View.INVISIBLE);
                            activity.getChargeFull1Icon().setVisibility(View.VISIBLE);
                            activity.getChargeFull1Icon().setBackgroundResource(R.drawable.new_arrivals_animation_full);
                            AnimationDrawable frameAnimation =
                                    (AnimationDrawable) activity.getChargeFull1Icon().getBackground();
                            frameAnimation.start();
                            activity.getChargeFullLineGreyIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFullLineGreyIcon().setImageResource(R.drawable.charge_line_grey_100);
                            activity.getChargeTrickleIcon().setVisibility(View.VISIBLE);
                            activity.getChargeTrickleIcon().setImageResource(R.drawable.round_grey_trickle1_70);
                        }
                        // At level 100, only the full and charging statuses change anything. Any
                        // other status at this level, such as not charging, keeps the stage icons
                        // from the previous broadcast and the USB estimate of 20 minutes written
                        // above.
                        if (level == 100) {
                            if (status == BatteryManager.BATTERY_STATUS_FULL) {
                                // Calling updateTimeLabels again rewrites the label and time text
                                // set at the top of this block. At full status the screen
                                // therefore shows the remaining-use estimate for level 100, not a
                                // charge time.
                                updateTimeLabels(capacityMah, level);
                            }
                            if (status == BatteryManager.BATTERY_STATUS_FULL) {
                                activity.getChargeFast1Icon().setVisibility(View.INVISIBLE);
                                activity.getChargeFastIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFastIcon().setImageResource(R.drawable.round_green3_70);

                                activity.getFastText().setText("Fast Charge Completed");
                                activity.getFullText().setText("Full Charge Completed");
                                activity.getTrickleText().setText("Trickle Charge Completed");

                                activity.getChargeFastLineGreyIcon().setVisibility(View.INVISIBLE);
                                activity.getChargeFastLineGreenIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFastLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                                activity.getChargeFull1Icon().setVisibility(View.INVISIBLE);
                                activity.getChargeFullIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFullIcon().setImageResource(R.drawable.round_green_full_70);
                                activity.getChargeFullLineGreenIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFullLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                                activity.getChargeTrickle1Icon().setVisibility(View.INVISIBLE);
                                activity.getChargeTrickleIcon().setVisibility(View.VISIBLE);
                                activity.getChargeTrickleIcon().setImageResource(R.drawable.round_green_trickle_70);

                                // The dialog appears on the first full-status USB broadcast at
                                // level 100. After that the flag suppresses it for this receiver,
                                // including after the charger is unplugged and reconnected.
                                if (usbAlertShown) {
                                    showUnplugDialog(context);
                                    usbAlertShown = false;
                                }
                            }
                            // A charging status at level 100 is treated as the trickle stage: the
                            // full stage turns green and the trickle icon animates in place of the
                            // static one.
                            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                                activity.getChargeFast1Icon().setVisibility(View.INVISIBLE);
                                activity.getChargeFastIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFastIcon().setImageResource(R.drawable.round_green3_70);

                                activity.getFastText().setText("Fast Charge Completed");
                                activity.getFullText().setText("Full Charge Completed");
                                activity.getTrickleText().setText("Trickle Charge Ongoing");

                                activity.getChargeFastLineGreyIcon().setVisibility(View.INVISIBLE);
                                activity.getChargeFastLineGreenIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFastLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                                activity.getChargeFull1Icon().setVisibility(View.INVISIBLE);
                                activity.getChargeFullIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFullIcon().setImageResource(R.drawable.round_green_full_70);
                                activity.getChargeFullLineGreenIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFullLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                                activity.getChargeTrickleIcon().setVisibility(View.INVISIBLE);
                                activity.getChargeTrickle1Icon().setVisibility(View.VISIBLE);
                                activity.getChargeTrickle1Icon().setBackgroundResource(R.drawable.new_arrivals_animation_trickle);
                                AnimationDrawable frameAnimation =
                                        (AnimationDrawable) activity.getChargeTrickle1Icon().getBackground();
                                frameAnimation.start();

                                // trickle estimate shrinks by one minute per update, down to a floor
                                int trickleMinutes = missingPercent + usbTrickleStep;
                                int trickleHours = trickleMinutes / 60;
                                int trickleMins = trickleMinutes % 60;

                                activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
                                activity.getTimeFullText().setText(trickleHours + "h " + trickleMins + "m");
                                // The counter is decremented after the text is written, so each
                                // broadcast displays the value from before its own step.
                                usbTrickleStep--;
                                if (usbTrickleStep < 3) {
                                    usbTrickleStep = 3;
                                }
                            }
                        }
                    }
                    // Wireless follows the USB layout step for step, with its own icon and dialog
                    // flag but the same estimate of 5 minutes per point of missingPercent.
                    if (pluggedWireless) {
                        activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
                        activity.getTimeFullText().setText(HoursJIC + "h " + mindJIC + "m");
                        activity.getWirelessChargeIcon().setVisibility(View.VISIBLE);
                        activity.getWirelessChargeIcon().setImageResource(R.drawable.wireless_green3s);
                        activity.getAcChargeIcon().setVisibility(View.INVISIBLE);
                        activity.getUsbChargeIcon().setVisibility(View.INVISIBLE);
                        activity.getBatteryIcon().setVisibility(View.INVISIBLE);

                        if (level < 80) {
                            activity.getChargeFastIcon().setVisibility(View.INVISIBLE);
                            activity.getChargeFast1Icon().setVisibility(View.VISIBLE);
                            activity.getChargeFast1Icon().setBackgroundResource(R.drawable.new_arrivals_animation_fast);
                            AnimationDrawable frameAnimation =
                                    (AnimationDrawable) activity.getChargeFast1Icon().getBackground();
                            frameAnimation.start();

                            activity.getChargeFastLineGreyIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFastLineGreyIcon().setImageResource(R.drawable.charge_line_grey_100);
                            activity.getChargeFullIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFullIcon().setImageResource(R.drawable.round_grey_full_70);
                            activity.getChargeFullLineGreyIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFullLineGreyIcon().setImageResource(R.drawable.charge_line_grey_100);
                            activity.getChargeTrickleIcon().setVisibility(View.VISIBLE);
                            activity.getChargeTrickleIcon().setImageResource(R.drawable.round_grey_trickle1_70);

                            activity.getFastText().setText("Fast Charge Ongoing");
                            activity.getFullText().setText("Full Charge Waiting");
                            activity.getTrickleText().setText("Trickle Charge Waiting");
                        }
                        if (level > 79 && level < 100) {
                            activity.getChargeFast1Icon().setVisibility(View.INVISIBLE);
                            activity.getChargeFastIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFastIcon().setImageResource(R.drawable.round_green3_70);

                            activity.getFastText().setText("Fast Charge Completed");
                            activity.getFullText().setText("Full Charge Ongoing");
                            activity.getTrickleText().setText("Trickle Charge Waiting");

                            activity.getChargeFastLineGreyIcon().setVisibility(View.INVISIBLE);
                            activity.getChargeFastLineGreenIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFastLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                            activity.getChargeFullIcon().setVisibility(View.INVISIBLE);
                            activity.getChargeFull1Icon().setVisibility(View.VISIBLE);
                            activity.getChargeFull1Icon().setBackgroundResource(R.drawable.new_arrivals_animation_full);
                            AnimationDrawable frameAnimation =
                                    (AnimationDrawable) activity.getChargeFull1Icon().getBackground();
                            frameAnimation.start();
                            activity.getChargeFullLineGreyIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFullLineGreyIcon().setImageResource(R.drawable.charge_line_grey_100);
                            activity.getChargeTrickleIcon().setVisibility(View.VISIBLE);
                            activity.getChargeTrickleIcon().setImageResource(R.drawable.round_grey_trickle1_70);
                        }

                        if (level == 100) {
                            if (status == BatteryManager.BATTERY_STATUS_FULL) {
                                // As with USB, a full status replaces the wireless charge estimate
                                // written at the top of this block with the remaining-use
                                // estimates.
                                updateTimeLabels(capacityMah, level);
                            }
                            if (status == BatteryManager.BATTERY_STATUS_FULL) {

                                activity.getChargeFast1Icon().setVisibility(View.INVISIBLE);
                                activity.getChargeFastIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFastIcon().setImageResource(R.drawable.round_green3_70);

                                activity.getFastText().setText("Fast Charge Completed");
                                activity.getFullText().setText("Full Charge Completed");
                                activity.getTrickleText().setText("Trickle Charge Completed");

                                activity.getChargeFastLineGreyIcon().setVisibility(View.INVISIBLE);
                                activity.getChargeFastLineGreenIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFastLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                                activity.getChargeFull1Icon().setVisibility(View.INVISIBLE);
                                activity.getChargeFullIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFullIcon().setImageResource(R.drawable.round_green_full_70);
                                activity.getChargeFullLineGreenIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFullLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                                activity.getChargeTrickle1Icon().setVisibility(View.INVISIBLE);
                                activity.getChargeTrickleIcon().setVisibility(View.VISIBLE);
                                activity.getChargeTrickleIcon().setImageResource(R.drawable.round_green_trickle_70);

                                // Each source keeps its own flag, so a wireless full charge can
                                // still show the dialog after the USB one has appeared.
                                if (wirelessAlertShown) {
                                    showUnplugDialog(context);
                                    wirelessAlertShown = false;
                                }
                            }
                            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                                activity.getChargeFast1Icon().setVisibility(View.INVISIBLE);
                                activity.getChargeFastIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFastIcon().setImageResource(R.drawable.round_green3_70);

                                activity.getFastText().setText("Fast Charge Completed");
                                activity.getFullText().setText("Full Charge Completed");
                                activity.getTrickleText().setText("Trickle Charge Ongoing");

                                activity.getChargeFastLineGreyIcon().setVisibility(View.INVISIBLE);
                                activity.getChargeFastLineGreenIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFastLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                                activity.getChargeFull1Icon().setVisibility(View.INVISIBLE);
                                activity.getChargeFullIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFullIcon().setImageResource(R.drawable.round_green_full_70);
                                activity.getChargeFullLineGreenIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFullLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                                activity.getChargeTrickleIcon().setVisibility(View.INVISIBLE);
                                activity.getChargeTrickle1Icon().setVisibility(View.VISIBLE);
                                activity.getChargeTrickle1Icon().setBackgroundResource(R.drawable.new_arrivals_animation_trickle);
                                AnimationDrawable frameAnimation =
                                        (AnimationDrawable) activity.getChargeTrickle1Icon().getBackground();
                                frameAnimation.start();

                                // Wireless shares the USB trickle counter and its floor of 3.
                                int trickleMinutes = missingPercent + usbTrickleStep;
                                int trickleHours = trickleMinutes / 60;
                                int trickleMins = trickleMinutes % 60;

                                activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
                                activity.getTimeFullText().setText(trickleHours + "h " + trickleMins + "m");
                                // USB and wireless both decrement usbTrickleStep. Switching
                                // between those two sources therefore does not restart the count
                                // at 20.
                                usbTrickleStep--;
                                if (usbTrickleStep < 3) {
                                    usbTrickleStep = 3;
                                }
                            }
                        }
                    }
                    // AC uses the faster estimate of 3 minutes per point of missingPercent. At
                    // level 70 that is 34 * 3 = 102 minutes, shown as "1h 42m".
                    if (pluggedAc) {
                        activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
                        activity.getTimeFullText().setText(HoursHGH + "h " + mindHGH + "m");
                        activity.getAcChargeIcon().setVisibility(View.VISIBLE);
                        activity.getAcChargeIcon().setImageResource(R.drawable.ac_green3s);
                        activity.getUsbChargeIcon().setVisibility(View.INVISIBLE);
                        activity.getWirelessChargeIcon().setVisibility(View.INVISIBLE);
                        activity.getBatteryIcon().setVisibility(View.INVISIBLE);
                        if (level < 80) {
                            activity.getChargeFastIcon().setVisibility(View.INVISIBLE);
                            activity.getChargeFast1Icon().setVisibility(View.VISIBLE);
                            activity.getChargeFast1Icon().setBackgroundResource(R.drawable.new_arrivals_animation_fast);
                            AnimationDrawable frameAnimation =
                                    (AnimationDrawable) activity.getChargeFast1Icon().getBackground();
                            // start is called on every broadcast in this range, not only on the
                            // first one after the level enters it.
                            frameAnimation.start();

                            activity.getChargeFastLineGreyIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFastLineGreyIcon().setImageResource(R.drawable.charge_line_grey_100);
                            activity.getChargeFullIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFullIcon().setImageResource(R.drawable.round_grey_full_70);
                            activity.getChargeFullLineGreyIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFullLineGreyIcon().setImageResource(R.drawable.charge_line_grey_100);
                            activity.getChargeTrickleIcon().setVisibility(View.VISIBLE);
                            activity.getChargeTrickleIcon().setImageResource(R.drawable.round_grey_trickle1_70);

                            activity.getFastText().setText("Fast Charge Ongoing");
                            activity.getFullText().setText("Full Charge Waiting");
                            activity.getTrickleText().setText("Trickle Charge Waiting");
                        }
                        if (level > 79 && level < 100) {
                            activity.getChargeFast1Icon().setVisibility(View.INVISIBLE);
                            activity.getChargeFastIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFastIcon().setImageResource(R.drawable.round_green3_70);

                            activity.getFastText().setText("Fast Charge Completed");
                            activity.getFullText().setText("Full Charge Ongoing");
                            activity.getTrickleText().setText("Trickle Charge Waiting");

                            activity.getChargeFastLineGreyIcon().setVisibility(View.INVISIBLE);
                            activity.getChargeFastLineGreenIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFastLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                            activity.getChargeFullIcon().setVisibility(View.INVISIBLE);
                            activity.getChargeFull1Icon().setVisibility(View.VISIBLE);
                            activity.getChargeFull1Icon().setBackgroundResource(R.drawable.new_arrivals_animation_full);
                            AnimationDrawable frameAnimation =
                                    (AnimationDrawable) activity.getChargeFull1Icon().getBackground();
                            frameAnimation.start();
                            activity.getChargeFullLineGreyIcon().setVisibility(View.VISIBLE);
                            activity.getChargeFullLineGreyIcon().setImageResource(R.drawable.charge_line_grey_100);
                            activity.getChargeTrickleIcon().setVisibility(View.VISIBLE);
                            activity.getChargeTrickleIcon().setImageResource(R.drawable.round_grey_trickle1_70);
                        }
                        if (level == 100) {
                            if (status == BatteryManager.BATTERY_STATUS_FULL) {
                                // At full status, the AC charge estimate written at the top of
                                // this block is replaced by the remaining-use estimates, as in the
                                // other two blocks.
                                updateTimeLabels(capacityMah, level);
                            }
                            if (status == BatteryManager.BATTERY_STATUS_FULL) {

                                activity.getChargeFast1Icon().setVisibility(View.INVISIBLE);
                                activity.getChargeFastIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFastIcon().setImageResource(R.drawable.round_green3_70);

                                activity.getFastText().setText("Fast Charge Completed");
                                activity.getFullText().setText("Full Charge Completed");
                                activity.getTrickleText().setText("Trickle Charge Completed");

                                activity.getChargeFastLineGreyIcon().setVisibility(View.INVISIBLE);
                                activity.getChargeFastLineGreenIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFastLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                                activity.getChargeFull1Icon().setVisibility(View.INVISIBLE);
                                activity.getChargeFullIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFullIcon().setImageResource(R.drawable.round_green_full_70);
                                activity.getChargeFullLineGreenIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFullLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                                activity.getChargeTrickle1Icon().setVisibility(View.INVISIBLE);
                                activity.getChargeTrickleIcon().setVisibility(View.VISIBLE);
                                activity.getChargeTrickleIcon().setImageResource(R.drawable.round_green_trickle_70);

                                // Like the USB flag, true means the dialog is still due for an AC
                                // full charge. Clearing it here does not affect the USB or
                                // wireless flags.
                                if (acAlertShown) {
                                    showUnplugDialog(context);
                                    acAlertShown = false;
                                }
                            }
                            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                                activity.getChargeFast1Icon().setVisibility(View.INVISIBLE);
                                activity.getChargeFastIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFastIcon().setImageResource(R.drawable.round_green3_70);

                                activity.getFastText().setText("Fast Charge Completed");
                                activity.getFullText().setText("Full Charge Completed");
                                activity.getTrickleText().setText("Trickle Charge Ongoing");

                                activity.getChargeFastLineGreyIcon().setVisibility(View.INVISIBLE);
                                activity.getChargeFastLineGreenIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFastLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                                activity.getChargeFull1Icon().setVisibility(View.INVISIBLE);
                                activity.getChargeFullIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFullIcon().setImageResource(R.drawable.round_green_full_70);
                                activity.getChargeFullLineGreenIcon().setVisibility(View.VISIBLE);
                                activity.getChargeFullLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                                activity.getChargeTrickleIcon().setVisibility(View.INVISIBLE);
                                activity.getChargeTrickle1Icon().setVisibility(View.VISIBLE);
                                activity.getChargeTrickle1Icon().setBackgroundResource(R.drawable.new_arrivals_animation_trickle);
                                AnimationDrawable frameAnimation =
                                        (AnimationDrawable) activity.getChargeTrickle1Icon().getBackground();
                                frameAnimation.start();

                                // At level 100, missingPercent is 4. The first AC trickle estimate is 4 + 10
                                // = 14 minutes, shown as "0h 14m". It drops by one per broadcast
                                // received in this state, down to 4 + 2 = 6 minutes. The counter
                                // is a field, so unplugging and reconnecting does not restore 10.
                                int trickleMinutes = missingPercent + acTrickleStep;
                                int trickleHours = trickleMinutes / 60;
                                int trickleMins = trickleMinutes % 60;

                                activity.getChargingStatusText().setText(activity.getString(R.string.charging_left));
                                activity.getTimeFullText().setText(trickleHours + "h " + trickleMins + "m");
                                // AC keeps its own counter with a lower floor, so USB or wireless
                                // trickle broadcasts do not change it.
                                acTrickleStep--;
                                if (acTrickleStep < 2) {
                                    acTrickleStep = 2;
                                }
                            }
                        }
                    }
                } catch (SecurityException | NullPointerException ex2) {
                    // Catching here means a failed plug block loses only the rest of that block.
                    // The progress thread, the level text and animateTo after the branch still
                    // run.
                    Log.e("exception", ex2 + "");
                } catch (RuntimeException ex2) {
                    Log.e("exception", ex2 + "");
                } catch (Exception ex) {
                    Log.e("exception", ex + "");
                }
            } else {
                // This branch runs for any plugged value of 0 or less, including -1 when the extra
                // is missing. It writes no charge estimate, so the label and time text keep the
                // remaining-use values from updateTimeLabels.
                try {
                    // The status is written before any icon change, so it updates even if an icon
                    // call below throws and the inner catch ends this branch.
                    activity.getBatteryStatusText().setText(strCharging);
                    activity.getBatteryIcon().setVisibility(View.VISIBLE);
                    activity.getBatteryIcon().setImageResource(R.drawable.battery_green3s);
                    activity.getUsbChargeIcon().setVisibility(View.INVISIBLE);
                    activity.getWirelessChargeIcon().setVisibility(View.INVISIBLE);
                    activity.getAcChargeIcon().setVisibility(View.INVISIBLE);
                    // Below 80 percent every stage turns grey and the animated fast icon is
                    // hidden. This resets whatever a previous charging broadcast drew.
                    if (level < 80) {
                        activity.getChargeFast1Icon().setVisibility(View.INVISIBLE);
                        activity.getChargeFastIcon().setVisibility(View.VISIBLE);
                        activity.getChargeFastIcon().setImageResource(R.drawable.round_grey_fast_70);
                        activity.getChargeFastLineGreenIcon().setVisibility(View.INVISIBLE);
                        activity.getChargeFastLineGreyIcon().setVisibility(View.VISIBLE);
                        activity.getChargeFastLineGreyIcon().setImageResource(R.drawable.charge_line_grey_100);
                        activity.getChargeFullIcon().setVisibility(View.VISIBLE);
                        activity.getChargeFullIcon().setImageResource(R.drawable.round_grey_full_70);
                        activity.getChargeFullLineGreyIcon().setVisibility(View.VISIBLE);
                        activity.getChargeFullLineGreyIcon().setImageResource(R.drawable.charge_line_grey_100);
                        activity.getChargeTrickleIcon().setVisibility(View.VISIBLE);
                        activity.getChargeTrickleIcon().setImageResource(R.drawable.round_grey_trickle1_70);

                        activity.getFastText().setText("Fast Charge Waiting");
                        activity.getFullText().setText("Full Charge Waiting");
                        activity.getTrickleText().setText("Trickle Charge Waiting");
                    }
                    // A charger pulled at full may leave the full and trickle stages lit; they
                    // go back to waiting here.
                    if (level > 79 && level < 100) {
                        activity.getChargeFast1Icon().setVisibility(View.INVISIBLE);
                        activity.getChargeFastIcon().setVisibility(View.VISIBLE);
                        activity.getChargeFastIcon().setImageResource(R.drawable.round_green3_70);

                        activity.getFastText().setText("Fast Charge Completed");
                        activity.getFullText().setText("Full Charge Waiting");
                        activity.getTrickleText().setText("Trickle Charge Waiting");

                        activity.getChargeFastLineGreyIcon().setVisibility(View.INVISIBLE);
                        activity.getChargeFastLineGreenIcon().setVisibility(View.VISIBLE);
                        activity.getChargeFastLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                        activity.getChargeFull1Icon().setVisibility(View.INVISIBLE);
                        activity.getChargeFullIcon().setVisibility(View.VISIBLE);
                        activity.getChargeFullIcon().setImageResource(R.drawable.round_grey_full_70);
                        activity.getChargeFullLineGreenIcon().setVisibility(View.INVISIBLE);
                        activity.getChargeFullLineGreyIcon().setVisibility(View.VISIBLE);
                        activity.getChargeFullLineGreyIcon().setImageResource(R.drawable.charge_line_grey_100);
                        activity.getChargeTrickle1Icon().setVisibility(View.INVISIBLE);
                        activity.getChargeTrickleIcon().setVisibility(View.VISIBLE);
                        activity.getChargeTrickleIcon().setImageResource(R.drawable.round_grey_trickle1_70);
                    }
                    // At 100 percent unplugged, the fast and full stages stay green but trickle
                    // goes back to grey and waiting. Trickle is drawn as ongoing only while a
                    // charger is connected.
                    if (level == 100) {

                        activity.getChargeFast1Icon().setVisibility(View.INVISIBLE);
                        activity.getChargeFastIcon().setVisibility(View.VISIBLE);
                        activity.getChargeFastIcon().setImageResource(R.drawable.round_green3_70);

                        activity.getFastText().setText("Fast Charge Completed");
                        activity.getFullText().setText("Full Charge Completed");
                        activity.getTrickleText().setText("Trickle Charge Waiting");

                        activity.getChargeFastLineGreyIcon().setVisibility(View.INVISIBLE);
                        activity.getChargeFastLineGreenIcon().setVisibility(View.VISIBLE);
                        activity.getChargeFastLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                        activity.getChargeFull1Icon().setVisibility(View.INVISIBLE);
                        activity.getChargeFullIcon().setVisibility(View.VISIBLE);
                        activity.getChargeFullIcon().setImageResource(R.drawable.round_green_full_70);
                        activity.getChargeFullLineGreyIcon().setVisibility(View.INVISIBLE);
                        activity.getChargeFullLineGreenIcon().setVisibility(View.VISIBLE);
                        activity.getChargeFullLineGreenIcon().setImageResource(R.drawable.charge_line_100);
                        activity.getChargeTrickle1Icon().setVisibility(View.INVISIBLE);
                        activity.getChargeTrickleIcon().setVisibility(View.VISIBLE);
                        activity.getChargeTrickleIcon().setImageResource(R.drawable.round_grey_trickle1_70);
                    }
                } catch (SecurityException | NullPointerException ex2) {
                    Log.e("exception", ex2 + "");
                } catch (RuntimeException ex2) {
                    Log.e("exception", ex2 + "");
                } catch (Exception ex) {
                    Log.e("exception", ex + "");
                }
            }
            // A new thread starts on every broadcast, with this receiver and the level. Nothing
            // here keeps a reference to it, waits for it or stops an earlier one.
            new Thread(new ProgressCountRunnable(BatteryChargeReceiver.this, level)).start();
            // These two lines and animateTo run only if nothing earlier in the outer try threw.
            // The status text is written here for every branch, after the plug blocks, so the
            // shown status is the final strCharging.
            activity.getLevelText().setText(level + "%");
            activity.getBatteryStatusText().setText(strCharging);

            // animateTo gets the raw level, so it receives -1 when the broadcast carried no level
            // extra.
            callback.animateTo(level);


        } catch (SecurityException | NullPointerException ex2) {
            // An exception caught here came from a step outside the branch tries, such as a null
            // activity, a view getter or the callback. It is logged, and the broadcast ends with
            // the screen partly updated.
            Log.e("exception", ex2 + "");
        } catch (RuntimeException ex2) {
            Log.e("exception", ex2 + "");
        } catch (Exception ex) {
            Log.e("exception", ex + "");
        }
    }
}
