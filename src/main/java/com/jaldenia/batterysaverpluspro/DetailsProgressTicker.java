package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Sleeps 30 ms per step, so it must run off the UI thread. Each step posts a ProgressBarUpdater2
 * through owner.handler and then raises owner.extVolumeProgress.
 */
class DetailsProgressTicker implements Runnable {

	// This is to show a smooth change to the external storage meter

	final int endValue;
	final DetailsActivity owner;

	// The value which we will reach

	DetailsProgressTicker(DetailsActivity object,
								 int value) {
		owner = object;
		endValue = value;
	}

	@Override
	public void run() {

		try
		{

			// The bound is inclusive. 0 to 40 takes 41 posts, about 1.2 s. A counter already above
			// endValue posts nothing.
			while (owner.extVolumeProgress <= endValue) {
				owner.handler.post(new ProgressBarUpdater2(this));

				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// Increment the current value of the progress
				owner.extVolumeProgress++;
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
