/*
 * Lets a seek bar set the screen brightness for OptionActivity. Each move stores the value in
 * activity.brightness, with a floor of 20. Releasing the thumb applies that value to the
 * activity's window and writes it to the system brightness setting.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.AlertDialog;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.SeekBar;

class BrightnessSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final AlertDialog.Builder dialogBuilder;
    final OptionActivity activity;

    BrightnessSeekListener(OptionActivity activity, AlertDialog.Builder builder) {
        this.activity = activity;
        dialogBuilder = builder;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {

        // Values up to 20 are raised to 20 (e.g. 5 stores 20) and change the dialog builder's
        // icon; moving back above 20 does not change the icon back.
        if (i <= 20) {
            dialogBuilder.setIcon(R.drawable.flag_rupe4);
            activity.brightness=20;
        } else {
            activity.brightness = i;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        try {
            WindowManager.LayoutParams layoutparams = activity.window.getAttributes();
            // Window brightness is a fraction from 0 to 1, e.g. 128 gives about 0.50 and the floor
            // of 20 gives about 0.08.
            layoutparams.screenBrightness = activity.brightness / 255F;
            activity.window.setAttributes(layoutparams);
            // The system setting takes 0–255. Without permission to write settings this throws
            // SecurityException, which is logged; this screen keeps the brightness set above.
            Settings.System.putInt(activity.contentResolver, "screen_brightness", activity.brightness);
        } catch (OutOfMemoryError | NullPointerException | IllegalStateException | SecurityException pt) {
            Log.e("exception","" + pt);
        } catch (RuntimeException pt) {
            Log.e("exception","" + pt);
        } catch (Exception pt) {
            Log.e("exception","" + pt);
        } catch (Throwable pt) {
            Log.e("exception","" + pt);
            pt.printStackTrace();
        }
    }
}
