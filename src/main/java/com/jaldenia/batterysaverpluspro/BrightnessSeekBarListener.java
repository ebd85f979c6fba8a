/*
 * Listens to a brightness seek bar. While the thumb moves it stores the chosen level in the
 * activity's brightness field. When the thumb is released it writes that level to the system
 * screen_brightness setting and to the activity's window.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.AlertDialog;
import android.util.Log;
import android.view.WindowManager;
import android.widget.SeekBar;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final FirstActivity activity;
    final AlertDialog.Builder dialogBuilder;

    BrightnessSeekBarListener(FirstActivity activity, AlertDialog.Builder dialogBuilder) {
        this.activity = activity;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {

        //===change the flag icon depending on progress===//
        if (progress <= 20) {
            dialogBuilder.setIcon(R.drawable.flag_rupe4);
            activity.brightness = 20; //min brightness
        } else {
            activity.brightness = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        //do nothing
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        try {
            android.provider.Settings.System.putInt(activity.contentResolver,
                    "screen_brightness", activity.brightness);
            WindowManager.LayoutParams lp = activity.window.getAttributes();
            // Adding 0.00f makes the division float. The window takes 0 to 1, so level 128 gives
            // 128/255, about 0.50.
            lp.screenBrightness = (0.00f + activity.brightness) / 255;
            activity.window.setAttributes(lp);
        } catch (SecurityException | NullPointerException p) {
            Log.e("exception", "" + p);
        } catch (RuntimeException f) {
            Log.e("exception", "" + f);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }


}
