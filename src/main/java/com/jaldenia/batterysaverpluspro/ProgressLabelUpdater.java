/*
 * Runs on the UI thread for each step of ProgressRunnable's loop, setting thinProgressBar and the
 * scanningValue label from the activity's scanProgress. It keeps no snapshot; it reads
 * scanProgress when it runs, which may already be past its value at posting, because the
 * background loop keeps incrementing.
 */
package com.jaldenia.batterysaverpluspro;

import android.util.Log;
import android.widget.TextView;

/**
 * Posted by ProgressRunnable through handler. It moves the bar to scanProgress and names the
 * current scan step.
 */
class ProgressLabelUpdater implements Runnable {

    final ProgressRunnable owner;

    ProgressLabelUpdater(ProgressRunnable progressrunnable) {
        owner = progressrunnable;
    }

    @Override
    public void run() {
        try {
            // The bar is set before the label check, so at 100 and above the bar still moves while
            // the label stays.
            owner.owner.activity.thinProgressBar.setProgress(owner.owner.activity.scanProgress);
            TextView view;
            String label;
            // The label names the step the current progress stands for
            if (owner.owner.activity.scanProgress < 30) {
                view = owner.owner.activity.scanningValue;
                label = "Running Apps";
            } else if (owner.owner.activity.scanProgress < 40) {
                view = owner.owner.activity.scanningValue;
                label = "Bluetooth";
            } else if (owner.owner.activity.scanProgress < 50) {
                view = owner.owner.activity.scanningValue;
                label = "Sensors";
            } else if (owner.owner.activity.scanProgress < 60) {
                view = owner.owner.activity.scanningValue;
                label = "WLan";
            } else if (owner.owner.activity.scanProgress < 70) {
                view = owner.owner.activity.scanningValue;
                label = "Malicious Apps";
            } else if (owner.owner.activity.scanProgress < 80) {
                view = owner.owner.activity.scanningValue;
                label = "Screen";
            } else if (owner.owner.activity.scanProgress < 90) {
                view = owner.owner.activity.scanningValue;
                label = "Savings Options";
            } else {
                // From 90 to 99 the label reads complete. At 100 and above, which the loop's last
                // posts can see, the label keeps its previous text.
                if (owner.owner.activity.scanProgress >= 100) {
                    return;
                }
                view = owner.owner.activity.scanningValue;
                label = owner.owner.activity.getString(R.string.complete);
            }
            view.setText(label);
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
