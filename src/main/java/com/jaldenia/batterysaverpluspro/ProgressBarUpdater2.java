/*
 * Runs on the UI thread as one step of the external storage meter. DetailsProgressTicker posts one
 * per value, and each sets extBar and textPercentExt to the value captured when it was built.
 */
package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Shows owner.extVolumeProgress as it was when the step posted it.
 */
class ProgressBarUpdater2 implements Runnable {

    // This is to increase the progress smoothly

    final DetailsProgressTicker holder;
    /**
     * Captured on the ticker thread before the counter is incremented, so each posted step shows
     * its own value. For example, a step posted at 3 shows 3% even if the counter is 4 by the time
     * it runs.
     */
    final int shown;

    ProgressBarUpdater2(DetailsProgressTicker object) {
        holder = object;
        shown = object.owner.extVolumeProgress;
    }

    public void run() {

        try
        {

            holder.owner.extBar.setProgress(shown);
            holder.owner.textPercentExt.setText(shown + "%");

        } catch (NullPointerException | IllegalStateException | SecurityException e)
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
