/*
 * Opens ChargeScreenActivity from FirstActivity on a click and then finishes FirstActivity,
 * animating the switch on API 16 and later.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

class ChargeScreenClickListener implements android.view.View.OnClickListener {

    private final FirstActivity activity;

    ChargeScreenClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // SDK_INT above 15 means API 16 or later, where the animated start is available.
        if (Build.VERSION.SDK_INT > 15) {
            try {
                Intent intent = new Intent(activity, ChargeScreenActivity.class);
                Bundle bundle = ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();

                activity.startActivity(intent, bundle);
                activity.finish();
            } catch (Exception e) {
                Log.e("exception","" + e);
            }
        } else {
            // This branch has no try block, so an exception from launchActivityAndFinish reaches
            // the click dispatcher instead of being logged.
            activity.launchActivityAndFinish(ChargeScreenActivity.class);
            activity.finish();
        }
    }
}
