package com.jaldenia.batterysaverpluspro;

import android.os.Handler;

public class BatteryIconController {

    /**
     * new Handler() binds to the creating thread's looper, so this controller must be built on a
     * thread that has one.
     */
    Handler handler = new Handler();
    private int pending = 0;
    int level = 0;
    private ChargeScreenActivity activity;

    public BatteryIconController(ChargeScreenActivity chargeScreenActivity) {
        activity = chargeScreenActivity;
    }

    /** Called immediately to update the drawable to a specific level */
    final void updateIcon(int l) {
        // Get the image ID based on the level and set the resource
        int resId = iconForLevel(l);
        ChargeScreenActivity.getBatteryStateImage().setImageResource(resId);
    }

    /** Get a resource based on the level */
    public int iconForLevel(int level) {
        // Anything outside 0..99 shows the full icon
        int iconResource = R.drawable.a100;
        // The bands are half-open: 5 maps to a10 and 99 to a95. Negatives and 100 or more keep
        // a100.
        if ((level >= 0) && (level < 5)) {
            iconResource = R.drawable.a5;
        } else if ((level >= 5) && (level < 10)) {
            iconResource = R.drawable.a10;
        } else if ((level >= 10) && (level < 20)) {
            iconResource = R.drawable.a20;
        } else if ((level >= 20) && (level < 30)) {
            iconResource = R.drawable.a30;
        } else if ((level >= 30) && (level < 40)) {
            iconResource = R.drawable.a40;
        } else if ((level >= 40) && (level < 50)) {
            iconResource = R.drawable.a50;
        } else if ((level >= 50) && (level < 60)) {
            iconResource = R.drawable.a60;
        } else if ((level >= 60) && (level < 70)) {
            iconResource = R.drawable.a70;
        } else if ((level >= 70) && (level < 80)) {
            iconResource = R.drawable.a80;
        } else if ((level >= 80) && (level < 90)) {
            iconResource = R.drawable.a90;
        } else if ((level >= 90) && (level <= 99)) {
            iconResource = R.drawable.a95;
        }
        return iconResource;
    }

    /** Animate the icon up to the given level */
    public void animateTo(int newLevel) {
        // Integer division: 47 gives 5 steps, so the stepper shows the icons for 0, 10, 20, 30 and
        // 40. Nothing resets level, so a later call continues from there. The first step runs
        // after 100 ms, and each following one 150 ms later.
        int steps = (newLevel/10)+1;
        // Start animation, 100 ms from now
        handler.postDelayed(new LevelStepper(this, steps), 100);
    }

}
