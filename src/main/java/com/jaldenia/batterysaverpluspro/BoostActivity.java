/*
 * Drives a battery boost screen. onCreate binds the layout's views, registers a receiver for
 * battery-change broadcasts and starts scale and circular animations, then calls runBoost and
 * killBackgroundApps in that order. runBoost sorts installed packages into platform-signed and
 * other, and hands the three counts to runnables started on new threads; each runnable is built
 * with this activity, so it can reach the package-visible fields. killBackgroundApps asks
 * ActivityManager to kill the background processes of every installed package that lacks the
 * system flag, except this app's own. updateTimeEstimates turns a capacity and a battery percent
 * into hour-and-minute texts, and depends on onCreate having bound those views first; the options
 * menu, back and home start other activities and finish this one.
 */
package com.jaldenia.batterysaverpluspro;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

/**
 * Most fields are package-private so that the same-package receiver, dialog listener and runnables
 * constructed with this activity can read and update them. They hold either view references
 * assigned in onCreate or counters that start at zero for each new activity instance.
 */
public class BoostActivity extends android.support.v7.app.AppCompatActivity
{
  TextView allAppRunningText;
  int acTrickleMinutes = 10;
  /**
   * This pair is reassigned during creation. onCreate first points it at remainingValue, then
   * runBoost, called at the end of onCreate, points it at batteryBoostText. Both pairs are started
   * before being replaced, so after onCreate the fields refer only to the batteryBoostText
   * animators.
   */
  ObjectAnimator scaleXAnimator;
  ObjectAnimator scaleYAnimator;
  /**
   * Private, unlike most views here. Only this class touches it, and runBoost scales it.
   */
  private TextView batteryBoostText;
  ImageView batteryImage;
  /**
   * Created with this activity when the instance is constructed. It is registered for
   * battery-changed broadcasts in onCreate and unregistered in onDestroy, and the same object must
   * reach both calls for unregisterReceiver to match it.
   */
  public BroadcastReceiver batteryReceiver = new BatteryStatusReceiver2(this);
  ImageView scanImage;
  ProgressBar progressBar;
  ProgressBar thinProgressBar;
  ImageView usbChargeImage;
  ImageView acChargeImage;
  ImageView wirelessChargeImage;
  /**
   * The no-argument Handler binds to the Looper of the constructing thread. Framework-created
   * activities are constructed on the main thread, so runnables posted here run where views may be
   * touched.
   */
  Handler handler = new Handler();
  /**
   * One listener serves both the OK and Cancel buttons of the exit dialog. It receives the clicked
   * button in onClick's which argument, and that is how the two can be told apart.
   */
  DialogInterface.OnClickListener exitClickListener = new BoostExitDialogListener(BoostActivity.this);
  int scanProgress = 0;
  private TextView mobileDataTime;
  int usbTrickleMinutes = 20;

  private TextView wifiTime;
  private TextView moviesTime;
  private TextView musicTime;
  private TextView internetTime;
  TextView progressText;
  int systemAppCount = 0;
  /**
   * remainingLabel and remainingValue are written by every capacity band of updateTimeEstimates.
   * remainingValue is also scaled to twice its size in onCreate.
   */
  TextView remainingLabel;
  TextView remainingValue;


  /**
   * Bound in onCreate to txtSystemApp and txtUserApp. runBoost computes the matching counts but
   * passes them to its worker threads rather than writing these texts itself.
   */
  TextView systemAppText;
  TextView userAppText;
  int userAppCount = 0;

  int countedSystemApps = 0;
  TextView scanningValue;
  private ImageView pulseImage;
  int countedTotalApps = 0;
  private TextView standbyTime;
  private TextView phoneCallTime;
  int scanAlpha = 0;
  /**
   * Battery percent counted up by BoostLevelTicker and shown by ProgressBarUpdater.
   */
  int countProgress = 0;
  /**
   * Starts paramClass with an explicit intent, then calls this class's finish override. The screen
   * therefore leaves with the slide_in_right and slide_out_right transition, and the new activity
   * becomes the visible one.
   */
  private void openActivity(Class paramClass)
  {
    Intent localIntent = new Intent();
    localIntent.setClass(this, paramClass);
    startActivity(localIntent);
    finish();
  }
  /**
   * Fills the seven usage texts and remainingValue from batteryPercent, using a factor picked by
   * the band batteryCapacity falls in. The factors are 7 below 1500, then 10, 12, 15, 18, 21, 25,
   * 28, 31, 35, 38, 41, 42, 43, 44 and 45 for each band of 200 (the first two bands are 300 and
   * 200 wide), and 46 from 4600 up. Base minutes = batteryPercent * factor. Standby gets base * 7
   * / 4, phone call base * 3 / 10, mobile data base / 4, wifi base * 7 / 20, movies base * 8 / 25,
   * music base * 16 / 25 and internet base * 4 / 20. Example with batteryPercent 50 and
   * batteryCapacity 1600: factor 10, base 500 shown as 8h 20m. Standby 875 (14h 35m), call 150 (2h
   * 30m), data 125 (2h 5m), wifi 175 (2h 55m), movies 160 (2h 40m), music 320 (5h 20m), internet
   * 100 (1h 40m).
   */
  public void updateTimeEstimates(double batteryCapacity, int batteryPercent)
  {
    // The view fields used below stay null until onCreate assigns them. A call before that, or
    // after an onCreate that failed early, raises NullPointerException. The first catch logs it,
    // and any texts already set in the chosen band keep their new values.
    try {
      // Bands are tested from low to high, so each later lower bound (such as > 1499) is always
      // true once the earlier test has failed. A fractional capacity like 1799.5 lands in the band
      // whose upper limit it is under, and a negative capacity takes this first band. A NaN
      // capacity fails every comparison, so no text changes.
      if (batteryCapacity < 1500) {
        // Despite the name, totalHours holds minutes (batteryPercent times the band factor). It
        // is split into whole hours and leftover minutes and shown in remainingValue at the end of
        // the band.
        int totalHours = batteryPercent * 7;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        // Multiplying before dividing keeps precision. With batteryPercent 1 the standby value is
        // 7 * 7 / 4 = 49 / 4 = 12; applying 7 / 4 first in integer arithmetic would give 7 * 1 =
        // 7.
        int standbyTimeValue = (batteryPercent * 7) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        // Example with batteryPercent 33: base 231, phone call 231 * 3 = 693, / 10 = 69, shown as
        // 1h 9m.
        int phoneCallTimeValue = (batteryPercent * 7) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        // With batteryPercent 33, 231 / 4 = 57 gives 0h 57m. Hours are not zero-padded, and
        // minutes stay below 60 because of % 60.
        int mobileDataTimeValue = (batteryPercent * 7) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 7) * 7 / 20;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 7) * 8 / 25;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 7) * 16 / 25;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        // Four twentieths of the base is one fifth. With batteryPercent 33, 231 * 4 = 924, / 20 =
        // 46, shown as 0h 46m.
        int internetTimeValue = ((batteryPercent) * 7) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        // The label is set only inside a matching band, so a capacity that matches no band leaves
        // both the label and remainingValue as they were.
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 1499 && batteryCapacity < 1800) {
        // Worked case, capacity 1700 and batteryPercent 80: base 800 is shown as 13h 20m. Standby
        // is 800 * 7 / 4 = 1400 (23h 20m) and phone call is 800 * 3 / 10 = 240 (4h 0m).
        int totalHours = batteryPercent * 10;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        int standbyTimeValue = (batteryPercent * 10) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 10) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 10) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 10) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 10) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 10) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 10) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 1799 && batteryCapacity < 2000) {
        // Capacity 1900 and batteryPercent 25: base 300 gives 5h 0m. Movies is 300 * 8 / 25 = 96
        // (1h 36m) and music is 300 * 16 / 25 = 192 (3h 12m).
        int totalHours = batteryPercent * 12;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        int standbyTimeValue = (batteryPercent * 12) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 12) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 12) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 12) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 12) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 12) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 12) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 1999 && batteryCapacity < 2200) {
        // Capacity 2100 and batteryPercent 100: base 1500 gives 25h 0m. Standby is 1500 * 7 / 4 =
        // 2625 (43h 45m) and internet is 1500 * 4 / 20 = 300 (5h 0m).
        int totalHours = batteryPercent * 15;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        int standbyTimeValue = (batteryPercent * 15) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 15) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 15) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 15) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 15) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 15) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 15) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 2199 && batteryCapacity < 2400) {
        // Capacity 2300 and batteryPercent 10: base 180 gives 3h 0m. Mobile data is 180 / 4 = 45
        // (0h 45m) and wifi is 180 * 7 / 20 = 63 (1h 3m).
        int totalHours = batteryPercent * 18;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        int standbyTimeValue = (batteryPercent * 18) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 18) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 18) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 18) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 18) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 18) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 18) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 2399 && batteryCapacity < 2600) {
        // Capacity 2500 and batteryPercent 60: base 1260 gives 21h 0m. Phone call is 1260 * 3 / 10
        // = 378 (6h 18m).
        int totalHours = batteryPercent * 21;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        int standbyTimeValue = (batteryPercent * 21) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 21) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 21) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 21) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 21) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 21) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 21) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 2599 && batteryCapacity < 2800) {
        // Capacity 2700 and batteryPercent 1: base 25 gives 0h 25m. Movies is 25 * 8 / 25 = 8 and
        // internet is 25 * 4 / 20 = 5, so low percents show only minutes after 0h.
        int totalHours = batteryPercent * 25;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        int standbyTimeValue = (batteryPercent * 25) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 25) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 25) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 25) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 25) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 25) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 25) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 2799 && batteryCapacity < 3000) {
        // Capacity 2900 and batteryPercent 50: base 1400 gives 23h 20m. Standby is 1400 * 7 / 4 =
        // 2450 (40h 50m).
        int totalHours = batteryPercent * 28;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        int standbyTimeValue = (batteryPercent * 28) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 28) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 28) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 28) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 28) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 28) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 28) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 2999 && batteryCapacity < 3200) {
        // Capacity 3100 and batteryPercent 0: every product is 0, so each text reads 0h 0m.
        int totalHours = batteryPercent * 31;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        int standbyTimeValue = (batteryPercent * 31) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 31) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 31) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 31) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 31) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 31) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 31) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 3199 && batteryCapacity < 3400) {
        // Capacity 3300 and batteryPercent 40: base 1400 gives 23h 20m. Music is 1400 * 16 =
        // 22400, / 25 = 896 (14h 56m).
        int totalHours = batteryPercent * 35;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        int standbyTimeValue = (batteryPercent * 35) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 35) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 35) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 35) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 35) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 35) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 35) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 3399 && batteryCapacity < 3600) {
        // Capacity 3500 and batteryPercent 75: base 2850 gives 47h 30m. Mobile data is 2850 / 4 =
        // 712, truncated from 712.5 (11h 52m).
        int totalHours = batteryPercent * 38;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        int standbyTimeValue = (batteryPercent * 38) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 38) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 38) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 38) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 38) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 38) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 38) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 3599 && batteryCapacity < 3800) {
        // Capacity 3700 and batteryPercent 20: base 820 gives 13h 40m. Wifi is 820 * 7 = 5740, /
        // 20 = 287 (4h 47m).
        int totalHours = batteryPercent * 41;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        int standbyTimeValue = (batteryPercent * 41) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 41) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 41) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 41) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 41) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 41) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 41) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 3799 && batteryCapacity < 4000) {
        // From this band on, the factor rises by 1 per 200 of capacity instead of by 2 to 4.
        // Capacity 3900 and batteryPercent 90: base 3780 gives 63h 0m.
        int totalHours = batteryPercent * 42;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        int standbyTimeValue = (batteryPercent * 42) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 42) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 42) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 42) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 42) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 42) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 42) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 3999 && batteryCapacity < 4200) {
        // Capacity 4100 and batteryPercent 30: base 1290 gives 21h 30m. Phone call is 1290 * 3 /
        // 10 = 387 (6h 27m).
        int totalHours = batteryPercent * 43;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        int standbyTimeValue = (batteryPercent * 43) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 43) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 43) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 43) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 43) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 43) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 43) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 4199 && batteryCapacity < 4400) {
        // Capacity 4300 and batteryPercent 55: base 2420 gives 40h 20m. Internet is 2420 * 4 / 20
        // = 484 (8h 4m).
        int totalHours = batteryPercent * 44;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        int standbyTimeValue = (batteryPercent * 44) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 44) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 44) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 44) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 44) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 44) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 44) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 4399 && batteryCapacity < 4600) {
        // Capacity 4500 and batteryPercent 100: base 4500 gives 75h 0m. Standby is 4500 * 7 / 4 =
        // 7875 (131h 15m).
        int totalHours = batteryPercent * 45;
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        int standbyTimeValue = (batteryPercent * 45) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 45) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 45) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 45) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 45) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 45) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 45) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      } else if (batteryCapacity > 4599) {
        // This band has the largest products. The music line computes batteryPercent * 46 * 16 =
        // batteryPercent * 736, which passes Integer.MAX_VALUE once batteryPercent exceeds
        // 2,917,776 and wraps to a negative value.
        int totalHours = batteryPercent * 46;
        // Java's / and % truncate toward zero, so a negative batteryPercent gives two negative
        // parts. For example, -90 minutes is shown as "-1h -30m".
        int remainingHours = totalHours / 60;
        int remainingMinutes = totalHours % 60;

        // Every capacity of 4600 or more, however large, uses factor 46, so the estimates stop
        // growing with capacity from here.
        int standbyTimeValue = (batteryPercent * 46) * 7 / 4;
        int standbyTimeHours = standbyTimeValue / 60;
        int standbyTimeMinutes = standbyTimeValue % 60;
        standbyTime.setText(standbyTimeHours + "h " + standbyTimeMinutes + "m");

        int phoneCallTimeValue = (batteryPercent * 46) * 3 / 10;
        int phoneCallHours = phoneCallTimeValue / 60;
        int phoneCallMinutes = phoneCallTimeValue % 60;
        phoneCallTime.setText(phoneCallHours + "h " + phoneCallMinutes + "m");

        int mobileDataTimeValue = (batteryPercent * 46) / 4;
        int mobileDataHours = mobileDataTimeValue / 60;
        int mobileDataMinutes = mobileDataTimeValue % 60;
        mobileDataTime.setText(mobileDataHours + "h " + mobileDataMinutes + "m");

        int wifiTimeValue = ((batteryPercent) * 46) * 7 / 20 ;
        int wifiHours = wifiTimeValue / 60;
        int wifiMinutes = wifiTimeValue % 60;
        wifiTime.setText(wifiHours + "h " + wifiMinutes + "m");

        int moviesTimeValue = ((batteryPercent) * 46) * 8 / 25 ;
        int moviesHours = moviesTimeValue / 60;
        int moviesMinutes = moviesTimeValue % 60;
        moviesTime.setText(moviesHours + "h " + moviesMinutes + "m");

        int musicTimeValue = ((batteryPercent) * 46) * 16 / 25 ;
        int musicHours = musicTimeValue / 60;
        int musicMinutes = musicTimeValue % 60;
        musicTime.setText(musicHours + "h " + musicMinutes + "m");

        int internetTimeValue = ((batteryPercent) * 46) * 4 / 20 ;
        int internetHours = internetTimeValue / 60;
        int internetMinutes = internetTimeValue % 60;
        internetTime.setText(internetHours + "h " + internetMinutes + "m");
        remainingLabel.setText(getString(R.string.remaining1));
        remainingValue.setText(remainingHours + "h " + remainingMinutes + "m");
      }
    }
    catch(SecurityException | NullPointerException e)
    {
      // Each catch logs under the tag exception using the exception's toString and rethrows
      // nothing. The caller gets no sign that only some of the texts were updated.
      Log.e("exception", "" + e);
    }
    catch(RuntimeException runtimeException)
    {
      Log.e("exception", "" + runtimeException);
    }
    catch(Exception e)
    {
      Log.e("exception", "" + e);
    }
  }
  /**
   * Returns true only when the first signature of packageName equals the first signature of the
   * platform package named android, both fetched with GET_SIGNATURES; a package that is not found
   * gives false. Both lookups run on every call, so runBoost's loop makes two package manager
   * queries per installed app. Runtime exceptions from the lookups or from indexing the signature
   * arrays are not caught here and pass to the caller.
   */
  public boolean  hasSystemSignature(String packageName) {
    boolean isSystemApp = false;

    try {
      PackageManager packageManager = this.getPackageManager();
      PackageInfo appPackageInfo =
              packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
      PackageInfo platformPackageInfo =
              packageManager.getPackageInfo("android", PackageManager.GET_SIGNATURES);
      if (appPackageInfo != null && appPackageInfo.signatures != null) {
        boolean isSigned = platformPackageInfo.signatures[0].equals(appPackageInfo.signatures[0]);
        if (isSigned) {
          isSystemApp = true;
        }
      }
    } catch (PackageManager.NameNotFoundException pnfe) {
    }

    return isSystemApp;
  }

  /**
   * Applies to every finish() call on this activity, including the one in openActivity. Calls
   * written as super.finish() go straight to the superclass, skip this override and so skip this
   * transition.
   */
  @Override
  public void finish() {
    // Custom exit animation
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    super.finish();
  }
  /**
   * Runs on the caller's thread, which is the main thread when onCreate calls it, so the package
   * scan and its signature checks happen there. Failures are logged at several nesting levels. A
   * step wrapped in its own try can fail without stopping the steps after it.
   */
  public void runBoost() {
    try {
      scanImage.setVisibility(View.VISIBLE);

      try {
        // Started before the scan, so BoostCounter runs alongside everything below. No reference
        // to the thread is kept, so nothing here can join or stop it.
        Thread thread = new Thread(new BoostCounter(BoostActivity.this));
        thread.start();
      } catch (OutOfMemoryError outOfMemoryError) {
        Log.e("exception", "" + outOfMemoryError);
      } catch (NullPointerException nullPointerException) {
        Log.e("exception", "" + nullPointerException);
      } catch (IllegalStateException illegalStateException) {
        Log.e("exception", "" + illegalStateException);
      } catch (SecurityException securityException) {
        Log.e("exception", "" + securityException);
      } catch (RuntimeException runtimeException) {
        Log.e("exception", "" + runtimeException);
      } catch (Exception e) {
        Log.e("exception", "" + e);
      } catch (Throwable throwable) {
          Log.e("exception", "" + throwable);
          throwable.printStackTrace();
      }

      // SDK_INT above 10 means API 11 or later, where ObjectAnimator is available. With a single
      // target value, each animator starts from the property's current value, scaling
      // batteryBoostText toward 18 times wide and 20 times tall over 4000 ms. Older versions only
      // set a 20 sp text size.
      if (Build.VERSION.SDK_INT > 10) {
        this.scaleXAnimator = ObjectAnimator.ofFloat(this.batteryBoostText, "scaleX", new float[]{18.0F});
        this.scaleYAnimator = ObjectAnimator.ofFloat(this.batteryBoostText, "scaleY", new float[]{20.0F});
        this.scaleXAnimator.setDuration(4000L);
        this.scaleYAnimator.setDuration(4000L);
        this.scaleXAnimator.start();
        this.scaleYAnimator.start();
      }
      else
        batteryBoostText.setTextSize(20);
      try {
        PackageManager packageManager = getPackageManager();
        // The raw List type is why each element is cast to ApplicationInfo in the loop.
        List installedPackages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        int installedCount = 0;
        int systemApps = 0;
        int userApps = 0;

        // Apps signed with the platform key count as system apps
        for (Iterator iterator = installedPackages.iterator(); iterator.hasNext(); ) {
          // Example: 120 installed apps, 80 of which share the platform's first signature, give
          // systemApps 80, userApps 40 and installedCount 120. A runtime exception from any
          // hasSystemSignature call leaves the loop for the outer catches, so none of the three
          // threads below is started.
          ApplicationInfo applicationInfo = (ApplicationInfo) iterator.next();
          if (hasSystemSignature(applicationInfo.packageName)) {
            systemApps++;
          }else userApps++;
          // After the loop, installedCount always equals systemApps + userApps.
          installedCount++;
        }

        try {
          // Each thread start has its own try, so a failure to start one is logged and the next
          // start is still attempted. All three receive this activity and a count fixed once the
          // loop has finished.
          Thread totalAppsThread = new Thread(new TotalAppsAnimator(this, installedCount));
          totalAppsThread.start();
        } catch (OutOfMemoryError outOfMemoryError) {
          Log.e("exception", "" + outOfMemoryError);
        } catch (NullPointerException nullPointerException) {
          Log.e("exception", "" + nullPointerException);
        } catch (IllegalStateException illegalStateException) {
          Log.e("exception", "" + illegalStateException);
        } catch (SecurityException securityException) {
          Log.e("exception", "" + securityException);
        } catch (RuntimeException runtimeException) {
          Log.e("exception", "" + runtimeException);
        } catch (Exception e) {
          Log.e("exception", "" + e);
        } catch (Throwable throwable) {
          Log.e("exception", "" + throwable);
          throwable.printStackTrace();
        }

        try {
          // Receives systemApps, the platform-signed count. The next thread receives userApps, the
          // remainder of installedCount.
          Thread systemAppsThread = new Thread(new BoostLoopRunnable(BoostActivity.this, systemApps));
          systemAppsThread.start();
        } catch (OutOfMemoryError outOfMemoryError) {
          Log.e("exception", "" + outOfMemoryError);
        } catch (NullPointerException nullPointerException) {
          Log.e("exception", "" + nullPointerException);
        } catch (IllegalStateException illegalStateException) {
          Log.e("exception", "" + illegalStateException);
        } catch (SecurityException securityException) {
          Log.e("exception", "" + securityException);
        } catch (RuntimeException runtimeException) {
          Log.e("exception", "" + runtimeException);
        } catch (Exception e) {
          Log.e("exception", "" + e);
        } catch (Throwable throwable) {
          Log.e("exception", "" + throwable);
          throwable.printStackTrace();
        }

        try {
          Thread userAppsThread = new Thread(new BoostCountUpRunnable(this, userApps));
          userAppsThread.start();
        } catch (OutOfMemoryError outOfMemoryError) {
          Log.e("exception", "" + outOfMemoryError);
        } catch (NullPointerException nullPointerException) {
          Log.e("exception", "" + nullPointerException);
        } catch (IllegalStateException illegalStateException) {
          Log.e("exception", "" + illegalStateException);
        } catch (SecurityException securityException) {
          Log.e("exception", "" + securityException);
        } catch (RuntimeException runtimeException) {
          Log.e("exception", "" + runtimeException);
        } catch (Exception e) {
          Log.e("exception", "" + e);
        } catch (Throwable throwable) {
          Log.e("exception", "" + throwable);
          throwable.printStackTrace();
        }
      } catch (OutOfMemoryError outOfMemoryError) {
        // Reached when listing packages or the counting loop fails; all three thread starts are
        // then skipped.
        Log.e("exception", "" + outOfMemoryError);
      } catch (NullPointerException nullPointerException) {
        Log.e("exception", "" + nullPointerException);
      } catch (IllegalStateException illegalStateException) {
        Log.e("exception", "" + illegalStateException);
      } catch (SecurityException securityException) {
        Log.e("exception", "" + securityException);
      } catch (RuntimeException runtimeException) {
        Log.e("exception", "" + runtimeException);
      } catch (Exception e) {
        Log.e("exception", "" + e);
      } catch (Throwable throwable) {
        Log.e("exception", "" + throwable);
        throwable.printStackTrace();
      }
    } catch (OutOfMemoryError | NullPointerException | IllegalStateException | SecurityException e) {
      // This outermost layer catches what escapes scanImage.setVisibility or the animator setup,
      // such as a NullPointerException when the views were never bound.
      Log.e("exception", e + "");
    } catch (RuntimeException e) {
      Log.e("exception", e + "");
    } catch (Exception e) {
      Log.e("exception", e + "");
    } catch (Throwable t) {
      Log.e("exception", "" + t);
      t.printStackTrace();
    }
  }
  /**
   * Decides what counts as a system app by the FLAG_SYSTEM bit, not by runBoost's signature
   * comparison, so the apps skipped here need not match runBoost's system count.
   * killBackgroundProcesses throws SecurityException without the KILL_BACKGROUND_PROCESSES
   * permission. Nothing here catches it, so it stops the loop at the first eligible package and is
   * logged by onCreate.
   */
  public void killBackgroundApps() {
    PackageManager packageManager = getPackageManager();
    // Flags 0 returns a basic ApplicationInfo per installed package, which holds the flags and
    // packageName read below.
    List<ApplicationInfo> packages = packageManager.getInstalledApplications(0);

    ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

    // Get your app's package name
    String myPackageName = getApplicationContext().getPackageName();

    for (ApplicationInfo packageInfo : packages) {
      // Check if it's a system app or your own app
      if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM ||
              packageInfo.packageName.equals(myPackageName)) {
        continue;
      }

      activityManager.killBackgroundProcesses(packageInfo.packageName);
    }
  }
  /**
   * super.onBackPressed is not called. openActivity starts FirstActivity and finishes this screen
   * through the finish override with its slide transition, and super.finish is then called as
   * well.
   */
  @Override
  public void onBackPressed() {
    openActivity(FirstActivity.class);
    super.finish();
  }

  /**
   * A single try covers the whole setup, so the first failure skips every later step, including
   * receiver registration, runBoost and killBackgroundApps. A null action bar from a theme without
   * one is one such failure.
   */
  protected void onCreate(Bundle paramBundle) {
    try {
      super.onCreate(paramBundle);
      // setContentView must run before every findViewById below; otherwise each lookup returns
      // null and the later view calls throw.
      setContentView(R.layout.activity_boost);
      android.support.v7.app.ActionBar actionBar = getSupportActionBar();
      // back_w replaces the default up arrow. Taps on it arrive in onOptionsItemSelected as
      // android.R.id.home.
      actionBar.setHomeAsUpIndicator(R.drawable.back_w);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setTitle(getString(R.string.title_activity_boost));
      progressText = (TextView) findViewById(R.id.txtProgress);
      remainingLabel = (TextView) findViewById(R.id.txtRemaining);
      remainingValue = (TextView) findViewById(R.id.txtRemainingVal);
      scanningValue = (TextView) findViewById(R.id.txtScanningVal);
      allAppRunningText = (TextView) findViewById(R.id.txtAllAppRunning);
      systemAppText = (TextView) findViewById(R.id.txtSystemApp);
      userAppText = (TextView) findViewById(R.id.txtUserApp);
      batteryBoostText = (TextView) findViewById(R.id.txtBatteryBoost);
      standbyTime = (TextView) findViewById(R.id.textStandby);
      phoneCallTime = (TextView) findViewById(R.id.textPhoneCall);
      mobileDataTime = (TextView) findViewById(R.id.textMobileData);
      wifiTime = (TextView) findViewById(R.id.textWifi);
      moviesTime = (TextView) findViewById(R.id.textMovies);
      musicTime = (TextView) findViewById(R.id.textMusic);
      internetTime = (TextView) findViewById(R.id.textInternet);
      progressBar = (ProgressBar) findViewById(R.id.progressBar);
      thinProgressBar = (ProgressBar) findViewById(R.id.progressBarThin);
      pulseImage = (ImageView) findViewById(R.id.image);
      this.scanImage = ((ImageView)findViewById(R.id.image1));
      this.usbChargeImage = ((ImageView)findViewById(R.id.imgUsbCharge));
      this.acChargeImage = ((ImageView)findViewById(R.id.imgAcCharge));
      this.wirelessChargeImage = ((ImageView)findViewById(R.id.imgWirelessCharge));
      this.batteryImage = ((ImageView)findViewById(R.id.imgBattery));
      // Battery-changed is a sticky broadcast, so the receiver is handed the current battery state
      // soon after registration rather than waiting for the next change.
      registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));

      // Each pass builds a CircularMotionAnimation for pulseImage with 200 as its second argument
      // and sets a 4000 ms duration, the same length as the scale animators below.
      for (int i = 0; i < 5; i++) {
        // Create an instance of CircularMotionAnimation and set the ImageView's animation
        CircularMotionAnimation circularMotionAnimation = new CircularMotionAnimation(pulseImage, 200);
        circularMotionAnimation.setDuration(4000);
        pulseImage.startAnimation(circularMotionAnimation);
      }
      // API 11 and later scale remainingValue up to twice its size over 4000 ms; older versions
      // use a fixed 25 sp text size instead.
      if (Build.VERSION.SDK_INT > 10) {
        this.scaleXAnimator = ObjectAnimator.ofFloat(this.remainingValue, "scaleX", new float[]{2.0F});
        this.scaleYAnimator = ObjectAnimator.ofFloat(this.remainingValue, "scaleY", new float[]{2.0F});
        this.scaleXAnimator.setDuration(4000L);
        this.scaleYAnimator.setDuration(4000L);
        this.scaleXAnimator.start();
        this.scaleYAnimator.start();
      }else
        remainingValue.setTextSize(25);

      // runBoost runs first, so its package scan finishes and its worker threads are started
      // before killBackgroundApps sends any kill requests. Both calls run on the main thread
      // during onCreate.
      runBoost();
      killBackgroundApps();
    }catch(OutOfMemoryError | NullPointerException | IllegalStateException | SecurityException e)
    {
      Log.e("exception", e + "");
    }
    catch (RuntimeException runtimeException)
    {
      Log.e("exception", runtimeException + "");
    } catch (Exception e) {
      Log.e("exception", e + "");
    } catch (Throwable t) {
      Log.e("exception", t + "");
      t.printStackTrace();
    }
  }

  /**
   * Inflates menu_first. Each findItem result is used without a null check and this method has no
   * catch, so every id named here must exist in that menu. Returning true lets the menu be shown.
   */
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    getMenuInflater().inflate(R.menu.menu_first, paramMenu);
    MenuItem menuItem = paramMenu.findItem(R.id.action_report);
    menuItem.setIcon(R.drawable.report_5);
    MenuItem rateApp = paramMenu.findItem(R.id.action_rateapp);
    rateApp.setIcon(R.drawable.star_3);
    MenuItem settings = paramMenu.findItem(R.id.menu_settings);
    settings.setIcon(R.drawable.settings_icon_3);
    MenuItem shareFacebook = paramMenu.findItem(R.id.action_fb);
    shareFacebook.setIcon(R.drawable.fo_logo);
    MenuItem shareWhatsapp = paramMenu.findItem(R.id.action_whatsapp);
    shareWhatsapp.setIcon(R.drawable.ws);
    return true;
  }

  protected void onDestroy()
  {
    // Unregisters the receiver registered in onCreate before the superclass tears down the
    // activity. unregisterReceiver accepts only a receiver that is currently registered, so this
    // relies on onCreate having reached its registerReceiver call.
    unregisterReceiver(this.batteryReceiver);
    super.onDestroy();
  }

  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    // default is written first, but a Java switch still matches every case label before falling
    // back to it, and unmatched ids go to the superclass. The navigation cases share one pattern:
    // API 16 and later pass ActivityOptions with slide_in_left and slide_out_left, older versions
    // start the activity plainly, and both then call super.finish, bypassing this class's finish
    // transition.
    switch (paramMenuItem.getItemId())
    {
      default:
        return super.onOptionsItemSelected(paramMenuItem);
      case R.id.menu_settings:
        // If starting with options throws, the exception is logged, super.finish is skipped and
        // this screen stays open, yet the case still returns true as handled.
        if (Build.VERSION.SDK_INT > 15)
          try
          {
            Intent localIntent7 = new Intent(this, OptionActivity.class);
            ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(this,
                  R.anim.slide_in_left, R.anim.slide_out_left);
            startActivity(localIntent7, activityOptions.toBundle());
            super.finish();
          } catch (Exception e1) {
            Log.e("exception", "" + e1);
          }
        else{
          Intent localIntent8 = new Intent(this, OptionActivity.class);
          startActivity(localIntent8);
          super.finish();
        }
        return true;
      // menu_report and action_report both open ReportActivity by the same steps.
      case R.id.menu_report:
        if (Build.VERSION.SDK_INT > 15)
          try
          {
            Intent localIntent5 = new Intent(this, ReportActivity.class);
            ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(this,
                    R.anim.slide_in_left, R.anim.slide_out_left);
            startActivity(localIntent5, activityOptions.toBundle());
            super.finish();
          } catch (Exception e1) {
            Log.e("exception", "" + e1);
          }
        else{
          Intent localIntent6 = new Intent(this, ReportActivity.class);
          startActivity(localIntent6);
          super.finish();
        }
        return true;
      // Opens MoreActivity by the same version-dependent steps as settings.
      case R.id.menu_more_app:
        if (Build.VERSION.SDK_INT > 15)
          try
          {
            Intent localIntent3 = new Intent(this, MoreActivity.class);
            ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(this,
                  R.anim.slide_in_left, R.anim.slide_out_left);
            startActivity(localIntent3, activityOptions.toBundle());
            super.finish();
          } catch (Exception e1) {
            Log.e("exception", "" + e1);
          }
        else{
          Intent localIntent4 = new Intent(this, MoreActivity.class);
          startActivity(localIntent4);
          super.finish();
        }
        return true;
      // Opens LocaleActivity by the same version-dependent steps. This screen is finished
      // afterwards, so it is not left behind the language screen.
      case R.id.menu_language:
        if (Build.VERSION.SDK_INT > 15)
          try
          {
            Intent localIntent1 = new Intent(this, LocaleActivity.class);
            ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(this,
                  R.anim.slide_in_left, R.anim.slide_out_left);
            startActivity(localIntent1, activityOptions.toBundle());
            super.finish();
          } catch (Exception e1) {
            Log.e("exception", "" + e1);
          }
        else{
          Intent localIntent2 = new Intent(this, LocaleActivity.class);
          startActivity(localIntent2);
          super.finish();
        }
        return true;
      // The Facebook, rate and WhatsApp actions pass this activity to AppDialogHelper and do not
      // finish this screen.
      case R.id.action_fb:
        AppDialogHelper.openFacebookPage(this);
        return true;
      case R.id.action_rateapp:
        AppDialogHelper.rateApp(this);
        return true;
      case R.id.action_report:
        if (Build.VERSION.SDK_INT > 15) {
          try{
            Intent localIntent = new Intent(this, ReportActivity.class);
            ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(this,
                  R.anim.slide_in_left, R.anim.slide_out_left);
            startActivity(localIntent, activityOptions.toBundle());
            super.finish();
          } catch (Exception e1) {
              Log.e("exception", "" + e1);
          }
        } else {
          Intent intent = new Intent(this, ReportActivity.class);
          startActivity(intent);
          super.finish();
        }
        return true;
      // The up button behaves like back: openActivity goes to FirstActivity and finishes, then
      // super.finish is called.
      case android.R.id.home:
        openActivity(FirstActivity.class);
        super.finish();
        return true;
      case R.id.action_whatsapp:
        AppDialogHelper.shareOnWhatsApp(this);
        return true;
      // Opens AboutActivity by the same version-dependent steps as the other menu entries.
      case R.id.menu_about:
        if (Build.VERSION.SDK_INT > 15)
          try
          {
            Intent localIntent9 = new Intent(this, AboutActivity.class);
            ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(this,
                  R.anim.slide_in_left, R.anim.slide_out_left);
            startActivity(localIntent9, activityOptions.toBundle());
            super.finish();
          } catch (Exception e) {
            Log.e("exception", "" + e);
          }
        else{
          Intent localIntent10 = new Intent(this, AboutActivity.class);
          startActivity(localIntent10);
          super.finish();
        }
        return true;
      case R.id.menu_exit:
        // The dialog only asks the question. OK and Cancel both go to exitClickListener, which
        // decides what each does, and the case returns true at once because show does not wait for
        // the user's answer.
        new AlertDialog.Builder(this)
              .setMessage(getString(R.string.exitSure))
              .setPositiveButton(getString(R.string.btnOk), this.exitClickListener).setNegativeButton(getString(R.string.btnCancel), this.exitClickListener).show();
        return true;
    }
  }
}
