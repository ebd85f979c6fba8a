/*
 * Opens ModesActivity and finishes the current FirstActivity on click. Above API level 15 it
 * starts the activity with a slide-left custom animation bundle. On older levels it calls
 * FirstActivity.launchActivityAndFinish and then finish. An exception thrown before finish is
 * logged, and the current activity stays open.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

class OpenModesClickListener implements View.OnClickListener {
  private final FirstActivity activity;

  OpenModesClickListener(FirstActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View paramView) {
    // ActivityOptions.makeCustomAnimation and startActivity with a Bundle exist only from API 16,
    // hence this check.
    if (Build.VERSION.SDK_INT > 15) {
      try {
        Intent intent = new Intent(activity, ModesActivity.class);
        Bundle bundle = ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
        activity.startActivity(intent, bundle);
        activity.finish();
        return;
      } catch (SecurityException | NullPointerException ex) {
        Log.e("exception", ex + "");
      } catch (RuntimeException ex) {
        Log.e("exception", ex + "");
      } catch (Exception ex) {
        Log.e("exception", ex + "");
      }
    } else {
      try {
        activity.launchActivityAndFinish(ModesActivity.class);
        activity.finish();
        return;
      } catch (SecurityException | NullPointerException ex) {
        Log.e("exception", ex + "");
      } catch (RuntimeException ex) {
        Log.e("exception", ex + "");
      } catch (Exception ex) {
        Log.e("exception", ex + "");
      }
    }
  }
}
