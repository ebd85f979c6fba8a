/*
 * Full-screen charging screen that can appear over the lock screen and turn the display on, then
 * reports on installed apps and an estimated battery time. onCreate sets the window flags, binds
 * the views, registers batteryReceiver for BATTERY_CHANGED broadcasts and starts two scale
 * animations. It then calls startScanThreads, which launches a background scan thread, sorts
 * installed packages into system-signed and other via isSystemSignedPackage, and hands each total
 * to its own counter thread. updateRemainingTime writes an "Xh Ym" estimate into remainingValue.
 * The views and counters are package-private fields, reachable from the same-package receiver and
 * runnables that are built with this activity; Back and the Done button both close the screen
 * through superFinish.
 */
package com.jaldenia.batterysaverpluspro;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

public class ChargeActivity extends Activity {

    /**
     * Created in the constructor with the no-argument Handler constructor, so it is bound to the
     * Looper of the thread that instantiates the activity.
     */
    Handler handler;
    Button doneButton;
    ProgressBar progressBar, thinProgressBar;

    TextView progressText, userAppText, systemAppText, allAppRunningText, remainingLabel;

    TextView remainingValue;

    TextView currentPowerText, maxPowerText, scanningValue;
    ImageView acChargeImage, batteryImage, usbChargeImage, wirelessChargeImage;
    /**
     * Private, unlike the other views, so only this class touches it; onCreate targets it with the
     * 1.5x scale animation.
     */
    private ImageView doneImage;

    int totalAppsShown;

    int systemAppsShown, userAppsShown, scanTicks, scanProgress;

    /**
     * All counters start at 0 except usbTrickleMinutes (20) and acTrickleMinutes (10); the values
     * are set in the constructor rather than at declaration.
     */
    int acTrickleMinutes, scanStep, usbTrickleMinutes;

    /**
     * These four animators are created only when SDK_INT is above 10, because ObjectAnimator needs
     * API 11; on older devices they stay null.
     */
    ObjectAnimator scaleXAnimator;
    ObjectAnimator scaleYAnimator;
    ObjectAnimator doneScaleXAnimator;
    ObjectAnimator doneScaleYAnimator;

    /**
     * Built in the constructor with a reference to this activity, registered in onCreate and
     * unregistered in onDestroy; it is public, so code outside the package can reach it.
     */
    public BroadcastReceiver batteryReceiver;

    /**
     * Runs before onCreate, so the handler and the receiver already exist when onCreate registers
     * that receiver.
     */
    public ChargeActivity()
    {
        scanProgress = 0;
        usbTrickleMinutes = 20;
        acTrickleMinutes = 10;
        scanStep = 0;
        totalAppsShown = 0;
        systemAppsShown = 0;
        userAppsShown = 0;
        scanTicks = 0;
        handler = new Handler();
        batteryReceiver = new BatteryStatusReceiver(this);
    }

    /**
     * Runs on the caller's thread, which is onCreate's, so every installed package is listed and
     * signature-checked before this returns. The three counter threads get their totals by value:
     * one for all apps, one for system-signed apps and one for the rest.
     */
    public void startScanThreads()
    {
        // The catch chains in this file go from the narrowest type to the widest, which Java
        // requires, because a catch placed after one for its supertype would not compile. Each
        // branch only logs, and the Throwable branch also prints the stack trace.
        try
        {
            new Thread(new BackgroundScanTask(this)).start();
        }
        catch (OutOfMemoryError e)
        {
            Log.e("exception", e + "");
        }
        catch (NullPointerException e)
        {
            Log.e("exception", e + "");
        }
        catch (IllegalStateException e)
        {
            Log.e("exception", e + "");
        }
        catch (SecurityException e)
        {
            Log.e("exception", e + "");
        }
        catch (RuntimeException e)
        {
            Log.e("exception", e + "");
        }
        catch (Exception e)
        {
            Log.e("exception", e + "");
        }
        catch (Throwable e)
        {
            Log.e("exception", e + "");
            e.printStackTrace();
        }

        try
        {
            // An exception from here through the classifying loop lands in the outer catches, and
            // then none of the three counter threads starts.
            List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

            // Totals are counted fresh on each call; for example, 3 packages of which 2 share the
            // platform signature give systemAppTotal 2 and userAppTotal 1.
            int systemAppTotal = 0;
            int userAppTotal = 0;
            int appTotal = 0;

            for (ApplicationInfo packageInfo : packages)
            {
                // appTotal counts every package, so it always equals systemAppTotal plus
                // userAppTotal.
                appTotal++;

                // Called once per package, and each call reloads the "android" package's
                // signatures as well.
                if (isSystemSignedPackage(packageInfo.packageName))
                {
                    systemAppTotal++;
                }
                else
                {
                    userAppTotal++;
                }
            }

            // Each thread start has its own try, so a failure to start one is logged and the later
            // starts still run.
            try
            {
                new Thread(new ChargeTotalAppsCounterRunnable(this, appTotal)).start();
            }
            catch (OutOfMemoryError e)
            {
                Log.e("exception", e + "");
            }
            catch (NullPointerException e)
            {
                Log.e("exception", e + "");
            }
            catch (IllegalStateException e)
            {
                Log.e("exception", e + "");
            }
            catch (SecurityException e)
            {
                Log.e("exception", e + "");
            }
            catch (RuntimeException e)
            {
                Log.e("exception", e + "");
            }
            catch (Exception e)
            {
                Log.e("exception", e + "");
            }
            catch (Throwable e)
            {
                Log.e("exception", e + "");
                e.printStackTrace();
            }

            try
            {
                new Thread(new ChargeSystemAppsCounterRunnable(this, systemAppTotal)).start();
            }
            catch (OutOfMemoryError e)
            {
                Log.e("exception", e + "");
            }
            catch (NullPointerException e)
            {
                Log.e("exception", e + "");
            }
            catch (IllegalStateException e)
            {
                Log.e("exception", e + "");
            }
            catch (SecurityException e)
            {
                Log.e("exception", e + "");
            }
            catch (RuntimeException e)
            {
                Log.e("exception", e + "");
            }
            catch (Exception e)
            {
                Log.e("exception", e + "");
            }
            catch (Throwable e)
            {
                Log.e("exception", e + "");
                e.printStackTrace();
            }

            try
            {
                new Thread(new ChargeUserAppsCounterRunnable(this, userAppTotal)).start();
            }
            catch (OutOfMemoryError e)
            {
                Log.e("exception", e + "");
            }
            catch (NullPointerException e)
            {
                Log.e("exception", e + "");
            }
            catch (IllegalStateException e)
            {
                Log.e("exception", e + "");
            }
            catch (SecurityException e)
            {
                Log.e("exception", e + "");
            }
            catch (RuntimeException e)
            {
                Log.e("exception", e + "");
            }
            catch (Exception e)
            {
                Log.e("exception", e + "");
            }
            catch (Throwable e)
            {
                Log.e("exception", e + "");
                e.printStackTrace();
            }
        }
        catch (OutOfMemoryError e)
        {
            Log.e("exception", e + "");
        }
        catch (NullPointerException e)
        {
            Log.e("exception", e + "");
        }
        catch (IllegalStateException e)
        {
            Log.e("exception", e + "");
        }
        catch (SecurityException e)
        {
            Log.e("exception", e + "");
        }
        catch (RuntimeException e)
        {
            Log.e("exception", e + "");
        }
        catch (Exception e)
        {
            Log.e("exception", e + "");
        }
        catch (Throwable e)
        {
            Log.e("exception", e + "");
            e.printStackTrace();
        }
    }

    /**
     * Estimates time left by scaling percentLeft by a factor chosen from the band capacityMah falls in, then
     * splitting the result into hours and minutes. Example: capacityMah = 2500, percentLeft = 10 gives 210
     * minutes, shown as "3h 30m".
     */
    public void updateRemainingTime(double capacityMah, int percentLeft)
    {
        // Every band follows the same steps: multiply percentLeft by the band's factor to get
        // minutes, take whole hours by integer division, keep the remainder as minutes, and set
        // the same remaining1 label.
        try
        {
            // Each band's lower test is one below the previous upper bound, so every non-NaN capacityMah
            // hits exactly one branch, and the first match wins. Negative capacityMah lands here too.
            if ((capacityMah < 1500.0D))
            {
                // Example: capacityMah 1000 and percentLeft 1 give 7 minutes, shown as "0h 7m";
                // minutes are not zero-padded.
                int min = percentLeft * 7;
                int hr = min / 60;
                min -= 60 * hr;
                this.remainingLabel.setText(getString(R.string.remaining1));
                this.remainingValue.setText(hr + "h " + min + "m");
            }
            else if ((capacityMah > 1499.0D) && (capacityMah < 1800.0D))
            {
                int min = percentLeft * 10;
                int hr = min / 60;
                min -= 60 * hr;
                this.remainingLabel.setText(getString(R.string.remaining1));
                this.remainingValue.setText(hr + "h " + min + "m");
            }
            else if ((capacityMah > 1799.0D) && (capacityMah < 2000.0D))
            {
                int min = percentLeft * 12;
                int hr = min / 60;
                min -= 60 * hr;
                this.remainingLabel.setText(getString(R.string.remaining1));
                this.remainingValue.setText(hr + "h " + min + "m");
            }
            else if ((capacityMah > 1999.0D) && (capacityMah < 2200.0D))
            {
                int min = percentLeft * 15;
                int hr = min / 60;
                min -= 60 * hr;
                this.remainingLabel.setText(getString(R.string.remaining1));
                this.remainingValue.setText(hr + "h " + min + "m");
            }
            else if ((capacityMah > 2199.0D) && (capacityMah < 2400.0D))
            {
                int min = percentLeft * 18;
                int hr = min / 60;
                min -= 60 * hr;
                this.remainingLabel.setText(getString(R.string.remaining1));
                this.remainingValue.setText(hr + "h " + min + "m");
            }
            else if ((capacityMah > 2399.0D) && (capacityMah < 2600.0D))
            {
                int min = percentLeft * 21;
                int hr = min / 60;
                min -= 60 * hr;
                this.remainingLabel.setText(getString(R.string.remaining1));
                this.remainingValue.setText(hr + "h " + min + "m");
            }
            else if ((capacityMah > 2599.0D) && (capacityMah < 2800.0D))
            {
                int min = percentLeft * 25;
                int hr = min / 60;
                min -= 60 * hr;
                this.remainingLabel.setText(getString(R.string.remaining1));
                this.remainingValue.setText(hr + "h " + min + "m");
            }
            else if ((capacityMah > 2799.0D) && (capacityMah < 3000.0D))
            {
                int min = percentLeft * 28;
                int hr = min / 60;
                min -= 60 * hr;
                this.remainingLabel.setText(getString(R.string.remaining1));
                this.remainingValue.setText(hr + "h " + min + "m");
            }
            else if ((capacityMah > 2999.0D) && (capacityMah < 3200.0D))
            {
                int min = percentLeft * 31;
                int hr = min / 60;
                min -= 60 * hr;
                this.remainingLabel.setText(getString(R.string.remaining1));
                this.remainingValue.setText(hr + "h " + min + "m");
            }
            else if ((capacityMah > 3199.0D) && (capacityMah < 3400.0D))
            {
                int min = percentLeft * 35;
                int hr = min / 60;
                min -= 60 * hr;
                this.remainingLabel.setText(getString(R.string.remaining1));
                this.remainingValue.setText(hr + "h " + min + "m");
            }
            else if ((capacityMah > 3399.0D) && (capacityMah < 3600.0D))
            {
                int min = percentLeft * 38;
                int hr = min / 60;
                min -= 60 * hr;
                this.remainingLabel.setText(getString(R.string.remaining1));
                this.remainingValue.setText(hr + "h " + min + "m");
            }
            else if ((capacityMah > 3599.0D) && (capacityMah < 4000.0D))
            {
                // This band spans 400 mAh instead of 200. Example: capacityMah 3800 and
                // percentLeft 80 give 3280 minutes, which is 54 hours with 40 left over, shown as
                // "54h 40m".
                int min = percentLeft * 41;
                int hr = min / 60;
                min -= 60 * hr;
                this.remainingLabel.setText(getString(R.string.remaining1));
                this.remainingValue.setText(hr + "h " + min + "m");
            }
            else
            {
                // Only NaN reaches this return, because every other value left for this branch is
                // 4000 or more; both text views then keep their previous text.
                if (!(capacityMah > 3999.0D))
                    return;
                // Example: capacityMah 5000 and percentLeft 100 give 4500 minutes, shown as "75h
                // 0m".
                int min = percentLeft * 45;
                int hr = min / 60;
                min -= 60 * hr;
                this.remainingLabel.setText(getString(R.string.remaining1));
                this.remainingValue.setText(hr + "h " + min + "m");
            }
        }
        catch (OutOfMemoryError e)
        {
            Log.e("exception", e + "");
        }
        catch (NullPointerException e)
        {
            // If this is called before onCreate binds the views, setText on a null field lands
            // here and nothing is shown.
            Log.e("exception", e + "");
        }
        catch (IllegalStateException e)
        {
            Log.e("exception", e + "");
        }
        catch (SecurityException e)
        {
            Log.e("exception", e + "");
        }
        catch (RuntimeException e)
        {
            Log.e("exception", e + "");
        }
        catch (Exception e)
        {
            Log.e("exception", e + "");
        }
        catch (Throwable e)
        {
            Log.e("exception", e + "");
            e.printStackTrace();
        }
    }

    // A package signed with the same key as the "android" platform package counts as a system app
    public boolean isSystemSignedPackage(String packageName)
    {
        // Stays false when either lookup throws NameNotFoundException or the package reports no
        // signatures.
        boolean isSystemApp = false;

        PackageManager pm = getPackageManager();

        try
        {
            // GET_SIGNATURES is needed because PackageInfo.signatures is filled in only when that
            // flag is requested.
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            PackageInfo sys = pm.getPackageInfo("android", PackageManager.GET_SIGNATURES);

            if ((info != null) && (info.signatures != null))
            {
                // Only the first signature of each package is compared; Signature.equals compares
                // the encoded bytes, so the "android" package compared with itself gives true.
                isSystemApp = sys.signatures[0].equals(info.signatures[0]);
            }
        }
        catch (PackageManager.NameNotFoundException nnfe) {
        }
        return isSystemApp;
    }

    /**
     * Back goes straight to superFinish instead of the default Back handling, the same exit the
     * Done button uses.
     */
    public void onBackPressed()
    {
        superFinish();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        // One try covers the whole setup, so an exception at any step is logged and every later
        // step is skipped, including registerReceiver and startScanThreads.
        try
        {
            super.onCreate(savedInstanceState);

            // SYSTEM_UI_FLAG_FULLSCREEN exists from API 16, and older versions use FLAG_FULLSCREEN
            // on the window instead. Both paths add the same four flags: show over the lock
            // screen, dismiss the keyguard, keep the screen on and turn it on.
            if ((android.os.Build.VERSION.SDK_INT >= 16))
            {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            else
            {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }

            // Must come before the findViewById calls below, which find nothing until the layout
            // is set.
            setContentView(R.layout.activity_charge);

            this.progressText = ((TextView)findViewById(R.id.txtProgress));
            this.remainingLabel = ((TextView)findViewById(R.id.txtRemaining));
            this.remainingValue = ((TextView)findViewById(R.id.txtRemainingVal));

            this.scanningValue = ((TextView)findViewById(R.id.txtScanningVal));
            this.allAppRunningText = ((TextView)findViewById(R.id.txtAllAppRunning));
            this.systemAppText = ((TextView)findViewById(R.id.txtSystemApp));
            this.userAppText = ((TextView)findViewById(R.id.txtUserApp));

            this.currentPowerText = ((TextView)findViewById(R.id.textCurrentPower));
            this.maxPowerText = ((TextView)findViewById(R.id.textMaxPower));

            this.batteryImage = ((ImageView)findViewById(R.id.imgBattery));
            this.usbChargeImage = ((ImageView)findViewById(R.id.imgUsbCharge));
            this.acChargeImage = ((ImageView)findViewById(R.id.imgAcCharge));
            this.wirelessChargeImage = ((ImageView)findViewById(R.id.imgWirelessCharge));
            this.doneImage = ((ImageView)findViewById(R.id.imageDone));

            this.doneButton = ((Button)findViewById(R.id.btnDone));

            this.progressBar = ((ProgressBar)findViewById(R.id.progressBar));
            this.thinProgressBar = ((ProgressBar)findViewById(R.id.progressBarThin));

            // BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
            // state right after registering, not only on the next change.
            registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));

            this.doneButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    superFinish();
                }
            });
            // ObjectAnimator needs API 11, hence the check. Separate scaleX and scaleY animators
            // share the 4000 ms duration and start together, so the text grows evenly to twice its
            // size.
            if (android.os.Build.VERSION.SDK_INT > 10)
            {
                this.scaleXAnimator = ObjectAnimator.ofFloat(this.remainingValue, "scaleX", 2.0F);
                this.scaleYAnimator = ObjectAnimator.ofFloat(this.remainingValue, "scaleY", 2.0F);
                this.scaleXAnimator.setDuration(4000L);
                this.scaleYAnimator.setDuration(4000L);
                this.scaleXAnimator.start();
                this.scaleYAnimator.start();
            }
            else
            {
                // Without animation, the value text is enlarged at once instead.
                this.remainingValue.setTextSize(25.0F);
            }
            // doneImage has no fallback branch, so below API 11 it keeps its layout size.
            if (android.os.Build.VERSION.SDK_INT > 10)
            {
                this.doneScaleXAnimator = ObjectAnimator.ofFloat(this.doneImage, "scaleX", 1.5F);
                this.doneScaleYAnimator = ObjectAnimator.ofFloat(this.doneImage, "scaleY", 1.5F);
                this.doneScaleXAnimator.setDuration(4000L);
                this.doneScaleYAnimator.setDuration(4000L);
                this.doneScaleXAnimator.start();
                this.doneScaleYAnimator.start();
            }
            // Last step, so the views, the receiver and the animations are all set up before any
            // thread is started.
            startScanThreads();
        }
        catch (OutOfMemoryError e)
        {
            Log.e("exception", e + "");
        }
        catch (NullPointerException e)
        {
            Log.e("exception", e + "");
        }
        catch (IllegalStateException e)
        {
            Log.e("exception", e + "");
        }
        catch (SecurityException e)
        {
            Log.e("exception", e + "");
        }
        catch (RuntimeException e)
        {
            Log.e("exception", e + "");
        }
        catch (Exception e)
        {
            Log.e("exception", e + "");
        }
        catch (Throwable e)
        {
            Log.e("exception", e + "");
            e.printStackTrace();
        }
    }

    protected void onDestroy()
    {
        // Pairs with registerReceiver in onCreate, so battery broadcasts stop reaching this
        // activity once it is destroyed.
        unregisterReceiver(this.batteryReceiver);
        super.onDestroy();
    }

    /**
     * Single exit path shared by Back and the Done button's anonymous listener; it reaches
     * Activity.finish, since this class does not override finish.
     */
    private void superFinish()
    {
        super.finish();
    }
}
