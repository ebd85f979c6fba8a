package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Sleeps between steps, so it must run off the UI thread. Each step posts a PercentUpdater through
 * holder.handler and then raises holder.extProgress.
 */
class DetailsActivityTicker implements Runnable {

	// This is basically to show us the number in a smooth animation instead of a blunt level change

	final int endValue;
	final DetailsActivity holder;

	// The value which we will reach (eg- 50%)

	DetailsActivityTicker(DetailsActivity object,
								 int value) {
		holder = object;
		endValue = value;
	}

	@Override
	public void run() {

		try
		{

			// The bound is inclusive. At 30 ms per step, 0 to 100 takes 101 posts and about 3 s,
			// ending at 101. A level already above endValue posts nothing.
			while (holder.extProgress <= endValue) {
				holder.handler.post(new PercentUpdater(this));

				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// Increment the current value of the progress
				holder.extProgress++;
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
