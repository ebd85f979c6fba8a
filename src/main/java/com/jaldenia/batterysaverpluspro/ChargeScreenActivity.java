/*
 * Runs the charging screen: onCreate binds every view, wires the tap listeners and registers a
 * BatteryChargeReceiver, built with this activity and a BatteryIconController, for battery-change
 * broadcasts until onDestroy unregisters it. The public getters hand those views out, and every
 * listener and receiver object created here is given this activity. A RAM boost flow keeps memory
 * state across calls. recordInitialMemory stores a baseline in megabytes at creation.
 * killBackgroundApps asks the system to stop other apps' background processes and then calls
 * boostRam, which measures again and shows either a no-gain alert or a result dialog with a
 * counter thread. The options menu opens other screens and closes this one each time.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class ChargeScreenActivity extends android.support.v7.app.AppCompatActivity {
	/**
	 * Static, so the getter below can return it without an instance; it holds whichever image the
	 * latest onCreate bound and is null before any onCreate has run.
	 */
	private static ImageView batteryStateImage;
	private BatteryChargeReceiver batteryReceiver;
	private BatteryIconController batteryIconController;
	private Button boostRateButton;
    Button boostLaterButton;
    private Button enhanceButton;
    private TextView trickleText;
	private TextView fullText;
    private TextView fastText;
	private TextView internetText;
    private TextView wifiText;
    private TextView musicText;
	private TextView moviesText;
    private TextView mobileDataText;
	private TextView phoneCallText;
    private TextView standbyText;
	private TextView batteryCapacityValText;
	private TextView batteryStatusText;
    private TextView levelText;
	private TextView timeFullText;
	private TextView chargingStatusText;
    private ImageView chargeTrickleIcon;
	private ImageView chargeTrickle1Icon;
	private ImageView chargeFullIcon;
	private ImageView chargeFull1Icon;
	private ImageView chargeFastIcon;
	private ImageView chargeFast1Icon;
    private ImageView chargeFastLineGreyIcon;
    private ImageView chargeFastLineGreenIcon;
	private ImageView chargeFullLineGreyIcon;
	private ImageView chargeFullLineGreenIcon;
    private ImageView batteryIcon;
	private ImageView acChargeIcon;
    private ImageView wirelessChargeIcon;
    private ImageView usbChargeIcon;
    /**
     * Built with no Looper argument, so it is bound to the thread that constructs the activity,
     * which for an activity is the main thread.
     */
    final Handler handler = new Handler();
    /**
     * Both boost paths reset this to 0 just before their counter thread starts; it is
     * package-private, so other classes in the package can read and change it.
     */
    int freedMbShown = 0;
    /**
     * Created once at construction and reused for both the OK and the Cancel button of the exit
     * dialog in onOptionsItemSelected.
     */
    DialogInterface.OnClickListener dialogClickListener = new ChargeScreenExitDialogListener(this);
    TextView boostedRamText;
    /**
     * Baseline available memory in whole megabytes on API 16 and up. It stays 0 if
     * recordInitialMemory failed, and then any later boost on those devices counts the full
     * available memory as gain.
     */
    long initialAvailMemMb;
    /**
     * Baseline in whole megabytes for API 15 and below, filled by recordAvailMemory and read by
     * boostRamFromMeminfo.
     */
    int legacyAvailMemMb;
    /**
     * Set in kilobytes from the MemTotal line of /proc/meminfo; keeps its previous value, 0 at
     * first, if no such line is found.
     */
    int totalMemoryKb;

    /**
     * Returns the shared static image, so callers can reach it without holding this activity; null
     * until onCreate has bound it.
     */
    public static ImageView getBatteryStateImage() {
		return batteryStateImage;
	}

	public ImageView getChargeFull1Icon(){

        return chargeFull1Icon;
    }
    public ImageView getChargeFullLineGreyIcon(){

        return chargeFullLineGreyIcon;
    }
    public ImageView getChargeTrickleIcon(){

        return chargeTrickleIcon;
    }
    public ImageView getChargeTrickle1Icon(){

        return chargeTrickle1Icon;
    }

	public ImageView getUsbChargeIcon(){
		return usbChargeIcon;
	}
	public ImageView getWirelessChargeIcon(){

		return wirelessChargeIcon;
	}

    /**
     * Takes the before-boost memory reading that later boosts subtract from. Every failure is only
     * logged, leaving the baseline field at its last value.
     */
    public void recordInitialMemory(){
        try {
            android.app.ActivityManager activityManager = (android.app.ActivityManager) getSystemService(ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            // On API 16 and up, the baseline goes into initialAvailMemMb. On 15 and below it goes
            // into legacyAvailMemMb instead, because boostRam sends those devices to
            // boostRamFromMeminfo, which compares against that field. Both version splits must
            // stay matched.
            if (currentapiVersion > 15) {
                activityManager.getMemoryInfo(mi);

                // Bytes become whole megabytes by integer division, dropping the remainder:
                // 1,610,612,736 bytes divided by 1,048,576 gives 1536.
                initialAvailMemMb = mi.availMem / 1048576L;
            } else {
                recordAvailMemory();
            }
        }catch(ActivityNotFoundException | SecurityException | NullPointerException e){
            Log.e("exception", ""+e);
        } catch (RuntimeException e) {
            Log.e("exception", ""+e);
        } catch(Exception e){
            Log.e("exception", ""+e);
        }
    }
    /**
     * Measures how many megabytes became free since the baseline and shows the result; on API 15
     * and below the whole job passes to boostRamFromMeminfo. Any exception or error inside,
     * including OutOfMemoryError, is caught and logged, so a failed boost shows no dialog and does
     * not crash the screen.
     */
    public void boostRam(){
        // Every boost starts its count-up back at 0.
        freedMbShown = 0;
        try {
            android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
            android.app.ActivityManager activityManager = (android.app.ActivityManager) getSystemService(ACTIVITY_SERVICE);
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if (currentapiVersion <= 15){
                boostRamFromMeminfo();
            }else {
                activityManager.getMemoryInfo(mi);
                // Gain is the current value minus the baseline in megabytes. For example, 1536 now
                // and 1400 at creation gives 136, so the result dialog opens; 1380 now gives -20
                // and the alert below opens instead.
                long boostMb = (mi.availMem / 1048576L) - initialAvailMemMb;
                // The int copy is used only for the sign test; the counter thread below still gets
                // the long value.
                int gainMb = (int) boostMb;
                // Zero or negative gain means nothing was freed, so only a plain alert with an OK
                // button is shown.
                if (gainMb <= 0) {
                    new AlertDialog.Builder(this)
                            .setIcon(R.drawable.exclamation_4)
                            .setTitle(R.string.alert)
                            .setMessage(R.string.msg_boost)
                            .setPositiveButton("OK", new ChargeScreenCancelListener(this))
                            .show();
                } else {

                    final Dialog dialog = new Dialog(this);
                    // Android requires a window feature to be requested before setContentView, so
                    // this call must stay above the next line.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.boosted_ram);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The dialog's text and buttons are stored in fields, so they are already set
                    // when the counter thread starts.
                    boostedRamText = (TextView) dialog.findViewById(R.id.textBoostedRam);
                    boostRateButton = (Button) dialog.findViewById(R.id.btnrate5);
                    boostLaterButton = (Button) dialog.findViewById(R.id.btnlater);

                    try {
                        // The count-up runs on its own thread with this activity and the long
                        // gain. The dialog is shown only afterwards, so the thread may start
                        // before the dialog is on screen.
                        new Thread(new CounterTask(this, boostMb)).start();
                    }catch(OutOfMemoryError e){
                        Log.e("exception", ""+e);
                    }catch(NullPointerException e){
                        Log.e("exception", ""+e);
                    } catch (IllegalStateException e) {
                        Log.e("exception", ""+e);
                    }catch(SecurityException e){
                        Log.e("exception", ""+e);
                    } catch (RuntimeException e) {
                        Log.e("exception", ""+e);
                    } catch(Exception e){
                        Log.e("exception", ""+e);
                    } catch(Throwable e){
                        Log.e("exception", e+"");
                        e.printStackTrace();
                    }
                    // Listeners are attached after the thread starts but before show, so both
                    // buttons are ready when the dialog appears; each listener is given this
                    // dialog.
                    boostRateButton.setOnClickListener(new ChargeScreenConfirmListener(this, dialog));
                    boostLaterButton.setOnClickListener(new ChargeScreenDismissListener(this, dialog));
                    dialog.show();

                }
            }
        }catch(ActivityNotFoundException | OutOfMemoryError | NullPointerException | IllegalStateException | SecurityException e){
            Log.e("exception", ""+e);
        } catch (RuntimeException e) {
            Log.e("exception", ""+e);
        } catch(Exception e){
            Log.e("exception", ""+e);
        } catch(Throwable e){
            Log.e("exception", ""+e);
            e.printStackTrace();
        }
    }
    /**
     * Reads available memory once and keeps it in whole megabytes; in this class only the API 15
     * and below branch of recordInitialMemory calls it. Failures are only logged, so
     * legacyAvailMemMb keeps its previous value, 0 at first.
     */
    public void recordAvailMemory() {
        try {
            android.app.ActivityManager activityManager = (android.app.ActivityManager) getSystemService(ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);
            legacyAvailMemMb = (int) (mi.availMem / 1048576L);
        } catch(ActivityNotFoundException | SecurityException | NullPointerException e){
            Log.e("exception", ""+e);
        } catch (RuntimeException e) {
            Log.e("exception", ""+e);
        } catch(Exception e){
            Log.e("exception", ""+e);
        }
    }

    /**
     * Boost path for API 15 and below: it reads the MemTotal line from /proc/meminfo, compares
     * available memory against legacyAvailMemMb and shows the same alert or dialog as boostRam.
     * Callers that enter here directly also get freedMbShown reset, not only those coming through
     * boostRam.
     */
    public void boostRamFromMeminfo(){
        freedMbShown = 0;
        try {
            android.app.ActivityManager activityManager = (android.app.ActivityManager) getSystemService(ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);
            // Current available memory is taken before the file is read, in whole megabytes like
            // the baseline it is compared with.
            int availableMegs = (int) (mi.availMem / 1048576L);
            File memInfo = new File("/proc/meminfo");
            // Without /proc/meminfo the method returns early, and the user sees neither the alert
            // nor the result dialog.
            if(!memInfo.exists()){return;}
            BufferedReader br;
            String line;
            try {
                br = new BufferedReader(new FileReader(memInfo));
                // The whole file is scanned, so if several lines contain MemTotal the last one
                // wins.
                while ((line = br.readLine()) != null) {
                    if (line.contains("MemTotal")) {
                        // Example: the line 'MemTotal:        2048000 kB' splits at ' kB' to
                        // 'MemTotal:        2048000', the text after the colon is '
                        // 2048000', and removing whitespace leaves 2048000. A line that does not
                        // parse throws NumberFormatException, which reaches the outer
                        // RuntimeException catch and skips the dialog.
                        String memTotalText = line.split(" kB")[0];
                        totalMemoryKb = Integer.parseInt(
                                memTotalText.substring(memTotalText.indexOf(":") + 1, memTotalText.length()).replaceAll("\\s", ""));
                    }
                }
                // Gain in megabytes: for example, 900 now minus a baseline of 820 gives 80, which
                // opens the result dialog, while 0 or less opens the alert.
                int gainMb = availableMegs - legacyAvailMemMb;
                if (gainMb <= 0) {
                    new AlertDialog.Builder(this)
                            .setIcon(R.drawable.exclamation_4)
                            .setTitle(R.string.alert)
                            .setMessage(R.string.msg_boost)
                            .setPositiveButton("OK", new ChargeScreenCancelDialogListener(this))
                            .show();
                } else {

                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.boosted_ram);

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    boostedRamText = (TextView) dialog.findViewById(R.id.textBoostedRam);
                    boostRateButton = (Button) dialog.findViewById(R.id.btnrate5);
                    boostLaterButton = (Button) dialog.findViewById(R.id.btnlater);

                    try {
                        // Unlike boostRam, this path passes the int gain to
                        // ChargeScreenCounterTask.
                        new Thread(new ChargeScreenCounterTask(this, gainMb)).start();
                    }catch(OutOfMemoryError e){
                        Log.e("exception", ""+e);
                    }catch(NullPointerException e){
                        Log.e("exception", ""+e);
                    } catch (IllegalStateException e) {
                        Log.e("exception", ""+e);
                    }catch(SecurityException e){
                        Log.e("exception", ""+e);
                    } catch (RuntimeException e) {
                        Log.e("exception", ""+e);
                    } catch(Exception e){
                        Log.e("exception", ""+e);
                    } catch(Throwable e){
                        Log.e("exception", e+"");
                        e.printStackTrace();
                    }
                    boostRateButton.setOnClickListener(new ChargeScreenAcknowledgeListener(this, dialog));
                    boostLaterButton.setOnClickListener(new ChargeScreenCloseListener(this, dialog));
                    dialog.show();
                }
                // The reader is closed only after the dialog work; an IOException from reading or
                // closing is logged and ends the method quietly.
                br.close();
            }catch(IOException e){
                Log.e("exception", ""+e);
            }


        }catch(ActivityNotFoundException | SecurityException | NullPointerException e){
            Log.e("exception", ""+e);
        } catch (RuntimeException e) {
            Log.e("exception", ""+e);
        } catch(Exception e){
            Log.e("exception", ""+e);
        }
    }
    public TextView getFastText() {
		return fastText;
	}

	public TextView getFullText() {
		return fullText;
	}

	public TextView getInternetText() {
		return internetText;
	}

	public TextView getMobileDataText() {
		return mobileDataText;
	}

	public TextView getMoviesText() {
		return moviesText;
	}

	public TextView getMusicText() {
		return musicText;
	}

	public TextView getPhoneCallText() {
		return phoneCallText;
	}

	public TextView getStandbyText() {
		return standbyText;
	}

	public TextView getTrickleText() {
		return trickleText;
	}

    @Override
    public void finish() {
        // Plays the right-slide transition whenever this class's finish runs, including through
        // startActivityAndFinish; the direct super.finish calls elsewhere in this class do not
        // pass through here.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }
    public TextView getWifiText() {
		return wifiText;
	}

	public TextView getTimeFullText() {
		return timeFullText;
	}

    /**
     * Asks the system to stop background processes of every installed app except system apps and
     * this one, then measures the result through boostRam. If killBackgroundProcesses throws, for
     * example a SecurityException when the app lacks that permission, the loop stops and boostRam
     * is not reached.
     */
    public void killBackgroundApps(){
            try {
                List<ApplicationInfo> packages;
                PackageManager pm;
                pm = this.getPackageManager();
                //get a list of installed apps.
                packages = pm.getInstalledApplications(0);

                android.app.ActivityManager mActivityManager = (android.app.ActivityManager) getSystemService(ACTIVITY_SERVICE);
                android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
                String myPackage = getApplicationContext().getPackageName();
                for (ApplicationInfo packageInfo : packages) {
                    // FLAG_SYSTEM is bit 0, so the masked value is 1 exactly for system apps, and
                    // those are skipped.
                    if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) continue;
                    // This app's own package is skipped so the kill request never targets its own
                    // process.
                    if (packageInfo.packageName.equals(myPackage)) continue;
                    mActivityManager.killBackgroundProcesses(packageInfo.packageName);
                }
                // Runs after the loop, so the new reading reflects whatever the kills freed
                // relative to the baseline taken in onCreate.
                boostRam();
            }catch(ActivityNotFoundException | SecurityException | NullPointerException e){
                Log.e("exception", ""+e);
            } catch (RuntimeException e) {
                Log.e("exception", ""+e);
            } catch(Exception e){
                Log.e("exception", ""+e);
            }
        }


	public TextView getBatteryCapacityValText() {
		return batteryCapacityValText;
	}

	public TextView getLevelText() {
		return levelText;
	}

	public TextView getBatteryStatusText() {
		return batteryStatusText;
	}

    @Override
    public void onBackPressed() {
        // Back goes to FirstActivity rather than the previous entry in the back stack, then this
        // screen closes.
        startActivityAndFinish(FirstActivity.class);
        super.finish(); // Close the activity
    }
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the base setup and action bar are guarded: if getSupportActionBar returns null, the
		// NullPointerException is logged and the view binding below still runs.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_charge_screen);

            // Show the Up button in the action bar.
            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeAsUpIndicator(R.drawable.back_w);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#023376")));
            actionBar.setTitle(getString(R.string.title_activity_charge_screen));
		} catch (OutOfMemoryError e) {
			Log.e("exception", e + "");
		} catch (NullPointerException e) {
			Log.e("exception", e + "");
		} catch (IllegalStateException e) {
			Log.e("exception", e + "");
		} catch (SecurityException e) {
			Log.e("exception", e + "");
		} catch (RuntimeException e) {
			Log.e("exception", e + "");
		} catch(Exception e){
            Log.e("exception", e+"");
        } catch (Throwable e) {
			Log.e("exception", e + "");
			e.printStackTrace();
		}
        // The receiver takes both this activity and the icon controller, so the controller has to
        // exist first.
        batteryIconController = new BatteryIconController(this);
        batteryReceiver = new BatteryChargeReceiver(this, batteryIconController);
        levelText = (TextView) findViewById(R.id.textViewLevel);
		batteryStatusText = (TextView) findViewById(R.id.textBatteryStatus);
		timeFullText = (TextView) findViewById(R.id.textViewTimeFull);
		chargingStatusText = (TextView) findViewById(R.id.textChargingStatus);
		batteryStateImage = (ImageView) findViewById(R.id.imageViewBatteryState);
		chargeFastIcon = (ImageView) findViewById(R.id.imageViewChargeFast);
        chargeFast1Icon = (ImageView) findViewById(R.id.imageViewChargeFast1);
		chargeFullIcon = (ImageView) findViewById(R.id.imageViewChargeFull);
		chargeFull1Icon = (ImageView) findViewById(R.id.imageViewChargeFull1);
        chargeTrickleIcon = (ImageView) findViewById(R.id.imageViewChargeTrickle);
		chargeTrickle1Icon = (ImageView) findViewById(R.id.imageViewChargeTrickle1);
		chargeFastLineGreyIcon = (ImageView) findViewById(R.id.imageViewChargeFastLineGrey);
        chargeFastLineGreenIcon = (ImageView) findViewById(R.id.imageViewChargeFastLineGreen);
		chargeFullLineGreyIcon = (ImageView) findViewById(R.id.imageViewChargeFullLineGrey);
        chargeFullLineGreenIcon = (ImageView) findViewById(R.id.imageViewChargeFullLineGreen);
		usbChargeIcon = (ImageView) findViewById(R.id.imgUsbCharge);
		acChargeIcon = (ImageView) findViewById(R.id.imgAcCharge);
		wirelessChargeIcon = (ImageView) findViewById(R.id.imgWirelessCharge);
		batteryIcon = (ImageView) findViewById(R.id.imgBattery);
        batteryCapacityValText = (TextView) findViewById(R.id.textViewBatteryCapacityVal);
        standbyText = (TextView) findViewById(R.id.textStandby);
		phoneCallText = (TextView) findViewById(R.id.textPhoneCall);
        mobileDataText = (TextView) findViewById(R.id.textMobileData);
        wifiText = (TextView) findViewById(R.id.textWifi);
        moviesText = (TextView) findViewById(R.id.textMovies);
        musicText = (TextView) findViewById(R.id.textMusic);
        internetText = (TextView) findViewById(R.id.textInternet);
		fastText = (TextView) findViewById(R.id.textFast);
		fullText = (TextView) findViewById(R.id.textFull);
		trickleText = (TextView) findViewById(R.id.textTrickle);
        enhanceButton = (Button) findViewById(R.id.btnEnhance);
        // Taken after the views are bound and before any listener is attached, so the baseline
        // predates every boost a tap can start.
        recordInitialMemory();
        enhanceButton.setOnClickListener(new ChargeClickListener(this));
		chargeFastIcon.setOnClickListener(new FastChargeDialogClickListener(this));
        chargeFast1Icon.setOnClickListener(new FastChargeDialogOpenListener(this));
		chargeFullIcon.setOnClickListener(new FullChargeDialogClickListener(this));
        chargeFull1Icon.setOnClickListener(new FullChargeDialogOpenListener(this));
        chargeTrickleIcon.setOnClickListener(new TrickleChargeClickListener(this));
		chargeTrickle1Icon.setOnClickListener(new TrickleChargeDialogListener(this));
        // Registered last, after every view is bound: BATTERY_CHANGED is a sticky broadcast, so
        // the receiver may get the current battery state as soon as it is registered.
        registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the shared menu_first menu and swaps in five item icons; returning true lets
		// the menu show.
		getMenuInflater().inflate(R.menu.menu_first, menu);
        menu.findItem(R.id.action_report).setIcon(R.drawable.report_5);
        menu.findItem(R.id.action_rateapp).setIcon(R.drawable.star_3);
        menu.findItem(R.id.menu_settings).setIcon(R.drawable.settings_icon_3);
        menu.findItem(R.id.action_fb).setIcon(R.drawable.fo_logo);
        menu.findItem(R.id.action_whatsapp).setIcon(R.drawable.ws);
		return true;
	}

    @Override
	protected void onDestroy() {
		// Pairs with the registration at the end of onCreate so the receiver does not stay
		// registered after the activity is gone.
		unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each navigation item starts its target and then closes this screen. On API 16 and up the
		// start carries a left-slide animation from ActivityOptions.makeCustomAnimation, which
		// does not exist below that level.
		switch (item.getItemId()) {
        // The Up button behaves like Back: go to FirstActivity and close.
        case android.R.id.home:
			startActivityAndFinish(FirstActivity.class);
            super.finish(); // Close the activity
            return true;
		case R.id.menu_more_app:
			try {
                if (Build.VERSION.SDK_INT > 15) {
		                startActivity(new Intent(this, MoreActivity.class), ActivityOptions.makeCustomAnimation(this,
                                R.anim.slide_in_left,
                                R.anim.slide_out_left
                        ).toBundle());
                        super.finish(); // Close the activity

                }

                else
                {
                startActivity(new Intent(this, MoreActivity.class));
                    super.finish();// Close the activity
                }
            } catch(SecurityException | NullPointerException e){
                Log.e("exception", ""+e);
            } catch (RuntimeException e) {
                Log.e("exception", ""+e);
            } catch(Exception e){
                Log.e("exception", ""+e);
            }
            return true;
		case R.id.menu_language:
			try {
                if (Build.VERSION.SDK_INT > 15) {
                        startActivity(new Intent(this, LocaleActivity.class), ActivityOptions.makeCustomAnimation(this,
                                R.anim.slide_in_left,
                                R.anim.slide_out_left
                        ).toBundle());
                        super.finish(); // Close the activity

                }


                else
                {
                    startActivity(new Intent(this, LocaleActivity.class));
                    super.finish();// Close the activity
                }
            } catch(SecurityException | NullPointerException e){
                Log.e("exception", ""+e);
            } catch (RuntimeException e) {
                Log.e("exception", ""+e);
            } catch(Exception e){
                Log.e("exception", ""+e);
            }
            return true;
		case R.id.menu_settings:
            try {
                if (Build.VERSION.SDK_INT > 15) {
                        startActivity(new Intent(this, OptionActivity.class), ActivityOptions.makeCustomAnimation(this,
                                R.anim.slide_in_left,
                                R.anim.slide_out_left
                        ).toBundle());
                        super.finish(); // Close the activity

                }

                else
                {
                    startActivity(new Intent(this, OptionActivity.class));
                    super.finish();// Close the activity
                }
            } catch (SecurityException | NullPointerException e) {
                Log.e("exception", ""+e);
            } catch (RuntimeException e) {
                Log.e("exception", "" + e);
            }catch(Exception e){
                Log.e("exception", ""+e);
            }
            return true;
		// menu_report and action_report both open ReportActivity in the same way.
		case R.id.menu_report:
            if (Build.VERSION.SDK_INT > 15) {
                    try {
                        startActivity(new Intent(this, ReportActivity.class), ActivityOptions.makeCustomAnimation(this,
                                R.anim.slide_in_left,
                                R.anim.slide_out_left
                        ).toBundle());
                        super.finish(); // Close the activity
                    }catch(Exception e){
                        Log.e("exception", e+"");
                    }

            }

            else
            {
                startActivity(new Intent(this, ReportActivity.class));
                super.finish();// Close the activity
            }
					return true;
			// These three items pass this activity to static AppDialogHelper methods and leave
			// this screen open.
			case R.id.action_rateapp:
				AppDialogHelper.rateApp(this);
				return true;
            case R.id.action_fb:
                AppDialogHelper.openFacebookPage(this);
                return true;
			case R.id.action_whatsapp:
				AppDialogHelper.shareOnWhatsApp(this);
				return true;
		case R.id.action_report:
            if (Build.VERSION.SDK_INT > 15) {
                    try {
                        startActivity(new Intent(this, ReportActivity.class), ActivityOptions.makeCustomAnimation(this,
                                R.anim.slide_in_left,
                                R.anim.slide_out_left
                        ).toBundle());
                        super.finish(); // Close the activity
                    }catch(Exception e){
                        Log.e("exception", e+"");
                    }

            }

            else
            {
                startActivity(new Intent(this, ReportActivity.class));
                super.finish();// Close the activity
            }
			return true;
			
		case R.id.menu_about:
            if (Build.VERSION.SDK_INT > 15) {
                    try {
                        startActivity(new Intent(this, AboutActivity.class), ActivityOptions.makeCustomAnimation(this,
                                R.anim.slide_in_left,
                                R.anim.slide_out_left
                        ).toBundle());
                        super.finish(); // Close the activity
                    }catch(SecurityException | NullPointerException e){
                        Log.e("exception", ""+e);
                    } catch (RuntimeException e) {
                        Log.e("exception", ""+e);
                    } catch(Exception e){
                        Log.e("exception", ""+e);
                    }
            }

            else
            {
                try {
                    startActivity(new Intent(this, AboutActivity.class));
                    super.finish(); // Close the activity
                }catch(SecurityException | NullPointerException e){
                    Log.e("exception", ""+e);
                } catch (RuntimeException e) {
                    Log.e("exception", ""+e);
                } catch(Exception e){
                    Log.e("exception", ""+e);
                }
            }

            return true;
		// Exit asks for confirmation first. Both buttons use the same dialogClickListener field,
		// and this method itself does not close the screen.
		case R.id.menu_exit:
			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.exitSure));
			builder.setPositiveButton(getString(R.string.btnOk), dialogClickListener);
			builder.setNegativeButton(getString(R.string.btnCancel), dialogClickListener);
			builder.show();
			return true;	
		default:
			// Items not handled above fall through to the superclass.
			return super.onOptionsItemSelected(item);
		}
	}

    private void startActivityAndFinish(Class activityClass) {
        // Starts the given activity, then calls this class's finish so the right-slide exit
        // animation plays.
        startActivity(new Intent(this, activityClass));
        finish();
    }
	
	public TextView getChargingStatusText() {
		return chargingStatusText;
	}
	public ImageView getAcChargeIcon(){
        return acChargeIcon;
    }
	public ImageView getBatteryIcon() {
		return batteryIcon;
	}
    public ImageView getChargeFastIcon(){

        return chargeFastIcon;
    }
    public ImageView getChargeFast1Icon(){

        return chargeFast1Icon;
    }
    public ImageView getChargeFastLineGreenIcon(){

        return chargeFastLineGreenIcon;
    }
    public ImageView getChargeFastLineGreyIcon(){

        return chargeFastLineGreyIcon;
    }
    public ImageView getChargeFullIcon(){

        return chargeFullIcon;
    }
    public ImageView getChargeFullLineGreenIcon(){

        return chargeFullLineGreenIcon;
    }

}
