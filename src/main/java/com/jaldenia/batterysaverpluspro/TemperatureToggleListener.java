package com.jaldenia.batterysaverpluspro;

import android.view.View;

// Toggles temperature display between Celsius and Fahrenheit units
class TemperatureToggleListener implements View.OnClickListener {
    final BatteryReceiver2 holder;
    final String fahrenheitText;
    final float celsiusValue;

    /**
     * Both readings are fixed at construction, so a click shows the values captured then, not
     * fresh ones.
     */
    TemperatureToggleListener(BatteryReceiver2 holder, String fahrenheitText, float celsiusValue) {
        this.holder = holder;
        this.fahrenheitText = fahrenheitText;
        this.celsiusValue = celsiusValue;
    }

    @Override
    public void onClick(View v) {
        // showingCelsius true means Celsius is showing, so this click switches to Fahrenheit. The
        // flag is shared through the activity.
        if (holder.activity.showingCelsius) {
            holder.activity.temperatureText.setText(fahrenheitText + " °F");
            holder.activity.showingCelsius = false;
        } else {
            // A float always prints with a decimal, e.g. "25.0 °C".
            holder.activity.temperatureText.setText(celsiusValue + " °C");
            holder.activity.showingCelsius = true;
        }
    }
}
