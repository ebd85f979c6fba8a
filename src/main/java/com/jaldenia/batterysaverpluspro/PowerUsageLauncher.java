/*
 * Opens the system battery usage summary through the ACTION_POWER_USAGE_SUMMARY intent, with a
 * slide-left animation bundle from API 16. Unlike the boost and locale launchers, it does not
 * finish FirstActivity afterwards.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

class PowerUsageLauncher implements View.OnClickListener {

	final FirstActivity activity;

	// View power usage screen

	PowerUsageLauncher(FirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (Build.VERSION.SDK_INT > 15)
		{
			try {
				// This is an implicit intent. If no installed activity handles it, startActivity
				// throws ActivityNotFoundException, a RuntimeException that is caught and logged,
				// and nothing opens.
				Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);

				Bundle bndlanimation = ActivityOptions.makeCustomAnimation(
						activity, R.anim.slide_in_left,
						R.anim.slide_out_left).toBundle();
				activity.startActivity(intent, bndlanimation);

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
				Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
				activity.startActivity(intent);

			} catch (SecurityException | NullPointerException  e)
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
