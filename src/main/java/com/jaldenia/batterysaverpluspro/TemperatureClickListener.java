package com.jaldenia.batterysaverpluspro;

import android.view.View;

class TemperatureClickListener implements View.OnClickListener {

        final ChargeReceiver owner;
        final String temperatureF;
        final float temperatureC;

        TemperatureClickListener(ChargeReceiver owner, String temperatureF, float temperatureC) {
            this.owner = owner;
            this.temperatureF = temperatureF;
            this.temperatureC = temperatureC;
        }

        /**
         * Each click swaps units. celsiusShown true means this click shows °F. Both readings
         * are fixed at construction, so later readings are not reflected.
         */
        public void onClick(View v) {

            if (owner.celsiusShown) {
                owner.activity.getTempText().setText(temperatureF + " °F");
                owner.celsiusShown = false;
            } else {

                owner.activity.getTempText().setText(temperatureC + " °C");
                owner.celsiusShown = true;
            }
        }
    }
