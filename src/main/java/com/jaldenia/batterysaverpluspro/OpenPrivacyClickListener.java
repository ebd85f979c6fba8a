/*
 * Click handler on AboutActivity that starts PrivacyActivity and then calls closeActivity. Above
 * API 15 it adds a slide animation through ActivityOptions and logs any exception instead of
 * crashing. On older levels it starts the activity plainly, without options or a try.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

class OpenPrivacyClickListener implements View.OnClickListener {

    final AboutActivity activity;

    OpenPrivacyClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        int api = Build.VERSION.SDK_INT;
        // ActivityOptions and the Bundle-taking startActivity exist from API 16, hence the > 15
        // check.
        if (api > 15) {
            try {
                Intent openPrivacy = new Intent(activity, PrivacyActivity.class);
                ActivityOptions options = ActivityOptions.makeCustomAnimation(this.activity, R.anim.slide_in_left, R.anim.slide_out_left);
                activity.startActivity(openPrivacy, options.toBundle());
                // closeActivity sits inside the try, so if startActivity throws, the about screen
                // stays open.
                activity.closeActivity();
            } catch (Exception e) {
                Log.e("exception", e + ""); // In case of any glitches, the activity will retain its stability but won't open the required activity
            }
        } else {
            Intent openPrivacy = new Intent(activity, PrivacyActivity.class);
            activity.startActivity(openPrivacy);
            activity.closeActivity();
        }
    }
}
