package com.jaldenia.batterysaverpluspro;

import android.util.Log;

/**
 * Shows percentValue on the bar and as text with a percent sign, e.g. 45 becomes "45%". The value
 * is read when the runnable runs.
 */
class PercentUpdater implements Runnable {

    final DetailsActivityTicker owner;

    PercentUpdater(DetailsActivityTicker task) {
        owner = task;
    }

    @Override
    public void run() {
        try {
            owner.holder.extBar.setProgress(owner.holder.storageAlertLevel);
            owner.holder.textPercentExt.setText(owner.holder.storageAlertLevel + "%");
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
