/*
 * Runs on the main thread for each step posted by BoostProgressRunnable. It moves the thin
 * progress bar to scanStep and picks a stage label from that value. Unlike the snapshot updaters,
 * it reads scanStep live when it runs, so the bar and label show the counter at run time, not at
 * post time.
 */
package com.jaldenia.batterysaverpluspro;

import android.util.Log;

class BoostStatusTextUpdater implements Runnable {
    final BoostProgressRunnable owner;

    BoostStatusTextUpdater(BoostProgressRunnable owner) {
        this.owner = owner;
    }

    /**
     * Updates the progress bar and main status text, changing the text based on progress thresholds.
     */
    @Override
    public void run() {
        try {
            // The bar is set before any threshold check, so it advances even on the branch that
            // returns early.
            owner.holder.activity.thinProgressBar.setProgress(owner.holder.activity.scanStep);

            // Update status text based on progress stage
            if (owner.holder.activity.scanStep < 30) {
                // After the first band, each band is ten wide: 30–39, 40–49 and so on. For
                // example, 45 fails the first two checks and shows "Sensors".
                owner.holder.activity.scanningValue.setText("Running Apps");
            } else if (owner.holder.activity.scanStep < 40) {
                owner.holder.activity.scanningValue.setText("Bluetooth");
            } else if (owner.holder.activity.scanStep < 50) {
                owner.holder.activity.scanningValue.setText("Sensors");
            } else if (owner.holder.activity.scanStep < 60) {
                owner.holder.activity.scanningValue.setText("WLan");
            } else if (owner.holder.activity.scanStep < 70) {
                owner.holder.activity.scanningValue.setText("Malicious Apps");
            } else if (owner.holder.activity.scanStep < 80) {
                owner.holder.activity.scanningValue.setText("Screen");
            } else if (owner.holder.activity.scanStep < 90) {
                owner.holder.activity.scanningValue.setText("Savings Options");
            } else if (owner.holder.activity.scanStep >= 100) {
                // Only 90–99 fall through to the final else and show the complete string. At 100
                // or more, the label keeps whatever was last set.
                return;
            } else {
                owner.holder.activity.scanningValue.setText(owner.holder.activity.getString(R.string.complete));
            }
        } catch (NullPointerException | IllegalStateException | SecurityException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable e) {
            Log.e("exception", e + "");
            e.printStackTrace();
        }
    }
}
