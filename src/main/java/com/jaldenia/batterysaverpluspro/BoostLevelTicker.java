package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Sleeps 50 ms per step, so it must run off the UI thread. Each step posts a ProgressBarUpdater to
 * holder.activity.handler and then raises holder.activity.countProgress by one.
 */
class BoostLevelTicker implements Runnable {

	// Steps the value up smoothly instead of jumping straight to it

	final int endValue;
	final BatteryStatusReceiver2 holder;

	// The value which we will reach

	BoostLevelTicker(BatteryStatusReceiver2 object,
                               int value) {
		holder = object;
		endValue = value;
	}

	@Override
	public void run() {

		try
		{

			// The bound is inclusive. Counting from 0 to 50 posts 51 updates over about 2.5 s and
			// leaves the counter at 51. A counter already above endValue posts nothing.
			while (holder.activity.countProgress <= endValue) {
				holder.activity.handler.post(new ProgressBarUpdater(this));

				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// Increment the current value of the progress
				holder.activity.countProgress++;
			}

		} catch (NullPointerException | IllegalStateException | SecurityException  e)
		{
			Log.e("exception", e + "");
		} catch (RuntimeException e)
		{
			Log.e("exception", e + "");
		} catch (Exception e)
		{
			Log.e("exception", e + "");
		}
		 catch (Throwable e)
		    {
				Log.e("exception", e + "");
				e.printStackTrace();

		    }

	}

}
