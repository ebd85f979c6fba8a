/*
 * Applies a power mode on the modes screen when the radio selection changes. It does not use
 * checkedId. Instead it asks each of the four mode radios whether it is checked and runs that
 * mode's fixed sequence of ModesActivity toggles, passing placeholderView as each call's View
 * argument. The default mode replays choices stored in eight SharedPreferences objects held by the
 * activity. Any Exception is caught and logged at one of two levels, but Errors are not caught.
 */
package com.jaldenia.batterysaverpluspro;

import android.util.Log;
import android.widget.RadioGroup;

class ModesRadioListener implements RadioGroup.OnCheckedChangeListener {
    final ModesActivity activity;

    ModesRadioListener(ModesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The four mode checks are separate ifs, so if several radios reported checked, their
        // blocks would run in the order prolong, general, sleep, default. A throw inside the
        // prolong, general or sleep block lands in the outer catch and skips every later call,
        // including the other mode blocks.
        try {
            // Prolong mode: Wi-Fi and Bluetooth off, sound on, 15 s timeout. Sync and rotation are
            // left as they are.
            if (activity.prolongRadio.isChecked()) {
                activity.disableWiFi(activity.placeholderView);
                activity.disableBluetooth(activity.placeholderView);
                activity.setSoundOn(activity.placeholderView);
                activity.setScreenTime15s(activity.placeholderView);
            }
            // General mode turns Wi-Fi on, Bluetooth off, auto-sync and auto-rotation on, sound
            // on, and sets a 30 s timeout.
            if (activity.generalRadio.isChecked()) {
                activity.enableWiFi(activity.placeholderView);
                activity.disableBluetooth(activity.placeholderView);
                activity.enableAutoSync(activity.placeholderView);
                activity.enableAutoRotation(activity.placeholderView);
                activity.setSoundOn(activity.placeholderView);
                activity.setScreenTime30s(activity.placeholderView);
            }
            // Sleep mode turns everything off, mutes, and uses a 15 s timeout.
            if (activity.sleepRadio.isChecked()) {
                activity.disableWiFi(activity.placeholderView);
                activity.disableBluetooth(activity.placeholderView);
                activity.disableAutoSync(activity.placeholderView);
                activity.disableAutoRotation(activity.placeholderView);
                activity.setSoundMute(activity.placeholderView);
                activity.setScreenTime15s(activity.placeholderView);
            }
            // Default mode replays the saved toggles. Each prefs file holds its flag under
            // "active", and a missing key counts as true, so an unset option gets enabled. GPS is
            // touched only here, and the screen timeout is not set here.
            if (activity.defaultRadio.isChecked()) {

                // A failure in this block is logged here. The remaining default settings after it
                // are skipped.
                try {


                    // Each radio toggle here has an else that switches the option off, but the
                    // three sound flags below have none.
                    if (activity.bluetoothPrefs.getBoolean("active", true)) {
                        activity.enableBluetooth(activity.placeholderView);
                    } else {
                        activity.disableBluetooth(activity.placeholderView);
                    }
                    if (activity.wifiPrefs.getBoolean("active", true)) {
                        activity.enableWiFi(activity.placeholderView);
                    } else {
                        activity.disableWiFi(activity.placeholderView);
                    }
                    if (activity.gpsPrefs.getBoolean("active", true)) {
                        activity.enableGPS(activity.placeholderView);
                    } else {
                        activity.disableGPS(activity.placeholderView);
                    }

                    if (activity.autoSyncPrefs.getBoolean("active", true)) {
                        activity.enableAutoSync(activity.placeholderView);
                    } else {
                        activity.disableAutoSync(activity.placeholderView);
                    }

                    if (activity.autoRotatePrefs.getBoolean("active", true)) {
                        activity.enableAutoRotation(activity.placeholderView);
                    } else {
                        activity.disableAutoRotation(activity.placeholderView);
                    }
                    // The sound flags are checked independently. With all three keys missing,
                    // mute, vibrate and sound-on are called in that order, and setSoundOn is the
                    // last call.
                    if (activity.silentPrefs.getBoolean("active", true)) {
                        activity.setSoundMute(activity.placeholderView);
                    }
                    if (activity.vibratePrefs.getBoolean("active", true)) {
                        activity.setSoundVibrate(activity.placeholderView);
                    }
                    if (activity.normalPrefs.getBoolean("active", true)) {
                        activity.setSoundOn(activity.placeholderView);
                    }
                } catch (SecurityException se) {
                    Log.e("exception", se + "");
                } catch (NullPointerException npe) {
                    Log.e("exception", npe + "");
                } catch (RuntimeException re) {
                    Log.e("exception", re + "");
                } catch (Exception e) {
                    Log.e("exception", e + "");
                }
            }

        } catch (SecurityException se) {
            // A failure in the default block never reaches these outer handlers, because the inner
            // try catches every Exception first.
            Log.e("exception", se + "");
        } catch (NullPointerException npe) {
            Log.e("exception", npe + "");
        } catch (RuntimeException re) {
            Log.e("exception", re + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
}
