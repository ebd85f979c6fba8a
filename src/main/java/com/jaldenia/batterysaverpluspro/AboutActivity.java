/*
 * Shows a full-screen about screen whose icon, logo and privacy text open other screens or dialogs
 * through separate listener classes. On API 11 and up the logo grows over four seconds, and two
 * background threads are started with this activity. Those threads run off the UI thread and can
 * stop once onDestroy sets destroyed. Back returns to FirstActivity, and each finish through this
 * class applies the slide-right transition.
 */
package com.jaldenia.batterysaverpluspro;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class AboutActivity extends AppCompatActivity {

    TextView appName;
    TextView appTag;
    ObjectAnimator scaleXAnimator;
    ObjectAnimator scaleYAnimator;
    ImageView logoImage;
    private ImageView appIcon;

    private TextView privacyText;

    int counter=0;

    int alphaValue=0;

    /** Set at destroy; the two background threads stop at their next step. */
    volatile boolean destroyed;

    final Handler mainHandler=new Handler();

    final Handler updateHandler = new Handler();

    void navigateTo(Class activityClass){
        Intent intent = new Intent();
        intent.setClass(AboutActivity.this, activityClass);
        startActivity(intent);
        AboutActivity.this.finish();
    }

    @Override
    public void finish(){
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }

    /**
     * Closes this screen without the slide-out, keeping the transition the caller started with.
     */
    void closeActivity() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // navigateTo starts FirstActivity and finishes through the overridden finish above.
        navigateTo(FirstActivity.class);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_about);
        }catch (OutOfMemoryError | NullPointerException | IllegalStateException | SecurityException e){
            Log.e("exception", ""+e);
        }catch (RuntimeException e){
            Log.e("exception", ""+e);
        }catch (Exception e){
            Log.e("exception", ""+e);
        }catch (Throwable t){
            Log.e("exception", ""+t);
            t.printStackTrace();
        }

        appIcon=(ImageView) findViewById(R.id.app_icon);
        logoImage=(ImageView) findViewById(R.id.imgLogo);
        appName=(TextView) findViewById(R.id.app_name);
        appTag=(TextView) findViewById(R.id.app_tag);

        privacyText=(TextView) findViewById(R.id.privacy);

        appIcon.setOnClickListener(new AboutNavigationListener(this));

        logoImage.setOnClickListener(new ShowAboutDialogListener(this));

        privacyText.setOnClickListener(new OpenPrivacyClickListener(this));

        // ObjectAnimator and the scaleX/scaleY properties exist from API 11, so on older devices
        // the logo keeps its normal size.
        if (Build.VERSION.SDK_INT > 10) {
            // Each animator runs from the logo's current scale to 2.5. Both start together, so
            // width and height grow evenly over 4000 ms.
            scaleXAnimator = ObjectAnimator.ofFloat(logoImage, "scaleX", 2.5f);
            scaleYAnimator = ObjectAnimator.ofFloat(logoImage, "scaleY", 2.5f);
            scaleXAnimator.setDuration(4000);
            scaleYAnimator.setDuration(4000);
            scaleXAnimator.start();
            scaleYAnimator.start();
        }

        if (Build.VERSION.SDK_INT > 10) {
            appName.setVisibility(View.VISIBLE);
            // Both threads get this activity and start only after the texts are visible. On older
            // API levels the texts are shown with no threads at all.
            new Thread(new AboutCounterRunnable(this)).start();
            appTag.setVisibility(View.VISIBLE);
            new Thread(new AboutAlphaRunnable(this)).start();
        }else{
            appName.setVisibility(View.VISIBLE);
            appTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Set before the framework teardown, so a thread that checks the flag sees destruction as
        // early as possible.
        destroyed = true;
        super.onDestroy();
    }

}
