/*
 * Lets the user pick the app language from a radio group and keeps the code in the CommonPrefs
 * preferences under the key Language. onCreate binds the buttons, then restoreLanguageSelection
 * reads the stored code, applies it through setLanguage and checks the matching button before
 * LocaleRadioListener is attached. setLanguage saves the code, makes it the default Locale and
 * pushes it into the base context's resources, and currentLocale keeps it so
 * onConfigurationChanged can put it back. The action bar menu moves to other screens, finishing
 * this one, or asks to exit.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Locale;

public class LocaleActivity extends android.support.v7.app.AppCompatActivity {


	// Layout vars

	RadioGroup radioGroup;
	RadioButton radioEnglish;
	RadioButton radioFrench;
	RadioButton radioGerman;
	RadioButton radioHindi;
	RadioButton radioIndonesian;
	RadioButton radioSpanish;
	RadioButton radioThai;
	RadioButton radioVietnamese;
	RadioButton radioHungarian;
	RadioButton radioSlovak;
	RadioButton radioRussian;
	RadioButton radioPortuguese;
	RadioButton radioPolish;

	/**
	 * Stays null until setLanguage runs with a non-empty code. While it is null,
	 * onConfigurationChanged leaves the new configuration as the system gave it.
	 */
	Locale currentLocale = null;
	/**
	 * One instance serves both the OK and Cancel buttons of the exit dialog built in
	 * onOptionsItemSelected.
	 */
	DialogInterface.OnClickListener exitDialogListener = new LocaleExitDialogListener(
			this);

	// Starts the given activity and finishes this one

	private void startActivityAndFinish(Class activityClass) {
		// Starts the target with no animation bundle. The slide-right transition comes from this
		// class's finish override, which is called next.
		Intent intent = new Intent();
		intent.setClass(this, activityClass);
		startActivity(intent);
		finish();
	}

	// Set Language

	public void setLanguage(String lang) {

		try
		{

			// An empty code, such as the default when nothing is stored, returns before anything
			// is saved or changed, so currentLocale keeps its old value. A null code throws
			// NullPointerException here, and that exception is caught and logged.
			if (lang.equalsIgnoreCase(""))
				return;

			currentLocale = new Locale(lang);

			// The code is stored before it is applied, so restoreLanguageSelection will read it
			// again on the next onCreate even if applying fails below.
			saveLanguage(lang);
			// Changes the process-wide default as well, so Locale-dependent formatting outside
			// these resources follows the choice.
			Locale.setDefault(currentLocale);

			Resources rsc = getBaseContext().getResources();
			DisplayMetrics dm = rsc.getDisplayMetrics();
			Configuration config = new Configuration();
			config.locale = currentLocale;
			rsc.updateConfiguration(config, dm);

			// Runs updateConfiguration again, passing the resources' configuration as it now
			// stands after the locale update above.
			getBaseContext()
					.getResources()
					.updateConfiguration(
							getBaseContext().getResources().getConfiguration(),
							getBaseContext().getResources().getDisplayMetrics());

		} catch (SecurityException | NullPointerException e)
		{
			Log.e("exception", e + "");
		} catch (RuntimeException e)
		{
			Log.e("exception", e + "");
		} catch (Exception e)
		{
			Log.e("exception", e + "");
		}
	}

	// Save Language in SharedPreferences

	public void saveLanguage(String lang) {

		try {
			// store in preferences

			SharedPreferences myPrefs = this.getSharedPreferences(
					"CommonPrefs", MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = myPrefs.edit();
			prefsEditor.putString("Language", lang);
			// commit() writes synchronously, so the code is already stored when setLanguage goes
			// on to apply it.
			prefsEditor.commit();
		} catch (SecurityException | NullPointerException e)
		{
			Log.e("exception", e + "");
		} catch (RuntimeException e)
		{
			Log.e("exception", e + "");
		} catch (Exception e)
		{
			Log.e("exception", e + "");
		}

	}

	/**
	 * overridePendingTransition is called before super.finish() so that the slide-right pair
	 * replaces the default exit animation. Calls to super.finish() elsewhere in this class bypass
	 * this override and therefore this transition.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void finish() {
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		super.finish();
	}

	// Applies the saved language and checks its radio button

	public void restoreLanguageSelection() {

		try {
			SharedPreferences myPrefs = this.getSharedPreferences(
					"CommonPrefs", MODE_PRIVATE);
			// Defaults to an empty code when nothing was saved. setLanguage ignores an empty code,
			// and it matches no button below.
			String loc = myPrefs.getString("Language", "");

			setLanguage(loc);

			RadioButton selectedRadioButton;
			// Maps each supported code to its button. For example, a stored pt checks
			// radioPortuguese. Any other code returns without checking a button, but setLanguage
			// above has already applied it if it is non-empty.
			if (loc.equals("hi"))
				selectedRadioButton = radioHindi;
			else if (loc.equals("in"))
				selectedRadioButton = radioIndonesian;
			else if (loc.equals("en"))
				selectedRadioButton = radioEnglish;
			else if (loc.equals("fr"))
				selectedRadioButton = radioFrench;
			else if (loc.equals("de"))
				selectedRadioButton = radioGerman;
			else if (loc.equals("pl"))
				selectedRadioButton = radioPolish;
			else if (loc.equals("pt"))
				selectedRadioButton = radioPortuguese;
			else if (loc.equals("ru"))
				selectedRadioButton = radioRussian;
			else if (loc.equals("es"))
				selectedRadioButton = radioSpanish;
			else if (loc.equals("th"))
				selectedRadioButton = radioThai;
			else if (loc.equals("vi"))
				selectedRadioButton = radioVietnamese;
			else if (loc.equals("hu"))
				selectedRadioButton = radioHungarian;
			else if (loc.equals("sk"))
				selectedRadioButton = radioSlovak;
			else
				return;

			selectedRadioButton.setChecked(true);
		} catch (SecurityException | NullPointerException e)
		{
			Log.e("exception", e + "");
		} catch (RuntimeException e)
		{
			Log.e("exception", e + "");
		} catch (Exception e)
		{
			Log.e("exception", e + "");
		}

	}

	@Override
	public void onBackPressed() {

		// Returns to FirstActivity instead of using the default back behaviour.
		// startActivityAndFinish already finishes this activity through the override.
		startActivityAndFinish(FirstActivity.class);
		super.finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		try {
			// The superclass is called first; the locale is then written over the configuration it
			// received.
			super.onConfigurationChanged(newConfig);
			// Reapplies the chosen language so that a configuration change delivered here does not
			// bring back the system language.
			if (currentLocale != null) {
				newConfig.locale = currentLocale;
				Locale.setDefault(currentLocale);
				getBaseContext().getResources().updateConfiguration(newConfig,
						getBaseContext().getResources().getDisplayMetrics());
			}
		} catch (SecurityException | NullPointerException e)
		{
			Log.e("exception", e + "");
		} catch (RuntimeException e)
		{
			Log.e("exception", e + "");
		} catch (Exception e)
		{
			Log.e("exception", e + "");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_locale);
			// getSupportActionBar() returns null when the theme has no action bar. The resulting
			// NullPointerException is caught below, and the rest of onCreate is skipped.
			final android.support.v7.app.ActionBar actionBar = getSupportActionBar();
			actionBar.setHomeAsUpIndicator(
					R.drawable.back_w);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setTitle(
					getString(R.string.title_activity_locale));

			radioEnglish = (RadioButton) findViewById(R.id.radEn);
			radioFrench = (RadioButton) findViewById(R.id.radFr);
			radioGerman = (RadioButton) findViewById(R.id.radDe);
			radioHindi = (RadioButton) findViewById(R.id.radHi);
			radioHungarian = (RadioButton) findViewById(R.id.radHu);
			radioIndonesian = (RadioButton) findViewById(R.id.radIn);
			radioPolish = (RadioButton) findViewById(R.id.radPl);
			radioPortuguese = (RadioButton) findViewById(R.id.radPt);
			radioRussian = (RadioButton) findViewById(R.id.radRu);
			radioSlovak = (RadioButton) findViewById(R.id.radSk);
			radioSpanish = (RadioButton) findViewById(R.id.radEs);
			radioThai = (RadioButton) findViewById(R.id.radTh);
			radioVietnamese = (RadioButton) findViewById(R.id.radVi);
			radioGroup = (RadioGroup) findViewById(R.id.radGroup);

			// Must run before the listener is attached, because setChecked here would otherwise
			// reach LocaleRadioListener as if the user had picked a language.
			restoreLanguageSelection();
			radioGroup.setOnCheckedChangeListener(new LocaleRadioListener(
					this));

		} catch (OutOfMemoryError | NullPointerException | IllegalStateException | SecurityException e)
		{
			Log.e("exception", e + "");
		} catch (RuntimeException e)
		{
			Log.e("exception", e + "");
		} catch (Exception e)
		{
			Log.e("exception", e + "");
		}
		 catch (Throwable e)
	    {
			Log.e("exception", e + "");
			e.printStackTrace();

	    }

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Each findItem below must find its id in menu_locale, or the setIcon call that follows it
		// throws.
		getMenuInflater().inflate(R.menu.menu_locale, menu);

		menu.findItem(R.id.action_report).setIcon(
				R.drawable.report_5);
		
		menu.findItem(R.id.action_rateapp).setIcon(
				R.drawable.star_3);
		
		menu.findItem(R.id.menu_settings).setIcon(
				R.drawable.settings_icon_3);
		
		menu.findItem(R.id.action_fb).setIcon(
				R.drawable.fo_logo);
		
		menu.findItem(R.id.action_whatsapp).setIcon(
				R.drawable.ws);


		return true;
	}

	// Manages onclicks of action bar items

	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each screen-changing case starts its target and then calls super.finish(). That skips
		// the slide-right override, so only the slide-left options passed to startActivity apply.
		switch (item.getItemId()) {

			// Takes the same route as onBackPressed.
			case android.R.id.home:

				// Respond to the action bar's Up/Home button

				startActivityAndFinish(FirstActivity.class);

				super.finish();

				return true;

			case R.id.menu_settings:

				// makeCustomAnimation requires API 16, so earlier versions start the screen
				// without an animation bundle.
				if (Build.VERSION.SDK_INT > 15)
				{
				try {

					Intent intent = new Intent(
							this,
							OptionActivity.class);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(this,
									R.anim.slide_in_left,
									R.anim.slide_out_left).toBundle();
					this.startActivity(intent, bndlanimation);
					super.finish();
					} catch (Exception e)
				{
					Log.e("exception", e + "");
				}
				}
				else
				{
					Intent intent = new Intent(
							this,
							OptionActivity.class);
					this.startActivity(intent);
					super.finish();
				}

				return true;

			// Manage tapping of the "More apps" option

			case R.id.menu_more_app:

				if (Build.VERSION.SDK_INT > 15)
				{
				try {

					Intent intent = new Intent(
							this,
							MoreActivity.class);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(this,
									R.anim.slide_in_left,
									R.anim.slide_out_left).toBundle();
					this.startActivity(intent, bndlanimation);
					super.finish();
					} catch (Exception e)
				{
					Log.e("exception", e + "");
				}
				}
				else
				{
					Intent intent = new Intent(
							this,
							MoreActivity.class);
					this.startActivity(intent);
					super.finish();
				}

				return true;

			// Manage tapping of the "Rate app" option

			case R.id.action_rateapp:

				AppDialogHelper.rateApp(this);

				return true;

			// Manage tapping of the "About" option

			case R.id.menu_about:

				if (Build.VERSION.SDK_INT > 15)
				{
				try {

					Intent intent = new Intent(
							this,
							AboutActivity.class);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(this,
									R.anim.slide_in_left,
									R.anim.slide_out_left).toBundle();
					this.startActivity(intent, bndlanimation);
					super.finish();
					} catch (Exception e)
				{
					Log.e("exception", e + "");
				}
				}
				else
				{
					Intent intent = new Intent(
							this,
							AboutActivity.class);
					this.startActivity(intent);
					super.finish();
				}

				return true;
				
			case R.id.action_fb:
				
				AppDialogHelper.openFacebookPage(this);

				return true;

				
			case R.id.action_whatsapp:
				
				AppDialogHelper.shareOnWhatsApp(this);
				
				return true;

			// Manage tapping of "Exit" option

			case R.id.menu_exit:
				// Only builds and shows the dialog. What each button does is decided by
				// exitDialogListener when the user taps it.
				android.support.v7.app.AlertDialog.Builder dialogExit = new android.support.v7.app.AlertDialog.Builder(
						this);
				dialogExit.setMessage(getString(R.string.exitSure));
				dialogExit.setPositiveButton(
						getString(R.string.btnOk),
						exitDialogListener);
				dialogExit.setNegativeButton(
						getString(R.string.btnCancel),
						exitDialogListener);
				dialogExit.show();
				return true;

			case R.id.action_report:
				
				if (Build.VERSION.SDK_INT > 15)
				{
				try {

					Intent intent = new Intent(
							this,
							ReportActivity.class);
					Bundle bndlanimation = ActivityOptions
							.makeCustomAnimation(this,
									R.anim.slide_in_left,
									R.anim.slide_out_left).toBundle();
					this.startActivity(intent, bndlanimation);
					super.finish();
					} catch (Exception e)
				{
					Log.e("exception", e + "");
				}
				}
					else
					{
						Intent intent = new Intent(
								this,
								ReportActivity.class);
						this.startActivity(intent);
						super.finish();
					}
				
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
