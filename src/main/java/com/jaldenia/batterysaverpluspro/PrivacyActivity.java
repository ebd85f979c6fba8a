package com.jaldenia.batterysaverpluspro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the privacy text with the support address made tappable through FeedbackSpan.
 */
public class PrivacyActivity extends android.support.v7.app.AppCompatActivity {
	private TextView feedbackText;
	/**
	 * Package-visible; filled in onCreate before the span is attached.
	 */
	String reportBody;
	
	//activity launcher
	private void openActivity(Class<?> cls){
		  Intent openActivity= new Intent();
		  openActivity.setClass(this, cls);
		  startActivity(openActivity);
		  this.finish();
		 }
	
	 /**
	  * texts and clickableSpans are paired by index, so clickableSpans must be at least as long as
	  * texts. Only the first occurrence of each string is linked. Every string must occur in the
	  * view's text, because a missing one gives indexOf -1 and setSpan rejects that start.
	  */
	 public void linkifySpans(TextView textView, String[] texts, ClickableSpan[] clickableSpans) 
	    {
	       //textView -- textview which would contain the link
	       //texts -- to be linked
	       //clickableSpans -- what would happen on click
	        
	       SpannableString ss = new SpannableString(textView.getText());

	       //number of links to activate
	       for(int i = 0; i < texts.length; i++)
	       {
	    	   //each link
	       ClickableSpan span = clickableSpans[i];
	       
	       //string to be linked
	       String text= texts[i];
	       
	       //position of linked string
	       int start = textView.getText().toString().indexOf(text);
	       
	       //attach the span to the linked string
	       ss.setSpan(span, start, start + text.length(),
	      
	      //span does not grow with text inserted at its ends
	       Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	       }
	       
	       
	      //user must be able to select links for spans
	      textView.setMovementMethod(LinkMovementMethod.getInstance());
	      // The spannable copy replaces the plain text. The movement method set above is what
	      // makes the spans respond to taps.
	      textView.setText(ss, TextView.BufferType.SPANNABLE);
	    }
	//User chooses email client to report problems
	 public void sendMail(String subject, String body){
		
	// The chooser lets the user pick the mail app. Any failure to start it is only logged.
	try{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
		intent.putExtra(Intent.EXTRA_SUBJECT,subject);
		intent.putExtra(Intent.EXTRA_TEXT, 
		body);
		startActivity(Intent.createChooser(intent, "Send Mail"));
	}
	
	catch(SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
		Log.e("exception", e+"");
		
	}
	catch (RuntimeException e) {
		
		Log.e("exception", e+"");
	}
	catch (Exception e) {
		
		Log.e("exception", e+"");
		
	}
	}
	
	
	
	@Override
	public void finish() {	    	
	    	//substitute sliding animation
	    	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	    	super.finish();
	    }
	 
	//override back button
	@Override
	public void onBackPressed() {
	  	 //directs activity
			openActivity(AboutActivity.class);
			// openActivity has already run the overridden finish; this call goes straight to the
			// base class without the slide.
			super.finish();
	        }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title bar is set up in its own try, so a failure there is logged and the text setup
		// below still runs.
		try
		{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy);
		
		//action bar setup
		android.support.v7.app.ActionBar ab = getSupportActionBar();
		ab.setHomeAsUpIndicator(R.drawable.back_w);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowHomeEnabled(true);
		//set title
		ab.setTitle(getString(R.string.title_activity_privacy));
	
		}
		catch (NullPointerException | IllegalStateException |  SecurityException e) {
									
					//log error and continue
					Log.e("exception", e+"");
							
		}
	
		catch (RuntimeException e) {
					
					Log.e("exception", e+"");
					   		
				}
				
		catch (Exception e) {
					
					Log.e("exception", e+"");
			  		}
		//Get all exceptions
		catch (Throwable e) {
					
					Log.e("exception", e+"");
					e.printStackTrace();
			  		}
			
		//Get reference to TextView object
		feedbackText = (TextView) findViewById(R.id.textPrivacy);
		
		//get date-time
		DateFormat dateFormat = DateFormat.getDateTimeInstance();
		
		//get calendar time
		Calendar currentCalendarTime = Calendar.getInstance();
		
		//assign date and time
		String reportTime = dateFormat.format(currentCalendarTime.getTime());

		//message  body
		reportBody = "Please provide your valuable feedback below:"
		+ "\n\n\n\n====================\n"+getString(R.string.displayg_version)+": "+"1.6.17"+"\n"
		+getString(R.string.dev_manufaturer)+": "+Build.MANUFACTURER.toUpperCase()+"\n"+getString(R.string.dev_model)+": "+Build.MODEL+" ("+Build.PRODUCT+")"+"\n"
		+getString(R.string.os_version)+": "+Build.VERSION.RELEASE+"\n"+getString(R.string.os_kernel_version)+": "+System.getProperty("os.version")+"\n"		
		+getString(R.string.dev_finger)+": "+Build.FINGERPRINT+"\n"+getString(R.string.sim_country)+": "+Locale.getDefault().toString()+" ("+Locale.getDefault().getDisplayLanguage()+")"+"\n\n"
		+getString(R.string.report_created)+"\n"+reportTime+"\n"+"www.vendor.example"+"\n"+getString(R.string.copyRight)+"\n\n"
		+"https://play.google.com/store/apps/details?id=com.jaldenia.batterysaverpluspro"+"\n====================";
	
	//allow user to report problems
	FeedbackSpan feedback = new FeedbackSpan(this); 
	
	// Runs outside the try above. The address here must occur in the text of textPrivacy, or
	// onCreate ends with an exception.
	linkifySpans(feedbackText, new String[]{"support@vendor.example"}, new ClickableSpan[]{feedback});
		
		}
		
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_privacy, menu);
		return true;
	}
	


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the up arrow is handled; it returns to AboutActivity, like the back button.
		if (item.getItemId() != android.R.id.home) {
			return super.onOptionsItemSelected(item);
		}
		openActivity(AboutActivity.class);
		super.finish();
		return true;
	}
	
}//end class
