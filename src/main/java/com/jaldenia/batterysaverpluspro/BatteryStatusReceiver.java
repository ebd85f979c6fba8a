/*
 * Turns each battery broadcast into updates on a ChargeActivity screen. It reads the charge level,
 * plug type and status from the intent and estimates the time to a full charge. It shows the
 * battery capacity in mAh, read through reflection, and sets which of four power-source icons is
 * visible. The receiver writes straight into the activity's views and into its shared trickle
 * counters, so it needs that activity's views to exist whenever a broadcast arrives. After the
 * views it starts a BoostProgressRunnable thread, then a ProgressCounterTask thread, then writes
 * the percentage text, catching and logging or printing failures along the way.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;
import android.view.View;

class BatteryStatusReceiver extends BroadcastReceiver {

    /**
     * The activity whose views and trickle counters every broadcast reads and writes; the receiver
     * keeps no other state.
     */
    final ChargeActivity activity;

    BatteryStatusReceiver(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // Both this and batteryLevel read the "level" extra, since BatteryManager.EXTRA_LEVEL
            // is that key. It is -1 when absent, which makes missingCapacity 105.
            final int level = intent.getIntExtra("level", -1);
            final int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // Each flag is 0 or 1, and at most one gets set because each test compares the whole
            // plugged value for equality.
            int isUsbCharge = 0;
            int isAcCharge = 0;
            int isWirelessCharge = 0;
            // 0 on battery and -1 when the extra is missing; both fall to the battery-icon branch
            // because of the greater-than-zero test below.
            int intPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            if ((intPlugged == BatteryManager.BATTERY_PLUGGED_USB)) isUsbCharge = 1;
            if ((intPlugged == BatteryManager.BATTERY_PLUGGED_AC)) isAcCharge = 1;
            if ((intPlugged == BatteryManager.BATTERY_PLUGGED_WIRELESS)) isWirelessCharge = 1;
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            // Counts 4 percent beyond full, so the estimate is never zero even at 100 %. Example:
            // level 40 gives 104 - 40 = 64.
            int missingCapacity = (100 + 4) - level;
            // Level 40: 64 * 3 = 192 minutes, split into 3h 12m by the division and remainder
            // below.
            int acCharging = missingCapacity * 3;  //3 minutes for each percent
            int chargeHoursAC = acCharging / 60;
            int chargeMinutesAC = acCharging % 60;
            // Also used for wireless charging. Level 40: 64 * 5 = 320 minutes, shown as 5h 20m.
            int USBcharging = missingCapacity * 5;  //5 minutes for each percent
            int chargeHours = USBcharging / 60;
            int chargeMinutes = USBcharging % 60;

            // PowerProfile is a hidden framework class, so it is reached through reflection
            Object mPowerProfile_ = null;
            double batteryCapacity = 0;
            try {
                final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
                // If this fails, batteryCapacity stays 0 and is shown as batteryPower below.
                mPowerProfile_ = Class.forName(POWER_PROFILE_CLASS).getConstructor(Context.class).newInstance(context);
                // Looks the class up again and calls getAveragePower("battery.capacity") on the
                // instance built above; the result is shown as mAh further down.
                batteryCapacity = (double) Class
                        .forName("com.android.internal.os.PowerProfile")
                        .getMethod("getAveragePower", String.class)
                        .invoke(mPowerProfile_, "battery.capacity");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Example: level 40 with a capacity of 3000 gives 1200 mAh stored.
                double currentBatteryPower_double = level * batteryCapacity / 100.0;
                // Any capacity under 100, including the 0 left by a failed lookup, shows the
                // batteryPower string in both fields instead of a number.
                if (batteryCapacity < 100) {
                    activity.currentPowerText.setText(activity.getString(R.string.batteryPower));
                    activity.maxPowerText.setText(activity.getString(R.string.batteryPower));
                } else {
                    activity.currentPowerText.setText(String.format("%.0f", currentBatteryPower_double) + " mAh");
                    activity.maxPowerText.setText(String.format("%.0f", batteryCapacity) + " mAh");
                }

                // Called on every broadcast, charging or not; the charging branches below then set
                // remainingLabel and remainingValue themselves after this call.
                activity.updateRemainingTime(batteryCapacity, level);

                // A positive plugged value that equals none of the three types runs no branch and
                // leaves the icons as they were.
                if (intPlugged > 0) {
                    if (isUsbCharge != 0) {
                        // One source icon is made visible and the other three, including the plain
                        // battery icon, are hidden; the AC and wireless branches follow the same
                        // pattern.
                        activity.usbChargeImage.setVisibility(View.VISIBLE);
                        activity.usbChargeImage.setImageResource(R.drawable.usb_green3);
                        activity.acChargeImage.setVisibility(View.INVISIBLE);
                        activity.wirelessChargeImage.setVisibility(View.INVISIBLE);
                        activity.batteryImage.setVisibility(View.INVISIBLE);

                        activity.remainingLabel.setText(activity.getString(R.string.charging_left));
                        // At 100 % this gives 4 * 5 = 20 minutes, 0h 20m, unless the trickle path
                        // below writes over it.
                        activity.remainingValue.setText((chargeHours) + "h " + (chargeMinutes) + "m");
                        // At 100 % the device may still report charging. The estimate becomes 4 +
                        // usbTrickleMinutes minutes, and usbTrickleMinutes drops by one per broadcast. With
                        // usbTrickleMinutes 10 this shows 0h 14m, then 0h 13m, and never less than 0h 7m
                        // because of the floor of 3.
                        if (level == 100) {
                            if (status == BatteryManager.BATTERY_STATUS_FULL)
                                activity.updateRemainingTime(batteryCapacity, level);
                            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                                // usbTrickleMinutes is shared with the wireless branch, so switching
                                // between USB and wireless keeps counting down from the same
                                // value.
                                int minutesRemaining = missingCapacity + activity.usbTrickleMinutes;
                                int hoursRemaining = minutesRemaining / 60;
                                minutesRemaining = minutesRemaining % 60;
                                activity.remainingLabel.setText(activity.getString(R.string.charging_left));
                                activity.remainingValue.setText(hoursRemaining + "h " + minutesRemaining + "m");
                                // The counter drops only after its value has been shown, so the
                                // first charging broadcast at full uses its starting value.
                                activity.usbTrickleMinutes--;
                                if (activity.usbTrickleMinutes < 3) activity.usbTrickleMinutes = 3;
                            }
                        }
                    } else if (isAcCharge != 0) {
                        activity.acChargeImage.setVisibility(View.VISIBLE);
                        activity.acChargeImage.setImageResource(R.drawable.ac_green3);
                        activity.wirelessChargeImage.setVisibility(View.INVISIBLE);
                        activity.usbChargeImage.setVisibility(View.INVISIBLE);
                        activity.batteryImage.setVisibility(View.INVISIBLE);

                        activity.remainingLabel.setText(activity.getString(R.string.charging_left));
                        // Level 40 gives 3h 12m; at 100 % it gives 4 * 3 = 12 minutes, 0h 12m.
                        activity.remainingValue.setText((chargeHoursAC) + "h " + (chargeMinutesAC) + "m");
                        if (level == 100) {
                            if (status == BatteryManager.BATTERY_STATUS_FULL)
                                activity.updateRemainingTime(batteryCapacity, level);
                            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                                // AC uses acTrickleMinutes instead, with a floor of 2, so its shortest
                                // estimate is 0h 6m.
                                int minutesRemaining = missingCapacity + activity.acTrickleMinutes;
                                int hoursRemaining = minutesRemaining / 60;
                                minutesRemaining = minutesRemaining % 60;

                                activity.remainingLabel.setText(activity.getString(R.string.charging_left));
                                activity.remainingValue.setText(hoursRemaining + "h " + minutesRemaining + "m");
                                activity.acTrickleMinutes--;

                                if (activity.acTrickleMinutes < 2) activity.acTrickleMinutes = 2;
                            }
                        }
                    } else if (isWirelessCharge != 0) {
                        activity.wirelessChargeImage.setVisibility(View.VISIBLE);
                        activity.wirelessChargeImage.setImageResource(R.drawable.wireless_green3);
                        activity.usbChargeImage.setVisibility(View.INVISIBLE);
                        activity.acChargeImage.setVisibility(View.INVISIBLE);
                        activity.batteryImage.setVisibility(View.INVISIBLE);

                        activity.remainingLabel.setText(activity.getString(R.string.charging_left));
                        // Wireless reuses the USB rate of five minutes per percent.
                        activity.remainingValue.setText((chargeHours) + "h " + (chargeMinutes) + "m");
                        if (level == 100) {
                            if (status == BatteryManager.BATTERY_STATUS_FULL)
                                activity.updateRemainingTime(batteryCapacity, level);
                            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                                int minutesRemaining = missingCapacity + activity.usbTrickleMinutes;
                                int hoursRemaining = minutesRemaining / 60;
                                minutesRemaining = minutesRemaining % 60;
                                activity.remainingLabel.setText(activity.getString(R.string.charging_left));
                                activity.remainingValue.setText(hoursRemaining + "h " + minutesRemaining + "m");
                                activity.usbTrickleMinutes--;
                                if (activity.usbTrickleMinutes < 3) activity.usbTrickleMinutes = 3;
                            }
                        }
                    }
                } else {
                    // Not plugged in: only the battery icon is shown, and no charge estimate is
                    // written in this branch.
                    activity.batteryImage.setVisibility(View.VISIBLE);
                    activity.batteryImage.setImageResource(R.drawable.battery_green3);
                    activity.usbChargeImage.setVisibility(View.INVISIBLE);
                    activity.acChargeImage.setVisibility(View.INVISIBLE);
                    activity.wirelessChargeImage.setVisibility(View.INVISIBLE);
                }

                try {
                    // A new thread is started on every broadcast and given this receiver. Any
                    // failure to start it is only logged, so the rest of the update still runs.
                    new Thread(new BoostProgressRunnable(this)).start();
                } catch (OutOfMemoryError e) {
                    Log.e("exception", "" + e);
                } catch (Exception e) {
                    Log.e("exception", "" + e);
                } catch (Throwable e) {
                    Log.e("exception", "" + e);
                    e.printStackTrace();
                }

            } catch (Exception e) {
                Log.e("exception", "" + e);
                // Returning here skips the progress-counter thread and the percentage text for
                // this broadcast.
                return;
            }
            try {
                // Gets the level read from EXTRA_LEVEL. Like the thread above, one is started per
                // broadcast, after the boost thread.
                new Thread(new ProgressCounterTask(this, batteryLevel)).start();
            } catch (OutOfMemoryError e) {
                Log.e("exception", "" + e);
            } catch (NullPointerException e) {
                Log.e("exception", "" + e);
            } catch (IllegalStateException e) {
                Log.e("exception", "" + e);
            } catch (SecurityException e) {
                Log.e("exception", "" + e);
            } catch (RuntimeException e) {
                Log.e("exception", "" + e);
            } catch (Exception e) {
                Log.e("exception", "" + e);
            } catch (Throwable e) {
                Log.e("exception", "" + e);
                e.printStackTrace();
            }
            // Written right after the counter thread starts, without waiting for it; a missing
            // level shows as -1%.
            activity.progressText.setText(batteryLevel + "%");

        } catch (OutOfMemoryError e) {
            Log.e("exception", "" + e + "");
        } catch (NullPointerException e) {
            Log.e("exception", "" + e + "");
        } catch (IllegalStateException e) {
            Log.e("exception", "" + e + "");
        } catch (SecurityException e) {
            Log.e("exception", "" + e + "");
        } catch (RuntimeException e) {
            Log.e("exception", "" + e + "");
        } catch (Exception e) {
            Log.e("exception", "" + e + "");
        } catch (Throwable e) {
            Log.e("exception", "" + e);
            e.printStackTrace();
        }
    }
}
