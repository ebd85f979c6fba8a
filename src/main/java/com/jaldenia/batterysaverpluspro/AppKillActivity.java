/*
 * Lists the installed apps that have a launch intent and starts the one tapped. onCreate wires the
 * four header icons, stores the PackageManager and runs LoadAppsTask. That task shows a progress
 * dialog, builds the filtered list and its adapter on a background thread, then sets the adapter
 * and closes the dialog on the UI thread. installedApps and adapter are shared between the task
 * and the UI, and a row position indexes installedApps. The options menu opens other screens,
 * rates or shares the app, or asks before exit; back returns to FirstActivity.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class AppKillActivity extends ListActivity {

    private PackageManager packageManager = null;
    /**
     * Filled by LoadAppsTask's background step and read on the UI thread. It is the same list
     * handed to the adapter, so a list position is also an index here.
     */
    private List<ApplicationInfo> installedApps = null;
    private AppListAdapter adapter = null;
    private ImageView appIconView;
    private ImageView likeIcon;
    private ImageView settingsIcon;
    private ImageView whatsappIcon;

    /**
     * Keeps, in input order, only apps for which getLaunchIntentForPackage gives an intent. An app
     * whose lookup throws is skipped and the loop goes on, and an empty input gives an empty list.
     */
    private List<ApplicationInfo> filterLaunchableApps(List<ApplicationInfo> apps) {
        List<ApplicationInfo> launchableApps = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo info : apps) {
            try {
                if (null != packageManager.getLaunchIntentForPackage(info.packageName)) {
                    launchableApps.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return launchableApps;
    }

    /**
     * Loads the app list off the UI thread. onPreExecute and onPostExecute run on the UI thread
     * around doInBackground, so the dialog is up before loading and closed after the adapter is
     * set.
     */
    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progressDialog = null;

        @Override
        protected Void doInBackground(final Void... params) {
            try {
                // The full list is replaced by its filtered form before the adapter is built, so
                // adapter and installedApps hold the same filtered list.
                installedApps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                installedApps = filterLaunchableApps(installedApps);
                adapter = new AppListAdapter(AppKillActivity.this, R.layout.snippet_list_row, installedApps);
            } catch (Exception p) {
                Log.e("exception", "" + p);
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            try {
                // The adapter is set before the dialog closes, so the rows are in place when the
                // dialog goes.
                setListAdapter(adapter);
                progressDialog.dismiss();
                super.onPostExecute(result);
            }catch (SecurityException | NullPointerException p){
                Log.e("exception", ""+p);
            }catch (RuntimeException f){
                Log.e("exception", ""+f);
            }catch (Exception e){
                Log.e("exception", ""+e);
            }
        }

        @Override
        protected void onProgressUpdate(final Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            try {
                // A null title shows only the loading message.
                progressDialog = ProgressDialog.show(AppKillActivity.this, null, AppKillActivity.this.getString(R.string.loadingApps));
                super.onPreExecute();
            }catch (Exception e){
            }
        }
    }

    /**
     * Starts the given activity, then finishes through the overridden finish below, so the
     * slide-right pair applies.
     */
    void navigateTo(Class activity){
        Intent intent = new Intent();
        intent.setClass(AppKillActivity.this, activity);
        startActivity(intent);
        AppKillActivity.this.finish();
    }

    @Override
    public void finish(){
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        navigateTo(FirstActivity.class);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_app_kill);
            appIconView = (ImageView) findViewById(R.id.app_icon);
            likeIcon = (ImageView) findViewById(R.id.like_icon);
            settingsIcon = (ImageView) findViewById(R.id.settings_icon);
            whatsappIcon = (ImageView) findViewById(R.id.whatsapp_icon);

            appIconView.setOnClickListener(new AppKillFirstActivityListener(this));

            likeIcon.setOnClickListener(new RateAppClickListener(this));

            settingsIcon.setOnClickListener(new AppKillOptionListener(this));

            whatsappIcon.setOnClickListener(new AppKillShareListener(this));

            // Must be set before the task starts, because its background step calls
            // getInstalledApplications and getLaunchIntentForPackage on it.
            packageManager = getPackageManager();
            new LoadAppsTask().execute();
        } catch (OutOfMemoryError | NullPointerException | IllegalStateException | SecurityException p) {
            Log.e("exception", "" + p);
        } catch (RuntimeException f) {
            Log.e("exception", "" + f);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        } catch (Throwable t) {
            Log.e("exception", "" + t);
            t.printStackTrace();
        }
    }

    /**
     * Built at construction time. The same listener serves both exit-dialog buttons, and
     * DialogInterface.OnClickListener receives which button was pressed.
     */
    DialogInterface.OnClickListener confirmListener = new AppKillExitDialogListener(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // findItem returns null for an ID not in menu_first, so all five IDs below must exist in
        // that menu or setIcon throws.
        getMenuInflater().inflate(R.menu.menu_first, menu);
        MenuItem report = menu.findItem(R.id.action_report);
        report.setIcon(R.drawable.report_5);
        MenuItem rateApp = menu.findItem(R.id.action_rateapp);
        rateApp.setIcon(R.drawable.star_3);
        MenuItem menuSettings = menu.findItem(R.id.menu_settings);
        menuSettings.setIcon(R.drawable.settings_icon_3);
        MenuItem facebook = menu.findItem(R.id.action_fb);
        facebook.setIcon(R.drawable.fo_logo);
        MenuItem whatsapp = menu.findItem(R.id.action_whatsapp);
        whatsapp.setIcon(R.drawable.ws);
        return true;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The launch intent is looked up again at click time. A null intent does nothing, and a
        // failure shows its message in a long toast.
        ApplicationInfo appInfo = installedApps.get(position);
        try {
            Intent intent = packageManager.getLaunchIntentForPackage(appInfo.packageName);
            if (null != intent) {
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(AppKillActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(AppKillActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_rateapp:
                AppDialogHelper.rateApp(AppKillActivity.this);
                return true;
            case R.id.menu_exit:
                final AlertDialog.Builder b = new AlertDialog.Builder(AppKillActivity.this)
                        .setMessage(getString(R.string.exitSure))
                        .setPositiveButton(getString(R.string.btnOk), confirmListener)
                        .setNegativeButton(getString(R.string.btnCancel), confirmListener);
                b.show();
                return true;
            case R.id.menu_report:
                // makeCustomAnimation exists from API 16. Those devices slide the new screen in
                // from the left, and older ones start it with no custom animation. super.finish()
                // skips this class's finish, so no slide-right pair is set.
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        Intent i = new Intent(AppKillActivity.this, ReportActivity.class);
                        startActivity(i, ActivityOptions
                                .makeCustomAnimation(AppKillActivity.this, R.anim.slide_in_left,
                                        R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    Intent i = new Intent(AppKillActivity.this, ReportActivity.class);
                    startActivity(i);
                    super.finish();
                }
                return true;
            // Same steps as menu_report; both IDs open ReportActivity.
            case R.id.action_report:
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        Intent i = new Intent(AppKillActivity.this, ReportActivity.class);
                        startActivity(i, ActivityOptions
                                .makeCustomAnimation(AppKillActivity.this, R.anim.slide_in_left,
                                        R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    Intent i = new Intent(AppKillActivity.this, ReportActivity.class);
                    startActivity(i);
                    super.finish();
                }
                return true;
            case R.id.menu_about:
                // Same pattern as the report cases, opening AboutActivity.
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        Intent i = new Intent(AppKillActivity.this, AboutActivity.class);
                        startActivity(i, ActivityOptions
                                .makeCustomAnimation(AppKillActivity.this, R.anim.slide_in_left,
                                        R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    Intent i = new Intent(AppKillActivity.this, AboutActivity.class);
                    startActivity(i);
                    super.finish();
                }
                return true;
            case R.id.menu_settings:
                // Starts OptionActivity with the default animation and finishes without the
                // slide-right pair.
                Intent i = new Intent(AppKillActivity.this, OptionActivity.class);
                startActivity(i);
                super.finish();
                return true;
            case R.id.action_fb:
                AppDialogHelper.openFacebookPage(AppKillActivity.this);
                return true;
            case R.id.action_whatsapp:
                AppDialogHelper.shareOnWhatsApp(AppKillActivity.this);
                return true;
            case R.id.menu_more_app:
                // Goes through navigateTo, so unlike the cases above, the slide-right pair is
                // applied on finish.
                navigateTo(MoreActivity.class);
                return true;
            default:
                // IDs not handled here go to the superclass default.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onCreate(null);
    }
}
