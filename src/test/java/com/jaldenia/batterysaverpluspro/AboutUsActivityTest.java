/*
 * Checks that the About-us screen shows its text. The activity is built under Robolectric, and the
 * first child of the layout root inside the content frame must read the about_us_text string.
 */
package com.jaldenia.batterysaverpluspro;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsTheAboutUsLayout() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup aboutUs = (ViewGroup) content.getChildAt(0);
        TextView text = (TextView) aboutUs.getChildAt(0);
        assertEquals(activity.getString(R.string.about_us_text), text.getText().toString());
    }
}
