/*
 * Click handler that asks FirstActivity to kill background apps, then opens BoostActivity and
 * finishes FirstActivity. From API 16 it starts BoostActivity with a slide-left animation bundle.
 * On older versions it goes through FirstActivity's launchActivityAndFinish.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

class BoostLauncher implements View.OnClickListener {

    final FirstActivity activity;

    // Launch boost feature

    BoostLauncher(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Runs first and outside the try blocks, so the kill happens whether or not the launch
        // below succeeds.
        activity.killBackgroundApps();

        // ActivityOptions.makeCustomAnimation exists only from API 16, so older devices take the
        // else branch, which passes no animation bundle.
        if (Build.VERSION.SDK_INT > 15)
        {
            try {
                Intent intent = new Intent(activity, BoostActivity.class);
                Bundle bundle = ActivityOptions.makeCustomAnimation(activity,
                        R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                activity.startActivity(intent, bundle);
                // Reached only if startActivity returned without throwing. On a failure the
                // exception is logged and FirstActivity stays open.
                activity.finish();
            } catch (SecurityException | NullPointerException e)
            {
                Log.e("exception", e + "");
            } catch (RuntimeException e)
            {
                Log.e("exception", e + "");
            } catch (Exception e)
            {
                Log.e("exception", e + "");
            }
        }
        else
        {

            try {
                activity.launchActivityAndFinish(BoostActivity.class);
                activity.finish();
            } catch (SecurityException | NullPointerException e)
            {
                Log.e("exception", e + "");
            } catch (RuntimeException e)
            {
                Log.e("exception", e + "");
            } catch (Exception e)
            {
                Log.e("exception", e + "");
            }
        }
    }
}
