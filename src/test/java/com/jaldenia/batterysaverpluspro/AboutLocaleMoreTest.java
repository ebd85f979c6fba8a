/*
 * Drives the About, privacy, language and more-apps screens under Robolectric, starting each one
 * from a main screen built on a half-charged, unplugged battery. Helpers tap toolbar menu items
 * and the Up arrow, then read the Intent that a screen started. The next helper takes that intent
 * from the activity's queue of started intents, checks its target class and builds that screen
 * from it. The started helper only reports where the intent points. Both helpers consume the
 * queue, so each assertion reads the intent of the single tap just before it. Tests that rely on a
 * fallback turn on checkActivities, so an intent that no registered activity resolves makes
 * startActivity throw.
 */
package com.jaldenia.batterysaverpluspro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The About, privacy, language and more-apps screens, reached from the main screen the way a person
 * reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutLocaleMoreTest {

    /**
     * Sets the battery to 50 %, discharging and unplugged, before the activity is built, so the
     * main screen starts from a fixed state. It is then run through its whole start-up lifecycle.
     */
    private static FirstActivity home() {
        TestDevice.sendBattery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /** Taps the item as the screen's toolbar menu holds it. */
    private static void tapMenu(Activity activity, int toolbarId, int itemId) {
        // Drains the main looper first, so any work the screen posted during setup has run before
        // its menu is read. The assertion fails if the activity reports the item as unhandled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.onOptionsItemSelected(((Toolbar) activity.findViewById(toolbarId)).getMenu().findItem(itemId)));
    }

    /** Taps the Up arrow of the screen's action bar. */
    private static void tapUp(Activity activity) {
        Toolbar bar = activity.findViewById(R.id.action_bar);
        // Clicks every ImageButton child of the bar, which is how the Up arrow sits in a Toolbar.
        // Other children, such as the title, are skipped.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
    }

    /** Builds the screen the activity started, from the Intent it started it with. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Robolectric removes the intent from the queue here, so a second call sees the following
        // start, not this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the same Intent, so any extras it carries reach the new
        // activity.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** What the activity started last: the screen's class, else the address, else the app it went to. */
    private static String started(Activity from) {
        // Checks are made in order. An explicit screen gives its class name, an intent with data
        // gives its URI string, and an intent aimed at another app by package alone gives that
        // package. For example, a store listing has no component but has data, so its URI is
        // returned.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.getData() != null ? intent.getDataString() : intent.getPackage();
    }

    /**
     * Reaches About the way a user does: through the About item in the main screen's toolbar menu.
     */
    private static AboutActivity about() {
        FirstActivity home = home();
        tapMenu(home, R.id.toolbar, R.id.menu_about);
        return next(home, AboutActivity.class);
    }

    @Test
    public void aboutScreenIsFullScreenGrowsAndFadesInAndItsIconGoesHome() throws Exception {
        AboutActivity about = about();
        // After a short settle the entrance animation has barely begun. The name is laid out but
        // fully transparent, and the logo's image alpha is still 0.
        TestDevice.settle(200);
        // Masks the window flags, so the test passes whatever other flags are also set.
        assertTrue((about.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, about.appName.getVisibility());
        assertEquals(0, about.logoImage.getImageAlpha());
        assertEquals(0f, about.appName.getAlpha(), 0f);

        // Once the animations have had time to run, the logo has grown to 2.5 times its size and
        // the name is opaque. The logo's alpha is asserted to lie strictly between 0 and 255, so
        // the logo ends partly see-through.
        TestDevice.settle(3300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(2.5f, about.logoImage.getScaleX(), 0f);
        assertEquals(2.5f, about.logoImage.getScaleY(), 0f);
        assertTrue(about.appName.getAlpha() >= 1f);
        int logoAlpha = about.logoImage.getImageAlpha();
        assertTrue("logo alpha " + logoAlpha, logoAlpha > 0 && logoAlpha < 255);

        // The app icon both starts the main screen and finishes About, so About does not stay
        // beneath it.
        about.findViewById(R.id.app_icon).performClick();
        assertEquals(FirstActivity.class.getName(), started(about));
        assertTrue(about.isFinishing());
    }

    @Test
    public void logoOpensTheAboutDialogWhoseButtonsOpenTheSiteAndClose() {
        AboutActivity about = about();
        about.logoImage.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The message carries a device line built from the manufacturer in upper case, the model
        // and the OS release, as Build reports them under Robolectric.
        assertTrue(message, message.contains(Build.MANUFACTURER.toUpperCase() + ", " + Build.MODEL + "\nOS: " + Build.VERSION.RELEASE));
        // The positive button opens the developer site and dismisses the dialog. Idling lets the
        // posted start and dismissal run before they are checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://developer-site.example", started(about));
        assertFalse(dialog.isShowing());

        about.logoImage.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button only dismisses the dialog, and nothing is started, as the null check
        // below shows.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(about).getNextStartedActivity());

        // No app takes web links: the system's chooser, always there, gets the site instead.
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), new ResolveInfo());
        // With checkActivities on, startActivity throws for an intent that no registered activity
        // resolves. Only the chooser is registered, so the plain view intent fails. The site must
        // then arrive as the chooser's EXTRA_INTENT.
        shadowOf(about.getApplication()).checkActivities(true);
        about.logoImage.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://developer-site.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyTextLinksTheSupportAddressToTheFeedbackMailAndBackAndUpReturnToAbout() {
        AboutActivity about = about();
        // Tapping the privacy entry finishes About as it starts the privacy screen.
        about.findViewById(R.id.privacy).performClick();
        assertTrue(about.isFinishing());
        Intent toPrivacy = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), toPrivacy.getComponent().getClassName());
        // Built directly from the captured intent, because the same intent is reused further down
        // for a second privacy screen.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, toPrivacy).setup().get();

        TextView text = privacy.findViewById(R.id.textPrivacy);
        Spanned spanned = (Spanned) text.getText();
        // The text holds exactly one clickable span, and it covers exactly the support address.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("support@vendor.example", spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        // Clicking the span starts a chooser around an ACTION_SEND mail. The mail is addressed to
        // the support address, has a fixed subject and a body with the manufacturer and model, and
        // a thank-you toast is shown.
        links[0].onClick(text);
        Intent chooser = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@vendor.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Battery Saver Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Manufacturer: " + Build.MANUFACTURER.toUpperCase() + "\nModel: " + Build.MODEL));
        assertEquals("Thank you for sharing your feedback", ShadowToast.getTextOfLatestToast());

        // Back reopens About and finishes the privacy screen.
        privacy.onBackPressed();
        assertEquals(AboutActivity.class.getName(), started(privacy));
        assertTrue(privacy.isFinishing());
        // The first privacy screen is finishing, so a fresh one is built from the same intent to
        // check that Up also leads to About.
        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class, toPrivacy).setup().get();
        tapUp(again);
        assertEquals(AboutActivity.class.getName(), started(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void privacyScreenLinksTheSupportAddressInATranslation() {
        // The qualifier must be set before the activity is built, so that its resources load in
        // French.
        RuntimeEnvironment.setQualifiers("fr");
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Spanned text = (Spanned) ((TextView) privacy.findViewById(R.id.textPrivacy)).getText();
        // The translated text still holds one link. It does not start with the English opening,
        // which shows the French string was used.
        assertEquals(1, text.getSpans(0, text.length(), ClickableSpan.class).length);
        assertFalse(text.toString().startsWith("Battery Saver does not"));
    }

    @Test
    public void choosingALanguageSavesItAndReopensTheScreenInThatLanguageWithItChecked() {
        FirstActivity home = home();
        home.findViewById(R.id.linearLayoutLocale).performClick();
        LocaleActivity locale = next(home, LocaleActivity.class);
        RadioGroup group = locale.findViewById(R.id.radGroup);
        // There are thirteen language buttons, none checked on first open (-1), and the title
        // reads in English.
        assertEquals(13, group.getChildCount());
        assertEquals(-1, group.getCheckedRadioButtonId());
        assertEquals("Language", locale.getSupportActionBar().getTitle().toString());

        // The buttons and codes arrays run in parallel: a click on buttons[i] must save codes[i].
        int[] buttons = {R.id.radFr, R.id.radDe, R.id.radHi, R.id.radHu, R.id.radIn, R.id.radPl, R.id.radPt,
                R.id.radRu, R.id.radSk, R.id.radEs, R.id.radTh, R.id.radVi, R.id.radEn};
        String[] codes = {"fr", "de", "hi", "hu", "in", "pl", "pt", "ru", "sk", "es", "th", "vi", "en"};
        // Each pass clicks a button and expects its code saved under Language in CommonPrefs and
        // the screen finishing. It then builds the restarted LocaleActivity, which becomes the
        // screen for the next pass. For example, i = 0 saves fr, and the new screen has radFr
        // checked and a title other than "Language". The title reads "Language" only for en, the
        // last entry, so the final pass leaves the screen in English.
        for (int i = 0; i < buttons.length; i++) {
            locale.findViewById(buttons[i]).performClick();
            assertEquals(codes[i], locale.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", ""));
            assertTrue(locale.isFinishing());
            locale = next(locale, LocaleActivity.class);
            assertEquals(codes[i], buttons[i], ((RadioGroup) locale.findViewById(R.id.radGroup)).getCheckedRadioButtonId());
            assertEquals(codes[i], codes[i].equals("en"), locale.getSupportActionBar().getTitle().toString().equals("Language"));
        }
    }

    @Test
    public void everyMoreAppsEntryOpensItsStoreListingOrElseTheWebListing() {
        FirstActivity home = home();
        tapMenu(home, R.id.toolbar, R.id.menu_more_app);
        MoreActivity more = next(home, MoreActivity.class);
        // The views array holds a text and an image for each app, in the same order as the apps
        // array, so views[i] maps to apps[i / 2]. For i = 5, imageOptimizer, 5 / 2 = 2 picks the
        // third app.
        int[] views = {R.id.textBatteryMagic, R.id.imageBatteryMagic, R.id.textHardware, R.id.imageHardware,
                R.id.textOptimizer, R.id.imageOptimizer, R.id.textRam, R.id.imageRam, R.id.textYummy, R.id.imageYummy,
                R.id.textUssd, R.id.imageUssd, R.id.textFlash, R.id.imageFlash};
        String[] apps = {"batterysaverpluspro", "systemdetails", "mobilebooster", "ramcleaner", "cookbookmagic",
                "ussdcodes", "flashmagic"};
        // With intent checking off, every click is reported as the store URI.
        for (int i = 0; i < views.length; i++) {
            more.findViewById(views[i]).performClick();
            assertEquals("market://details?id=com.jaldenia." + apps[i / 2], started(more));
        }

        // No store app: only a browser takes the listing.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(more.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(more.getPackageManager()).addIntentFilterForActivity(browser, web);
        // From here, only the registered browser's http filter resolves anything, so the store URI
        // fails. Each click must then open the web listing for the same package id.
        shadowOf(more.getApplication()).checkActivities(true);
        for (int i = 0; i < views.length; i++) {
            more.findViewById(views[i]).performClick();
            assertEquals("http://play.google.com/store/apps/details?id=com.jaldenia." + apps[i / 2], started(more));
        }
    }

    @Test
    public void languageAndMoreAppsMenusAndBackAndUpLeadWhereTheSiblingScreensDo() {
        FirstActivity home = home();
        String rate = "market://details?id=com.jaldenia.batterysaverpluspro";
        String facebook = "https://www.facebook.com/examplepage";
        tapMenu(home, R.id.toolbar, R.id.menu_language);
        LocaleActivity locale = next(home, LocaleActivity.class);
        // These parallel arrays map each menu item to its target. Screens give a class name,
        // rating and the social page give a URI, and the messaging app gives a bare package, which
        // matches the order of checks in started.
        int[] localeItems = {R.id.menu_settings, R.id.menu_more_app, R.id.menu_about, R.id.action_report,
                R.id.action_rateapp, R.id.action_fb, R.id.action_whatsapp};
        String[] localeTargets = {OptionActivity.class.getName(), MoreActivity.class.getName(),
                AboutActivity.class.getName(), ReportActivity.class.getName(), rate, facebook, "com.whatsapp"};
        for (int i = 0; i < localeItems.length; i++) {
            tapMenu(locale, R.id.action_bar, localeItems[i]);
            assertEquals(localeTargets[i], started(locale));
        }
        // Up and Back both lead to the main screen.
        tapUp(locale);
        assertEquals(FirstActivity.class.getName(), started(locale));
        locale.onBackPressed();
        assertEquals(FirstActivity.class.getName(), started(locale));

        home = home();
        tapMenu(home, R.id.toolbar, R.id.menu_more_app);
        MoreActivity more = next(home, MoreActivity.class);
        // On the more-apps screen, two different items, menu_rate and action_rateapp, both open
        // the same rating URI.
        int[] moreItems = {R.id.menu_about, R.id.menu_language, R.id.action_report, R.id.menu_rate,
                R.id.action_rateapp, R.id.action_fb, R.id.action_whatsapp};
        String[] moreTargets = {AboutActivity.class.getName(), LocaleActivity.class.getName(),
                ReportActivity.class.getName(), rate, rate, facebook, "com.whatsapp"};
        for (int i = 0; i < moreItems.length; i++) {
            tapMenu(more, R.id.action_bar, moreItems[i]);
            assertEquals(moreTargets[i], started(more));
        }
        tapUp(more);
        assertEquals(FirstActivity.class.getName(), started(more));
        more.onBackPressed();
        assertEquals(FirstActivity.class.getName(), started(more));

        // Back on About starts the main screen and finishes About, as the sibling screens' Back
        // does.
        AboutActivity about = about();
        about.onBackPressed();
        assertEquals(FirstActivity.class.getName(), started(about));
        assertTrue(about.isFinishing());
    }

    /** Taps Exit in the screen's menu, checks the question and presses the given button of the dialog. */
    private static void answerExit(Activity activity, int button) {
        tapMenu(activity, R.id.action_bar, R.id.menu_exit);
        // The Exit question is a support-library AlertDialog, so it is fetched as the latest
        // dialog and cast. Its message is read from the platform's message view.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Idling lets the button's handling run before the dialog is checked as dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitAsksThenThanksAndClosesOrStays() {
        FirstActivity home = home();
        tapMenu(home, R.id.toolbar, R.id.menu_language);
        LocaleActivity locale = next(home, LocaleActivity.class);
        // No keeps the screen open. Yes shows a thank-you toast and finishes the screen.
        answerExit(locale, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(locale.isFinishing());
        answerExit(locale, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Thanks for using Battery Saver", ShadowToast.getTextOfLatestToast());
        assertTrue(locale.isFinishing());

        home = home();
        tapMenu(home, R.id.toolbar, R.id.menu_more_app);
        MoreActivity more = next(home, MoreActivity.class);
        answerExit(more, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(more.isFinishing());
        answerExit(more, DialogInterface.BUTTON_POSITIVE);
        // Toasts add up over the whole test. The two Yes answers make exactly 2, so the No answers
        // showed none.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(more.isFinishing());
    }
}
