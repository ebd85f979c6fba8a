/*
 * Opens AppKillActivity from FirstActivity on a click and then closes FirstActivity, with a slide
 * animation on API 16 and later. Failures while starting are caught and logged, so a click that
 * fails leaves the user on FirstActivity.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

class AppKillClickListener implements android.view.View.OnClickListener {

    final FirstActivity activity;

    AppKillClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // ActivityOptions.makeCustomAnimation and startActivity(Intent, Bundle) exist only from
        // API 16. Older devices use launchActivityAndFinish without the slide animation.
        if (Build.VERSION.SDK_INT > 15) {
            try {
                Intent intent = new Intent(activity, AppKillActivity.class);
                // The bundle carries the enter and exit animations, because startActivity takes
                // them as a Bundle rather than as ActivityOptions.
                Bundle bundle = ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();

                activity.startActivity(intent, bundle);
                // finish() comes after startActivity, so a throw from the start skips it and
                // FirstActivity stays open. After a successful start, FirstActivity leaves the
                // back stack.
                activity.finish();
            } catch (SecurityException | NullPointerException pt) {
                Log.e("exception","" + pt);
            } catch (RuntimeException pt) {
                Log.e("exception","" + pt);
            } catch (Exception pt) {
                Log.e("exception","" + pt);
            }
        } else {
            try {
                activity.launchActivityAndFinish(AppKillActivity.class);
                activity.finish();
            } catch (SecurityException | NullPointerException pt) {
                Log.e("exception","" + pt);
            } catch (RuntimeException pt) {
                Log.e("exception","" + pt);
            } catch (Exception pt) {
                Log.e("exception","" + pt);
            }
        }
    }
}
