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

        // Each button is tested on its own rather than via checkedId. If more than one reads as
        // checked, each block runs and the later settings win.
        try {
            // Default mode: Wi-Fi and Bluetooth off, sound on, 15 s timeout. Sync and rotation are
            // left as they are.
            if (activity.defaultModeButton.isChecked()) {
                activity.disableWiFi(activity.context);
                activity.disableBluetooth(activity.context);
                activity.setSoundOn(activity.context);
                activity.setScreenTime15s(activity.context);
            }
            if (activity.syncModeButton.isChecked()) {
                activity.enableWiFi(activity.context);
                activity.disableBluetooth(activity.context);
                activity.enableAutoSync(activity.context);
                activity.enableAutoRotation(activity.context);
                activity.setSoundOn(activity.context);
                activity.setScreenTime30s(activity.context);
            }
            // Silent mode turns everything off, mutes, and uses a 15 s timeout.
            if (activity.silentModeButton.isChecked()) {
                activity.disableWiFi(activity.context);
                activity.disableBluetooth(activity.context);
                activity.disableAutoSync(activity.context);
                activity.disableAutoRotation(activity.context);
                activity.setSoundMute(activity.context);
                activity.setScreenTime15s(activity.context);
            }
            // Custom mode replays the saved toggles. Each prefs file holds its flag under
            // "active", and a missing key counts as true, so an unset option gets enabled. GPS is
            // touched only here, and the screen timeout is not set here.
            if (activity.customModeButton.isChecked()) {

                // A failure in this block is logged here. The remaining custom settings after it
                // are skipped.
                try {


                    if (activity.bluetoothPrefs.getBoolean("active", true)) {
                        activity.enableBluetooth(activity.context);
                    } else {
                        activity.disableBluetooth(activity.context);
                    }
                    if (activity.wifiPrefs.getBoolean("active", true)) {
                        activity.enableWiFi(activity.context);
                    } else {
                        activity.disableWiFi(activity.context);
                    }
                    if (activity.gpsPrefs.getBoolean("active", true)) {
                        activity.enableGPS(activity.context);
                    } else {
                        activity.disableGPS(activity.context);
                    }

                    if (activity.syncPrefs.getBoolean("active", true)) {
                        activity.enableAutoSync(activity.context);
                    } else {
                        activity.disableAutoSync(activity.context);
                    }

                    if (activity.rotationPrefs.getBoolean("active", true)) {
                        activity.enableAutoRotation(activity.context);
                    } else {
                        activity.disableAutoRotation(activity.context);
                    }
                    // There are no off calls for these three. When several are true, they apply in
                    // order mute, vibrate, sound, so sound wins.
                    if (activity.mutePrefs.getBoolean("active", true)) {
                        activity.setSoundMute(activity.context);
                    }
                    if (activity.vibratePrefs.getBoolean("active", true)) {
                        activity.setSoundVibrate(activity.context);
                    }
                    if (activity.soundPrefs.getBoolean("active", true)) {
                        activity.setSoundOn(activity.context);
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
