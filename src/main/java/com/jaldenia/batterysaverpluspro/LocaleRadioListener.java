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
        // Every button is tested, not checkedId. If several were checked, the last match in this
        // order wins.
        try {
            if (activity.english.isChecked()) {
                activity.setLanguage("en");
            }
            if (activity.french.isChecked()) {
                activity.setLanguage("fr");
            }
            if (activity.german.isChecked()) {
                activity.setLanguage("de");
            }
            if (activity.hindi.isChecked()) {
                activity.setLanguage("hi");
            }
            if (activity.hungarian.isChecked()) {
                activity.setLanguage("hu");
            }
            if (activity.indonesian.isChecked()) {
                activity.setLanguage("in");
            }
            if (activity.polish.isChecked()) {
                activity.setLanguage("pl");
            }
            if (activity.portuguese.isChecked()) {
                activity.setLanguage("pt");
            }
            if (activity.russian.isChecked()) {
                activity.setLanguage("ru");
            }
            if (activity.slovak.isChecked()) {
                activity.setLanguage("sk");
            }
            if (activity.spanish.isChecked()) {
                activity.setLanguage("es");
            }
            if (activity.thai.isChecked()) {
                activity.setLanguage("th");
            }
            if (activity.vietnamese.isChecked()) {
                activity.setLanguage("vi");
            }
        } catch (Exception e) {
        }
        // This still runs when setLanguage throws, because the catch above swallows it. Starting
        // LocaleActivity and finishing this one recreates the screen.
        Intent i = new Intent(activity, LocaleActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
