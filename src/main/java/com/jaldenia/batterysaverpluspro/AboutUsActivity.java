/*
 * Shows the about_us layout as a plain Activity, with nothing else done at creation.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Activity;
import android.os.Bundle;

public class AboutUsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set about us screen content.
        setContentView(R.layout.about_us);
    }
}
