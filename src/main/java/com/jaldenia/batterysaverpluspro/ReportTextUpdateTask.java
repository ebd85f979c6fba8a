/*
 * Must run on the UI thread because it sets views. It copies three strings into ReportActivity's
 * vendor, GPU and OpenGL text views, then takes the GL info view out of the layout.
 */
package com.jaldenia.batterysaverpluspro;

import android.view.View;

// Sets the three OpenGL text fields on the UI thread and hides the surface view
class ReportTextUpdateTask implements Runnable {
    final ReportActivity activity;
    final String firstText;
    final String secondText;
    final String thirdText;

    ReportTextUpdateTask(ReportActivity activity, String firstText, String secondText, String thirdText) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public void run() {
        activity.displayVendorText.setText(firstText);
        activity.displayGpuText.setText(secondText);
        activity.displayOpenglText.setText(thirdText);
        // GONE, unlike INVISIBLE, frees the view's layout space once its text is shown.
        activity.glInfoView.setVisibility(View.GONE);
    }
}
