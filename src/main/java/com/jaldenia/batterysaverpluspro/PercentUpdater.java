package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Shows extProgress on the bar and as text with a percent sign, e.g. 45 becomes "45%". The value
 * is the one when the runnable was posted.
 */
class PercentUpdater implements Runnable {

    final DetailsActivityTicker owner;
    final int shown;

    PercentUpdater(DetailsActivityTicker task) {
        owner = task;
        shown = task.holder.extProgress;
    }

    @Override
    public void run() {
        try {
            owner.holder.extBar.setProgress(shown);
            owner.holder.textPercentExt.setText(shown + "%");
        } catch (NullPointerException | IllegalStateException | SecurityException pt) {
            Log.e("exception","" + pt);
        } catch (RuntimeException pt) {
            Log.e("exception","" + pt);
        } catch (Exception pt) {
            Log.e("exception","" + pt);
        } catch (Throwable pt) {
            Log.e("exception","" + pt);
            pt.printStackTrace();
        }
    }
}
