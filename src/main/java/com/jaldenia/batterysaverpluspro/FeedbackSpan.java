package com.jaldenia.batterysaverpluspro;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

class FeedbackSpan extends ClickableSpan {
    final PrivacyActivity activity;

    FeedbackSpan(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The toast appears as soon as sendMail returns, whether or not anything was sent.
        activity.sendMail(activity.getString(R.string.app_name) + " Feedback", activity.reportBody);
        Toast.makeText(activity.getApplicationContext(), "Thank you for sharing your feedback", Toast.LENGTH_SHORT).show();
    }
}
