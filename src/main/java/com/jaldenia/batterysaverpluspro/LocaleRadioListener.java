/*
 * Applies the language picked on the language screen and then reloads that screen. It ignores the
 * group and checkedId arguments. Instead it asks each of the thirteen radio buttons whether it is
 * checked and calls setLanguage with the matching two-letter code.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.Intent;
import android.widget.RadioGroup;

class LocaleRadioListener implements RadioGroup.OnCheckedChangeListener {
    final LocaleActivity activity;

    LocaleRadioListener(LocaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        try {
            // These are independent ifs, not else-ifs, so if more than one button reported
            // checked, each matching setLanguage call would run in this order.
            if (activity.radioEnglish.isChecked()) {
                activity.setLanguage("en");
            }
            if (activity.radioFrench.isChecked()) {
                activity.setLanguage("fr");
            }
            if (activity.radioGerman.isChecked()) {
                activity.setLanguage("de");
            }
            if (activity.radioHindi.isChecked()) {
                activity.setLanguage("hi");
            }
            if (activity.radioHungarian.isChecked()) {
                activity.setLanguage("hu");
            }
            if (activity.radioIndonesian.isChecked()) {
                activity.setLanguage("in");
            }
            if (activity.radioPolish.isChecked()) {
                activity.setLanguage("pl");
            }
            if (activity.radioPortuguese.isChecked()) {
                activity.setLanguage("pt");
            }
            if (activity.radioRussian.isChecked()) {
                activity.setLanguage("ru");
            }
            if (activity.radioSlovak.isChecked()) {
                activity.setLanguage("sk");
            }
            if (activity.radioSpanish.isChecked()) {
                activity.setLanguage("es");
            }
            if (activity.radioThai.isChecked()) {
                activity.setLanguage("th");
            }
            if (activity.radioVietnamese.isChecked()) {
                activity.setLanguage("vi");
            }
        } catch (Exception e) {
        }
        // Any exception from the checks above is swallowed without a log, and the screen is still
        // restarted. A fresh LocaleActivity is started before this one finishes.
        Intent i = new Intent(activity, LocaleActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
