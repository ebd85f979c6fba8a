/*
 * Screen that lists other apps and routes menu choices. onCreate sets up the action bar, then
 * binds seven text-and-image pairs, giving each view its own click listener built with this
 * activity. Menu items open the About, language or report screens, with a left-slide animation on
 * API 16 and up, and finish this one. Exit asks for confirmation through a dialog, and back and
 * home return to FirstActivity. The overridden finish requests a right-slide transition whenever
 * it is called.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

public class MoreActivity extends android.support.v7.app.AppCompatActivity {
	
	//declare layout objects
	private TextView   ussdText, 
			           yummyText, 
			           flashText, 
			           batteryMagicText, 
			           hardwareText, 
			           optimizerText, 
			           ramText;
	
	private ImageView  ussdImage, 
	                   yummyImage, 
	                   flashImage, 
	                   batteryMagicImage, 
	                   hardwareImage, 
	                   optimizerImage, 
	                   ramImage;
	
	//listener for the exit dialog buttons
	DialogInterface.OnClickListener dialogListener = new ExitMoreDialogClickListener(this);
	
	//activity launcher
	private void openActivity(Class<?> cls){
		  // Launches cls explicitly by class, then finishes through the overriding finish, so the
		  // right-slide transition is requested.
		  Intent openActivity= new Intent();
		  openActivity.setClass(this, cls);
		  startActivity(openActivity);
		  this.finish();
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
			openActivity(FirstActivity.class);
			// Base finish, which skips the override's transition request; openActivity above has
			// already finished the activity.
			super.finish();
	        }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Action bar setup has its own try, so a failure here, such as a null action bar, still
		// lets the view wiring below run.
		try
		{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		
		//action bar setup
		android.support.v7.app.ActionBar ab = getSupportActionBar();
		// getSupportActionBar returns null when the theme has no action bar; the
		// NullPointerException then lands in the catch below and the title is not set.
		ab.setHomeAsUpIndicator(R.drawable.back_w);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowHomeEnabled(true);
		//set title
		ab.setTitle(getString(R.string.title_activity_more));
		}
		
		catch (OutOfMemoryError  | NullPointerException | IllegalStateException |  SecurityException e) {
			
			//log error and continue
			Log.e("exception", e+"");
				
		}
		
		catch (RuntimeException e) {
						
						Log.e("exception", e+"");
			       		
					}
		
		catch (Exception e) {
			
			Log.e("exception", e+"");
  		}
		
		catch (Throwable e) {
			Log.e("exception", e+"");
			e.printStackTrace();
		}
		
			// If the layout was not set above, findViewById returns null and the first
			// setOnClickListener throws; the catches log it and the remaining listeners are not
			// attached.
			try
			{
				
			//layout components
			batteryMagicText = (TextView) findViewById(R.id.textBatteryMagic);
			batteryMagicImage = (ImageView) findViewById(R.id.imageBatteryMagic);
			
			hardwareText = (TextView) findViewById(R.id.textHardware);
			hardwareImage = (ImageView) findViewById(R.id.imageHardware);
			
			optimizerText = (TextView) findViewById(R.id.textOptimizer);
			optimizerImage = (ImageView) findViewById(R.id.imageOptimizer);
			
			ramText = (TextView) findViewById(R.id.textRam);
			ramImage = (ImageView) findViewById(R.id.imageRam);
			
			yummyText = (TextView) findViewById(R.id.textYummy);
			yummyImage = (ImageView) findViewById(R.id.imageYummy);
			
			ussdText = (TextView) findViewById(R.id.textUssd);
			ussdImage = (ImageView) findViewById(R.id.imageUssd);
			
			flashText = (TextView) findViewById(R.id.textFlash);
			flashImage = (ImageView) findViewById(R.id.imageFlash);
			//listeners
			batteryMagicText.setOnClickListener(new OwnAppMarketListener(this));
			batteryMagicImage.setOnClickListener(new OwnAppStoreListener(this));
			
			
			hardwareText.setOnClickListener(new SystemDetailsMarketListener(this));
			hardwareImage.setOnClickListener(new SystemDetailsStoreListener(this));
			
			optimizerText.setOnClickListener(new MobileBoosterMarketListener(this));
			optimizerImage.setOnClickListener(new OpenMobileBoosterListener(this));
			
			ramText.setOnClickListener(new OpenRamCleanerListener(this));
			ramImage.setOnClickListener(new OpenRamCleanerFallbackListener(this));
			
			yummyText.setOnClickListener(new OpenCookbookMagicListener(this));
			yummyImage.setOnClickListener(new CookbookMagicMarketListener(this));
			
			ussdText.setOnClickListener(new UssdMarketListener(this));
			ussdImage.setOnClickListener(new UssdMarketFallbackListener(this));
			
			flashText.setOnClickListener(new FlashMagicMarketClickListener(this));
			flashImage.setOnClickListener(new FlashMagicStoreClickListener(this));
			
			}
			//catch exceptions
			catch (ActivityNotFoundException | OutOfMemoryError  | NullPointerException | IllegalStateException |  SecurityException e) {
			      //log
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
				// Throwable also catches any Error besides OutOfMemoryError; it is logged with its
				// stack trace and onCreate returns normally.
				Log.e("exception", e+"");
			    e.printStackTrace();
										
			}
		   }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_more, menu);	
		//set menu item icons
		menu.findItem(R.id.action_report).setIcon(R.drawable.report_5);
		// findItem returns null for an id missing from menu_more, so each of these ids must exist
		// there or this method throws.
		menu.findItem(R.id.action_fb).setIcon(R.drawable.fo_logo);
		menu.findItem(R.id.action_whatsapp).setIcon(R.drawable.ws);
		menu.findItem(R.id.action_rateapp).setIcon(R.drawable.star_3);
		
		// Returning true makes the menu show.
		return true;
	}
	


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case R.id.menu_about:
			//custom animation only above API level 15
    		if (Build.VERSION.SDK_INT > 15)
    		{
    			// ActivityOptions.makeCustomAnimation exists from API 16, hence the SDK check; if
    			// launching throws, the error is only logged and this activity stays open.
    			try
    			{
    			
    			startActivity(new Intent(this, AboutActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
    			// Base finish here, so the slide comes from the options bundle rather than from
    			// the overridden finish.
    			super.finish();
    			}
    			catch (Exception e) {
    			
    				//Log error
    				Log.e("exception", e+"");
						       		
    			}		
    		}
    		else
        	{  		 
        		// Below API 16 the screen opens without custom animation and without a try, so a
        		// failure here propagates to the caller.
        		startActivity(new Intent(this, AboutActivity.class));
        		super.finish();
        	}	
		return true;
		
		// Both buttons share dialogListener, which tells them apart by the button value it
		// receives.
		case R.id.menu_exit:
		
		//the following code shows an alert dialog after the user clicks the exit button
        
        //initialize the builder
        android.support.v7.app.AlertDialog.Builder b = new android.support.v7.app.AlertDialog.Builder(this);
                
        //exit question
        b.setMessage(getString(R.string.exitSure));
        
        //OK button and click listener
        b.setPositiveButton(getString(R.string.btnOk), dialogListener);
        
        //Cancel button and click listener
        b.setNegativeButton(getString(R.string.btnCancel), dialogListener);
        
        // show returns at once; the exit decision is handled later in dialogListener, so this case
        // just returns true.
        b.show();
		
		return true;
		
		case R.id.menu_language:
		
		if (Build.VERSION.SDK_INT > 15)
    		{
    			try
    			{
    			
    			// Same API 16 pattern as the about case, opening LocaleActivity.
    			startActivity(new Intent(this, LocaleActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
    			super.finish();
    			}
    			catch (Exception e) {
    			
    				//Log error
    				Log.e("exception", e+"");
						       		
    			}		
    		}
    		else
        	{  		 
        		startActivity(new Intent(this, LocaleActivity.class));
        		super.finish();
        	}
		
		return true;

        // menu_rate has no statements and falls through, so it and action_rateapp both run
        // rateApp.
        case R.id.menu_rate:		
	
        case R.id.action_rateapp:
		
		//rate the app
        AppDialogHelper.rateApp(this);
		return true;
		
        case android.R.id.home:	
	
		//go back
		openActivity(FirstActivity.class);
		// Home behaves like back: openActivity has already finished this activity, and the base
		// finish follows.
		super.finish();
	   
		return true;
		
		case R.id.action_report:
		//custom animation only above API level 15
		if(Build.VERSION.SDK_INT > 15)
		{
			try
			{
		
		// Same pattern again for ReportActivity; a thrown error leaves this activity open.
		startActivity(new Intent(this, ReportActivity.class), ActivityOptions.makeCustomAnimation
				(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
		super.finish();
			}
			catch(Exception e) {
				
				//Log error
				Log.e("exception", e+"");
						       		
		      
			}
		}
		else
		{
			startActivity(new Intent(this, ReportActivity.class));
			super.finish();
		}	
		
		
		return true;
		
		case R.id.action_fb:
		
		//function to go to facebook page
		AppDialogHelper.openFacebookPage(this);
		return true;
		
		case R.id.action_whatsapp:
		
		//function to share on WhatsApp
		AppDialogHelper.shareOnWhatsApp(this);
		
		return true;

		default:
		// Items not matched above go to the base class handling.
		return super.onOptionsItemSelected(item);
		}
	}
}
