package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Reads owner.cpuStateCounter when it runs, not when it was posted. The shown value can therefore
 * be newer than the step that posted it.
 */
class ProgressBarUpdater2 implements Runnable {

    // This is to increase the progress smoothly

    final DetailsProgressTicker holder;

    ProgressBarUpdater2(DetailsProgressTicker object) {
        holder = object;
    }

    public void run() {

        try
        {

            // The bar and the label always show the same number, e.g. 42 and "42%".
            holder.owner.extBar.setProgress(holder.owner.cpuStateCounter);
            holder.owner.textPercentExt.setText(holder.owner.cpuStateCounter + "%");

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
