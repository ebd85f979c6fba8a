/*
 * Turns each battery broadcast's extras into text on ReportActivity's health, status, voltage,
 * temperature, technology and level views. Health and status codes become localized strings. When
 * the device is plugged in, the source picks a charge-time estimate, which at 100% while charging
 * is replaced by a trickle estimate built from counters kept on the activity. Capacity in mAh
 * comes from PowerProfile through reflection and chooses both the capacity labels and a
 * minutes-per-percent factor for the remaining-time line. The activity fields usbTrickleCount,
 * acTrickleCount and mAh outlive each call, so every broadcast starts from what the previous one
 * left.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.Log;

class BatteryReceiver2 extends BroadcastReceiver {

    final ReportActivity activity;

    BatteryReceiver2(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, which matches none of the constant checks below. A missing
        // level would make f equal 105.
        int level = intent.getIntExtra("level", -1);
        intent.getIntExtra("scale", -1);
        int temperature = intent.getIntExtra("temperature", -1);
        int plugged = intent.getIntExtra("plugged", -1);
        // Only voltage defaults to 0, so a missing value shows as 0.00 V.
        int voltage = intent.getIntExtra("voltage", 0);
        intent.getExtras().getBoolean("present");
        String technology = intent.getExtras().getString("technology");
        // Each flag is an equality test on plugged, so at most one is true. A value matching none
        // of the three leaves all of them false.
        boolean usbCharge = false;
        boolean acCharge = false;
        boolean wirelessCharge = false;
        if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
            usbCharge = true;
        }
        if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
            acCharge = true;
        }
        if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            wirelessCharge = true;
        }
        int health = intent.getIntExtra("health", -1);
        // Left empty when health matches none of the seven constants, which clears the health
        // view.
        String batteryHealth = "";
        if (health == BatteryManager.BATTERY_HEALTH_COLD) {
            batteryHealth = context.getString(R.string.cold);
        }
        if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
            batteryHealth = context.getString(R.string.dead);
        }
        if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
            batteryHealth = context.getString(R.string.good);
        }
        if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
            batteryHealth = context.getString(R.string.overVoltage);
        }
        if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
            batteryHealth = context.getString(R.string.overHeated);
        }
        if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
            batteryHealth = context.getString(R.string.healthUnknown);
        }
        if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
            batteryHealth = context.getString(R.string.healthNotKnown);
        }
        this.activity.healthText.setText(batteryHealth);
        // Stays empty for unrecognised codes. The plugged branches below append to whatever this
        // leaves in the view.
        String statusText = "";
        int status = intent.getIntExtra("status", -1);
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            statusText = context.getString(R.string.charging);
        }
        if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
            statusText = context.getString(R.string.disCharging);
        }
        if (status == BatteryManager.BATTERY_STATUS_FULL) {
            statusText = context.getString(R.string.batteryFull);
        }
        if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
            statusText = context.getString(R.string.notCharging);
        }
        if (status == BatteryManager.BATTERY_STATUS_UNKNOWN) {
            statusText = context.getString(R.string.statusUnknown);
        }
        this.activity.statusText.setText(statusText);
        // Rough charge-time estimate: 3 min per missing percent on AC, 5 min on USB/wireless
        int f = (104 - level);
        int h = (f * 3);
        // The remainder is taken before h is divided, because the division overwrites h with whole
        // hours.
        int min = h % 60;
        h = h / 60;
        int i = (f * 5);
        // slowHours ends as the hour count and slowMinutes as the minute remainder of the
        // 5-minutes-per-percent estimate for USB and wireless.
        int slowHours = i;
        int slowMinutes = i % 60;
        slowHours = slowHours / 60;
        // Only a positive plugged value adds a source and an estimate. A value of 0, or a missing
        // -1, leaves the bare status text. A positive value matching no known source adds nothing.
        if (plugged > 0) {
            if (usbCharge) {
                final String sourceUSB = "USB";
                this.activity.statusText.append(" (" + sourceUSB + ")");
                this.activity.statusText.append("\n" + context.getString(R.string.charging_left) + "\n" + slowHours + "h " + slowMinutes + "m");
                // At 100% the appended lines may be replaced. A full status shows only the
                // battery-full string and drops the source and estimate added above.
                if (level == 100) {
                    if (status == BatteryManager.BATTERY_STATUS_FULL) {
                        this.activity.statusText.setText(context.getString(R.string.batteryFull));
                    }
                    if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                        // Trickle minutes are f (4 at 100%) plus the counter, so a counter of 10
                        // shows 0h 14m.
                        int trickleHours = f + this.activity.usbTrickleCount;
                        int trickleMinutes = trickleHours % 60;
                        trickleHours = trickleHours / 60;
                        // Resets the view to the status text first, so the 5-minute estimate
                        // appended above is discarded rather than stacked.
                        this.activity.statusText.setText(statusText);
                        this.activity.statusText.append(" (" + sourceUSB + ")");
                        this.activity.statusText.append("\n" + context.getString(R.string.charging_left) + "\n" + trickleHours + "h " + trickleMinutes + "m" + " (Trickle Charge)");
                        // The counter drops by one per charging broadcast at 100% and is held at
                        // 3, so the display settles at 0h 7m (4 + 3). The value shown is the one
                        // before this decrement.
                        activity.usbTrickleCount = this.activity.usbTrickleCount - 1;
                        if (this.activity.usbTrickleCount < 3) {
                            activity.usbTrickleCount = 3;
                        }
                    }
                }
            } else if (acCharge) {
                final String sourceAC = "AC";
                this.activity.statusText.append(" (" + sourceAC + ")");
                // AC uses the 3-minutes-per-percent figures held in h and min.
                this.activity.statusText.append("\n" + context.getString(R.string.charging_left) + "\n" + h + "h " + min + "m");
                if (level == 100) {
                    if (status == BatteryManager.BATTERY_STATUS_FULL) {
                        this.activity.statusText.setText(context.getString(R.string.batteryFull));
                    }
                    if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                        // Same trickle scheme as USB, but driven by acTrickleCount.
                        int acTrickleHours = f + this.activity.acTrickleCount;
                        int min2 = acTrickleHours % 60;
                        acTrickleHours = acTrickleHours / 60;
                        this.activity.statusText.setText(statusText);
                        this.activity.statusText.append(" (" + sourceAC + ")");
                        this.activity.statusText.append("\n" + context.getString(R.string.charging_left) + "\n" + acTrickleHours + "h " + min2 + "m" + " (Trickle Charge)");
                        activity.acTrickleCount = this.activity.acTrickleCount - 1;
                        // With a floor of 2, the AC trickle line settles at 4 + 2 = 6 minutes.
                        if (this.activity.acTrickleCount < 2) {
                            activity.acTrickleCount = 2;
                        }
                    }
                }
            } else if (wirelessCharge) {
                final String sourceWireless = "Wireless";
                this.activity.statusText.append(" (" + sourceWireless + ")");
                // Wireless reuses the 5-minutes-per-percent estimate of the USB branch.
                this.activity.statusText.append("\n" + context.getString(R.string.charging_left) + "\n" + slowHours + "h " + slowMinutes + "m");
                if (level == 100) {
                    if (status == BatteryManager.BATTERY_STATUS_FULL) {
                        this.activity.statusText.setText(context.getString(R.string.batteryFull));
                    }
                    if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                        int trickleHours = f + this.activity.usbTrickleCount;
                        int trickleMinutes = trickleHours % 60;
                        trickleHours = trickleHours / 60;
                        this.activity.statusText.setText(statusText);
                        this.activity.statusText.append(" (" + sourceWireless + ")");
                        this.activity.statusText.append("\n" + context.getString(R.string.charging_left) + "\n" + trickleHours + "h " + trickleMinutes + "m" + " (Trickle Charge)");
                        // Shares usbTrickleCount with the USB branch, so both sources draw down the
                        // same counter.
                        activity.usbTrickleCount = this.activity.usbTrickleCount - 1;
                        if (this.activity.usbTrickleCount < 3) {
                            activity.usbTrickleCount = 3;
                        }
                    }
                }
            }
        }
        // The extra is in tenths of a degree Celsius. For example, 312 becomes 31.2 °C, and 31.2 ×
        // 9 / 5 + 32 = 88.16, shown as 88.2 °F.
        float temp = temperature;
        temp = temp / 10;
        float fahrenheit = temp * 9 / 5 + 32;
        // String.format uses the default locale, so the decimal separator may be a comma. The
        // Celsius text comes from float concatenation and is not locale-formatted.
        String fahrenheitLabel = String.format("%.1f", fahrenheit);
        float volt = voltage;
        // The extra is in millivolts, so 3850 becomes 3.85 V.
        volt = volt / 1000;
        String voltsText = String.format("%.2f", volt);
        this.activity.voltageText.setText(voltsText + " V");
        this.activity.temperatureText.setText(temp + " \u00B0C");
        // A fresh listener replaces the previous one on each broadcast and carries this reading's
        // Fahrenheit label and Celsius value.
        this.activity.temperatureText.setOnClickListener(new TemperatureToggleListener(this, fahrenheitLabel, temp));
        this.activity.technologyText.setText(technology);
        this.activity.levelText.setText(level + "%");
        Object mPowerProfile = null;
        try {
            // Loaded by reflection. On failure activity.mAh is left as it was, 0 on a device that
            // withholds the class, and the capacity shows as batteryPower.
            mPowerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
            // Looks the class up again by name and asks getAveragePower for the battery.capacity
            // key, unboxing the returned Double into mAh.
            activity.mAh = (Double)  Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", String.class).invoke(mPowerProfile, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            double battery = level;
            // Current charge is capacity scaled by level, so 3000 mAh at 60% gives 1800 mAh.
            battery = (activity.mAh * battery / 100);
            // Below 100 mAh, which includes the 0 left by failed reflection, both capacity views
            // show the batteryPower string instead of numbers.
            if (activity.mAh < 100) {
                this.activity.capacityText.setText(activity.getString(R.string.batteryPower));
                this.activity.currentCapacityText.setText(activity.getString(R.string.batteryPower));
            } else {
                this.activity.capacityText.setText(String.format("%.0f", activity.mAh) + " mAh");
                this.activity.currentCapacityText.setText(String.format("%.0f", battery) + " mAh");
            }
            // Remaining time estimate scales with the battery capacity bracket
            final String remaining = "\n" + context.getString(R.string.remaining1);
            // Each bracket maps capacity to minutes per percent of level. For example, 3100 mAh at
            // 50% falls in the 3000–3199 bracket: 50 × 31 = 1550 min, appended as 25h 50m.
            int remainingMinutes = 0;
            // The lowest bracket, at 7 minutes per percent, also catches an mAh of 0.
            if (activity.mAh < 1500) {
                remainingMinutes = level * 7;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 1499 && activity.mAh < 1800) {
                remainingMinutes = level * 10;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 1799 && activity.mAh < 2000) {
                remainingMinutes = level * 12;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 1999 && activity.mAh < 2200) {
                remainingMinutes = level * 15;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 2199 && activity.mAh < 2400) {
                remainingMinutes = level * 18;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 2399 && activity.mAh < 2600) {
                remainingMinutes = level * 21;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 2599 && activity.mAh < 2800) {
                remainingMinutes = level * 25;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 2799 && activity.mAh < 3000) {
                remainingMinutes = level * 28;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 2999 && activity.mAh < 3200) {
                remainingMinutes = level * 31;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 3199 && activity.mAh < 3400) {
                remainingMinutes = level * 35;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 3399 && activity.mAh < 3600) {
                remainingMinutes = level * 38;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 3599 && activity.mAh < 3800) {
                remainingMinutes = level * 41;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 3799 && activity.mAh < 4000) {
                remainingMinutes = level * 42;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 3999 && activity.mAh < 4200) {
                remainingMinutes = level * 43;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 4199 && activity.mAh < 4400) {
                remainingMinutes = level * 44;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 4399 && activity.mAh < 4600) {
                remainingMinutes = level * 45;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            } else if (activity.mAh > 4599) {
                remainingMinutes = level * 46;
                int i2 = remainingMinutes / 60;
                int min3 = remainingMinutes % 60;
                this.activity.statusText.append(remaining + "\n" + i2 + "h " + min3 + "m");
            }
        } catch (final OutOfMemoryError | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (final IllegalStateException | SecurityException e) {
            Log.e("exception", e + "");
        } catch (final RuntimeException e) {
            Log.e("exception", e + "");
        } catch (final Exception e) {
            Log.e("exception", e + "");
        } catch (final Throwable t) {
            Log.e("exception", t + "");
            t.printStackTrace();
        }
    }
}
