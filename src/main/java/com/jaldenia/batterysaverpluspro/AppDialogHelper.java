/*
 * Static helpers that each take the calling Activity and hand work to other apps or to a dialog:
 * an about box with device details, a social page, the store rating page and a text share. Each
 * method runs its body in one try block and only logs errors raised there under the tag
 * "exception", so callers get no result or signal back. Opening a page or a store listing tries an
 * app-specific URI first and falls back to a web URL when that route fails.
 */
package com.jaldenia.batterysaverpluspro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class AppDialogHelper {
    public static void showAboutDialog(Activity act) {
        try {
            // The operator name comes from TelephonyManager; if it is null, toUpperCase below
            // throws NullPointerException, which is logged and no dialog appears.
            TelephonyManager telman = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telman.getNetworkOperatorName();
            // Manufacturer and operator are uppercased for the device line, which reads
            // manufacturer, model, then OS release and operator; the positive button is handled by
            // VisitWebsiteListener.
            String manufacturer = Build.MANUFACTURER.toUpperCase();
            String operatorName = operator.toUpperCase();
            (new AlertDialog.Builder(act)).setIcon(R.drawable.flag_rupee).setTitle("\t\t" + act.getString(R.string.app_name)).setMessage(act.getString(R.string.magicalApp) + " 1.6.17 \n" + act.getString(R.string.nameDev) + "\n\nsupport@developer-site.example\n" + act.getString(R.string.copyRight) + "\n\n" + manufacturer + ", " + Build.MODEL + "\nOS: " + Build.VERSION.RELEASE + ", " + operatorName).setPositiveButton(act.getString(R.string.btnKnowMore), new VisitWebsiteListener(act)).setNegativeButton(act.getString(R.string.btnThanks), new AboutDialogCancelListener()).show();
        } catch (SecurityException | NullPointerException error) {
            Log.e("exception", error + "");
        } catch (RuntimeException error) {
            Log.e("exception", error + "");
        } catch (Exception error) {
            Log.e("exception", error + "");
        }

    }

    /**
     * Opens the developer's page in the social app when its package is installed, otherwise in a
     * browser.
     */
    public static void openFacebookPage(Activity activity) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which sends
            // control to the web fallback below instead of starting an app URI nothing can handle.
            PackageInfo info = activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            // newer Facebook app versions open pages through the faceweb modal
            if (info.versionCode >= 3002850) {
                Uri uri = Uri.parse("fb://facewebmodal/f?href=" + "https://www.facebook.com/examplepage");
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + "FACEBOOK_PAGE_ID")));
            }
        } catch (PackageManager.NameNotFoundException exception) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage")));
        } catch (SecurityException | NullPointerException error) {
            Log.e("exception", error + "");
        } catch (RuntimeException error) {
            Log.e("exception", error + "");
        } catch (Exception error) {
            Log.e("exception", error + "");
        }

    }

    /**
     * The toast is shown before any start attempt, so it appears even when the store cannot be
     * opened.
     */
    public static void rateApp(Activity activity) {
        try {
            Toast.makeText(activity, activity.getString(R.string.rate), Toast.LENGTH_SHORT).show();
            // The market: URI needs an installed store app; without one, startActivity throws
            // ActivityNotFoundException and the same listing opens as a web page instead.
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException exception) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play" + ".google.com/store/apps/details?id=" + activity.getPackageName())));
        } catch (SecurityException | NullPointerException error) {
            Log.e("exception", error + "");
        } catch (RuntimeException error) {
            Log.e("exception", error + "");
        } catch (Exception error) {
            Log.e("exception", error + "");
        }

    }

    /**
     * Sends a fixed promotional text to one messaging app only, because setPackage restricts the
     * intent to that package.
     */
    public static void shareOnWhatsApp(Activity activity) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.setPackage("com.whatsapp");
            share.putExtra(Intent.EXTRA_TEXT, "Cool Android app \"Battery Saver Plus Pro\", your Powerful Battery Manager is the best battery saving app which not only tells you about each major/minor details of your battery life but also extends your battery life for your convenience. Click here: https://play.google.com/store/apps/details?id=com.jaldenia.batterysaverpluspro");
            activity.startActivity(share);
        } catch (ActivityNotFoundException exception) {
            // Reached when that app is not installed: a dialog showing the about_us layout appears
            // instead of the share.
            View aboutUsView = activity.getLayoutInflater().inflate(R.layout.about_us, null, false);
            AlertDialog.Builder msgBuilder = new AlertDialog.Builder(activity);
            msgBuilder.setIcon(R.drawable.ws);
            msgBuilder.setTitle(R.string.whatsapp_title);
            msgBuilder.setView(aboutUsView);
            msgBuilder.create();
            msgBuilder.show();
        } catch (SecurityException | NullPointerException error) {
            Log.e("exception", error + "");
        } catch (RuntimeException error) {
            Log.e("exception", error + "");
        } catch (Exception error) {
            Log.e("exception", error + "");
        }

    }
}
