/*
 * Opens LocaleActivity from FirstActivity and finishes FirstActivity. From API 16 it uses a
 * slide-left animation bundle; on older versions it goes through launchActivityAndFinish.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

class LocaleLauncher implements View.OnClickListener {

	final FirstActivity activity;

	LocaleLauncher(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {


		if (Build.VERSION.SDK_INT > 15)
		{
			try {
				Intent intent = new Intent(activity, LocaleActivity.class);
				Bundle bundle = ActivityOptions.makeCustomAnimation(activity,
						R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
				activity.startActivity(intent, bundle);
				// Reached only when startActivity succeeds. Otherwise the exception is logged and
				// FirstActivity stays open.
				activity.finish();
			} catch (Exception e)
			{
				Log.e("exception", e + "");
			}
		}
		else
		{
			activity.launchActivityAndFinish(LocaleActivity.class);
			activity.finish();
		}
			}
}
