/*
 * Collects device facts into text rows and progress bars, and offers a RAM boost. The facts are
 * model, OS level, CPU cores and word size, battery capacity, screen size, uptime, network type,
 * IP addresses, roaming, phone number, operator, signal, device IDs, RAM, internal storage and
 * removable storage. onCreate binds the views, fills most rows and the RAM and storage bars, and
 * starts a one-second uptime tick; onStart gates the telephony rows on the phone-state permission,
 * and onResume and onPause switch the signal listener on and off. The RAM update methods keep a
 * free-memory snapshot that boostRam and boostRamLegacy subtract from a fresh reading, and the
 * bars are moved by worker-thread runnables picked from the new percentage. Most query methods
 * catch and log their own exceptions, so one failing source leaves its row unchanged without
 * stopping the others.
 */
package com.jaldenia.batterysaverpluspro;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The helper runnables and listeners created below all receive this activity as their first
 * constructor argument, which gives them the same instance whose fields and views these methods
 * fill.
 */
public class DetailsActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * ramBar starts null and is looked up again by each RAM update, and intBar and extBar are
     * first looked up in updateStorageInfo, so none of the three refers to a view before those
     * methods have run.
     */
    ProgressBar ramBar = null, intBar, extBar;

    TextView textPercentInt, textPercentExt, textPercentRam, textCpuCore, textBoostedRam;
    private TextView textInternalValue, textExternalValue, textRamValue, textUpTimeValue, textNetworkTypeValue;
    TextView textSimIpAddress, textRoamingValue, textMobileMakeValue, textAndroidOsValue;
    private TextView textMobileOperatorValue, textSignalStrengthValue, textDataNetworkValue, textDataScreenSize, textHardwareValue;
    private TextView textBatteryTotalValue, textImeiValue, textWifiBssidName, textWifiBssidValue, textWifiMacName, textWifiMacValue, textWifiLinkName, textWifiLinkValue;
    private TextView textUsedExt, textUsedRam, textUsedInt;
    private Button optimizeButton, rateButton, laterButton;

    private View bssidRow, linkSpeedRow;

    private GLSurfaceView glView;

    TelephonyManager telephonyManager;

    GsmSignalListener signalStrengthListener;

    int intProgress = 0, extProgress = 0;
    /**
     * updateRamInfo and updateRamInfoLegacy compare a new RAM percentage with ramProgress to
     * choose between the counting-up and counting-down animators. boostRam and boostRamLegacy set
     * boostProgress back to 0 before they build their dialog.
     */
    int ramProgress = 0, extVolumeProgress = 0, boostProgress = 0;

    final Handler handler = new Handler();
    /**
     * uptimeHandler carries the uptime tick that onCreate posts with a one-second delay.
     */
    final Handler uptimeHandler = new Handler();

    /**
     * Free RAM in whole MB as recorded by updateRamInfoLegacy; boostRamLegacy subtracts it from a
     * later reading to get the amount freed.
     */
    int availRamMb;

    /**
     * The same snapshot for API 16 and up, written by updateRamInfo and read by boostRam; until
     * updateRamInfo has run it is 0, so the whole current free amount would count as freed.
     */
    long availRamMbLong;

    /**
     * Total RAM in kB taken from the MemTotal line of /proc/meminfo; each legacy RAM or boost pass
     * that finds the line writes it again.
     */
    int memTotalKb;

    /**
     * cpuBits stays "32-bit" unless onCreate finds "aarch64" in /proc/cpuinfo; initTelephony
     * reuses it when it writes the hardware row a second time.
     */
    String cpuBits = "32-bit", glVendor;

    private GLSurfaceView.Renderer renderer = new GlInfoRenderer(this);

    /**
     * The exit dialog in onOptionsItemSelected passes this single listener for both its positive
     * and its negative button.
     */
    DialogInterface.OnClickListener dialogClickListener = new ExitConfirmListener(this);

    /**
     * Turns each signal report into a "dBm asu" line in the signal row; initTelephony and onResume
     * register it and onPause unregisters it.
     */
    private class GsmSignalListener extends PhoneStateListener {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            try {
                // The GSM reading is in ASU, 0 to 31 on the GSM scale, with 99 as the unknown
                // marker handled next.
                int asu = signalStrength.getGsmSignalStrength();
                // 99 marks an unknown GSM value, for example on an LTE or CDMA network.
                if (asu == 99) {
                    textSignalStrengthValue.setText(getString(R.string.unKnown));
                    return;
                }
                // Standard GSM conversion, dBm = 2 * ASU - 113: 20 asu gives -73 dBm, 31 gives -51
                // and 0 gives -113.
                int dBm = asu * 2 - 113;

                String msg = null;
                super.onSignalStrengthsChanged(signalStrength);
                String ss = String.valueOf(signalStrength.getGsmSignalStrength());

                if (dBm >= -70) {
                    msg = getString(R.string.strong);
                } else if (dBm < -70 && dBm > -80) {
                    msg = getString(R.string.verygood);
                } else if (dBm <= -80 && dBm > -90) {
                    msg = getString(R.string.good);
                } else if (dBm <= -90 && dBm >= -100) {
                    msg = getString(R.string.poor);
                } else if (dBm < -100 && dBm >= -105) {
                    msg = getString(R.string.bad);
                } else if (dBm < -105) {
                    msg = getString(R.string.worst);
                }
                // Both scales are shown side by side, for example "-73 dBm  20 asu"; ss is read
                // again from the same report, so it equals asu.
                textSignalStrengthValue.setText(dBm + " dBm" + "  " + ss + " asu");
            } catch (Exception e) {
                Log.e("exception", e + "");
            }
        }
    }

    /**
     * Counts the entries that CpuDirFilter accepts under /sys/devices/system/cpu/. listFiles
     * returns null when the directory cannot be listed; the resulting NullPointerException, like
     * any other failure here, is swallowed and 1 is reported as the core count.
     */
    private int getCpuCount() {
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuDirFilter(this));
            return files.length;
        } catch (Exception e) {
        }
        return 1;
    }

    /**
     * On surface creation this renderer picks a random opaque clear colour and logs the GL
     * renderer, vendor, version and extension strings; each frame then only clears the colour
     * buffer to that colour.
     */
    static class GlRenderer implements GLSurfaceView.Renderer {
        Random random = new Random();

        @Override
        public void onDrawFrame(GL10 gl) {
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // glGetString only returns values while a GL context is current on the render thread,
            // which holds inside onSurfaceCreated.
            try {
                float r = random.nextFloat();
                float g = random.nextFloat();
                float b = random.nextFloat();
                gl.glClearColor(r, g, b, 1f);
                Log.d("GL", "GL_RENDERER = " + gl.glGetString(GL10.GL_RENDERER));
                Log.d("GL", "GL_VENDOR = " + gl.glGetString(GL10.GL_VENDOR));
                Log.d("GL", "GL_VERSION = " + gl.glGetString(GL10.GL_VERSION));
                Log.i("GL", "GL_EXTENSIONS = " + gl.glGetString(GL10.GL_EXTENSIONS));
            } catch (Exception e) {
                Log.e("exception", "" + e);
            }
        }
    }

    /**
     * Sets the roaming row to roamingyes or roamingno from isNetworkRoaming; a missing service or
     * any exception is only logged and the row keeps its previous text.
     */
    private void updateRoamingStatus() {
        try {
            TelephonyManager phoneTelephonyManager = (TelephonyManager)
                    getSystemService(TELEPHONY_SERVICE);
            boolean isRoaming = phoneTelephonyManager.isNetworkRoaming();
            if (isRoaming) {
                textRoamingValue.setText(R.string.roamingyes);
            } else {
                textRoamingValue.setText(R.string.roamingno);
            }
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    /**
     * Maps the active connection to a label. No active network, or one that is not connected,
     * gives the networknotconnected string; Wi-Fi gives "WiFi (SSID)"; mobile data gives a
     * generation and radio name from the subtype. Any other connection type, and any exception,
     * fall through to "Network Not Found".
     */
    public String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // The Wi-Fi info is read before the connection type is known, so a null WifiManager
            // throws even on mobile data and the method then returns "Network Not Found".
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork == null || !activeNetwork.isConnected()) {
                return getString(R.string.networknotconnected);
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WiFi (" + wifiInfo.getSSID() + ")";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Any subtype not listed here, including NETWORK_TYPE_UNKNOWN, ends at the default
                // label.
                switch (activeNetwork.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return "2G 1xRTT (Mobile)";
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return "2G CDMA (Mobile)";
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return "2G EDGE (Mobile)";
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return "3G  EHRDP(Mobile)";
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return "3G EVDO_0 (Mobile)";
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return "3G EVDO_A (Mobile)";
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return "3G EVDO_B (Mobile)";
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return "2G GPRS (Mobile)";
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        return "3G HSDPA (Mobile)";
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return "3G HSPA (Mobile)";
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return "3G HSPAP (Mobile)";
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return "3G HSUPA (Mobile)";
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2G IDEN (Mobile)";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G LTE (Mobile)";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return "3G UMTS (Mobile)";
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        return "Mobile Network Not Connected";
                }
            }
        } catch (Exception e) {
            Log.e("IP Address", e.toString());
        }
        return "Network Not Found";
    }

    /**
     * Fills the RAM bar and the used, total and free rows from ActivityManager.MemoryInfo, turning
     * bytes into whole MB by dividing by 1048576, which is 2 to the 20th.
     */
    public void updateRamInfo() {

        try {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

            // MemoryInfo.totalMem is only present from API 16, so API 15 and below take
            // updateRamInfoLegacy, which reads the total from /proc/meminfo instead.
            if (Build.VERSION.SDK_INT > 15) {
                activityManager.getMemoryInfo(mi);
                long availableMemoryLong = mi.availMem / 1048576L;
                // boostRam later compares a new free reading with this value, so the snapshot has
                // to be taken before any processes are killed.
                availRamMbLong = availableMemoryLong;

                long totalMemory = mi.totalMem / 1048576L;

                // Both operands are already rounded down to whole MB, so the used figure can
                // differ from the byte-exact value by less than 1 MB.
                long usedRamMemory = totalMemory - availableMemoryLong;

                ramBar = (ProgressBar) findViewById(R.id.ramBar);

                // Example: 3000 MB total and 1200 MB free give 1800 used, and 100 * 1800 / 3000 =
                // 60. The long division runs before the cast, so the fraction is already gone. A
                // total of 0 throws ArithmeticException, which is caught below.
                int percentRam = (int) (100L * usedRamMemory / totalMemory);

                // The bar is made visible on a 0 to 100 scale before the animator thread starts
                // moving it.
                ramBar.setVisibility(View.VISIBLE);
                ramBar.setMax(100);
                try {
                    // The bar counts up when the new percentage is at or above ramProgress and
                    // down otherwise, on a worker thread.
                    if (ramProgress <= percentRam) {
                        new Thread(new DetailsCountUpRunnable(this, percentRam)).start();
                    } else {
                        new Thread(new DetailsCountDownRunnable(this, percentRam)).start();
                    }
                } catch (Exception | OutOfMemoryError e) {
                    Log.e("exception", "" + e);
                } catch (Throwable throwable) {
                    Log.e("exception", "" + throwable);
                    throwable.printStackTrace();
                }

                // The text rows are written at once on this thread while the bar animation
                // continues on its own thread.
                textUsedRam.setText(usedRamMemory + " MB");
                textRamValue.setText(getString(R.string.total) + totalMemory + " MB" + "\n"
                        + getString(R.string.free) + availableMemoryLong + " MB");
            } else {
                updateRamInfoLegacy();
            }
        } catch (Exception | OutOfMemoryError e) {
            Log.e("exception", "" + e);
        } catch (Throwable throwable) {
            Log.e("exception", "" + throwable);
            throwable.printStackTrace();
        }

    }

    /**
     * Takes free memory from MemoryInfo as updateRamInfo does, but parses the total from
     * /proc/meminfo. When that file is missing, availRamMb is the only value updated and the RAM
     * row stays as it was.
     */
    public void updateRamInfoLegacy() {
        try {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            long availableMemoryLong = mi.availMem / 1048576L;
            Log.e("Available: ", availableMemoryLong + "");
            // Kept for boostRamLegacy, which measures the freed amount against it.
            availRamMb = (int) availableMemoryLong;

            File memInfoFile = new File("/proc/meminfo");
            if (memInfoFile.exists()) {
                String memInfoLine;
                String[] memTotalParts;
                try {
                    BufferedReader memInfoReader = new BufferedReader(new FileReader("/proc/meminfo"));
                    while ((memInfoLine = memInfoReader.readLine()) != null) {
                        // Example: "MemTotal:        2048000 kB" splits at " kB" into "MemTotal:
                        // 2048000"; the part after ':' with whitespace removed is "2048000", so
                        // memTotalKb becomes 2048000. If a later line also contains MemTotal, its
                        // value replaces this one.
                        if (memInfoLine.contains("MemTotal")) {
                            memTotalParts = memInfoLine.split(" kB");
                            String memTotalString = memTotalParts[0];
                            memTotalKb = Integer.parseInt(memTotalString.substring(memTotalString.indexOf(":") + 1,
                                    memTotalString.length()).replaceAll("\\s", ""));
                        }
                    }
                    // Free MB is scaled back to kB so both operands share a unit. Example: 2048000
                    // kB total and 800 MB free give 2048000 - 819200 = 1228800 kB used, shown as
                    // 1200 MB used of 2000 MB, and 1228800 * 100 / 2048000 = 60 percent below.
                    int usedMemInt = memTotalKb - (availRamMb * 1024);
                    long usedMemLong = usedMemInt / 1024L;
                    long totalMemLong = memTotalKb / 1024L;

                    ramBar = (ProgressBar) findViewById(R.id.ramBar);
                    // If no MemTotal line was ever read, memTotalKb is 0 and this throws
                    // ArithmeticException. The outer RuntimeException catch logs it, and the RAM
                    // row stays empty.
                    int percentRam = usedMemInt * 100 / memTotalKb;
                    ramBar.setVisibility(View.VISIBLE);
                    ramBar.setMax(100);
                    try {
                        // Same direction choice as in updateRamInfo, but with this path's own pair
                        // of animator runnables.
                        if (ramProgress <= percentRam) {
                            new Thread(new DetailsSecondCountUpRunnable(this, percentRam)).start();
                        } else {
                            new Thread(new CountdownTask(this, percentRam)).start();
                        }
                    } catch (Exception | OutOfMemoryError e) {
                        Log.e("exception", "" + e);
                    } catch (Throwable throwable) {
                        Log.e("exception", "" + throwable);
                        throwable.printStackTrace();
                    }
                    // The free figure is the MB snapshot itself, while the used and total figures
                    // are kB values rounded down to MB.
                    textUsedRam.setText(usedMemLong + " MB");
                    textRamValue.setText(getString(R.string.total) + totalMemLong + " MB" + "\n"
                            + getString(R.string.free) + availRamMb + " MB");

                    memInfoReader.close();
                } catch (IOException e) {
                    Log.e("exception", "" + e);
                }
            }
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }

    }

    /**
     * Fills the removable-storage and internal-storage bars and rows. A second non-null app
     * directory from getExternalFilesDirs is taken as the sign that removable storage is mounted;
     * its size is then found by matching the mount points from getRemovableMountPoints against
     * /storage, or, when none are found, by checking /mnt/extSdCard and /mnt/sdcard. The internal
     * section runs after either branch.
     */
    public void updateStorageInfo() {
        try {
            File[] files = android.support.v4.content.ContextCompat.getExternalFilesDirs(this, null);

            // Entry 0 is the primary shared storage and later entries are secondary volumes; an
            // entry is null when its volume is unavailable, so both the first and second must be
            // present.
            if (files.length > 1 && files[0] != null && files[1] != null) {
                try {
                    extBar = (ProgressBar) findViewById(R.id.extBar);
                    File mountPointsFile = new File(getRemovableMountPoints().toString());
                    // The mount point set is printed as "[...]"; an empty set means no removable card was found
                    if (!getRemovableMountPoints().toString().contains("[]")) {
                        // Each getRemovableMountPoints() call runs the mount command again.
                        String mountPoints = getRemovableMountPoints().toString();
                        // Example: "[/storage/1A2B-3C4D]" splits into "[", "storage" and
                        // "1A2B-3C4D". The "[" piece is skipped, and "1A2B-3C4D" matches
                        // /storage/1A2B-3C4D when that directory exists.
                        // Several points, as in "[/storage/A, /storage/B]", are split at ", " too.
                        String[] arraySplit = mountPoints.split("]|, ");
                        String[] partsSplit;

                        // Each piece is split at '/' and every path component is tried as a volume
                        // name under /storage. Example: "[/mnt/media_rw/1A2B-3C4D" yields "[",
                        // "mnt" and "media_rw", which are all skipped, and "1A2B-3C4D", which is
                        // tried as /storage/1A2B-3C4D.
                        for (String a : arraySplit) {
                            partsSplit = a.split("/");
                            for (String b : partsSplit) {
                                if (b.toLowerCase(Locale.US).contains("[") || b.toLowerCase(Locale.US).
                                        contains("mnt") || b.toLowerCase(Locale.US).contains("media")) {
                                    continue;
                                }
                                File fileStorage = new File("/storage");
                                File volumeDir = new File("/storage/" + b);
                                if (fileStorage.exists() && fileStorage.isDirectory()) {
                                    // listFiles returns null for a directory that cannot be read,
                                    // hence the null check; a candidate is measured only if it
                                    // equals an actual child of /storage.
                                    File[] storageFiles = fileStorage.listFiles();
                                    if (storageFiles != null && storageFiles.length > 0) {
                                        for (File file : storageFiles) {
                                            if (file.equals(volumeDir)) {
                                                StatFs statFs = new StatFs(file.getAbsolutePath());
                                                // Block size is cast to long before multiplying so
                                                // large cards do not overflow int. Example:
                                                // 4096-byte blocks with 7,800,000 total and
                                                // 2,600,000 free give 31,948,800,000 bytes total, 66
                                                // percent used, and a total shown by formatBytes as
                                                // "29.8 GB".
                                                long externalMemoryAvailableLegacy = (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
                                                long externalMemoryTotalLegacy = (long) statFs.getBlockSize() * statFs.getBlockCount();
                                                long externalMemoryUsedSDLegacy = (externalMemoryTotalLegacy) - (externalMemoryAvailableLegacy);
                                                // A zero total is treated as no usable card: the bar
                                                // is shown at 0 and the rows show sdnotfound and na.
                                                if (externalMemoryTotalLegacy > 0) {
                                                    int ringProgressLegacy = ((int) ((externalMemoryUsedSDLegacy * 100L) / externalMemoryTotalLegacy));
                                                    extBar.setVisibility(View.VISIBLE);
                                                    extBar.setMax(100);
                                                    try {
                                                        new Thread(new DetailsProgressTicker(this, ringProgressLegacy)).start();
                                                    } catch (Exception | OutOfMemoryError e) {
                                                        Log.e("exception", "" + e);
                                                    } catch (Throwable throwable) {
                                                        Log.e("exception", "" + throwable);
                                                        throwable.printStackTrace();
                                                    }
                                                    // formatBytes rejects 0, so an empty card (0 used)
                                                    // or a full one (0 free) throws here after the bar
                                                    // thread has started; the exception is caught below
                                                    // and one or both text rows are left unset.
                                                    textUsedExt.setText(formatBytes(externalMemoryUsedSDLegacy));
                                                    textExternalValue.setText(getString(R.string.total) + formatBytes(externalMemoryTotalLegacy) + "\n"
                                                            + getString(R.string.free) + formatBytes(externalMemoryAvailableLegacy));
                                                    // This break only leaves the loop over /storage; the
                                                    // outer loops continue over later components and
                                                    // mount points, so a later match can overwrite these
                                                    // rows.
                                                    break;
                                                } else {
                                                    extBar.setVisibility(View.VISIBLE);
                                                    extBar.setMax(100);
                                                    extBar.setProgress(0);
                                                    textExternalValue.setText(R.string.sdnotfound);
                                                    textPercentExt.setText(R.string.na);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Fallback when the mount scan returned an empty set: the two fixed paths
                        // are looked for among the children of /mnt.
                        File mntDir = new File("/mnt");
                        File extSdCardDir = new File("/mnt/extSdCard");
                        File sdcardDir = new File("/mnt/sdcard");
                        if (mntDir.exists() && mntDir.isDirectory()) {
                            File[] sdFiles = mntDir.listFiles();
                            if (sdFiles != null && sdFiles.length > 0) {
                                for (File file : sdFiles) {
                                    if (file.equals(extSdCardDir)) {
                                        StatFs statFs = new StatFs(file.getAbsolutePath());
                                        long externalMemoryAvailableLegacy1 = (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
                                        long externalMemoryTotalLegacy1 = (long) statFs.getBlockSize() * statFs.getBlockCount();
                                        long externalMemoryUsedSDLegacy1 = externalMemoryTotalLegacy1 - externalMemoryAvailableLegacy1;
                                        if (externalMemoryTotalLegacy1 > 0) {
                                            int ringProgressLegacy1 = (int) ((externalMemoryUsedSDLegacy1 * 100L) / externalMemoryTotalLegacy1);
                                            extBar.setVisibility(View.VISIBLE);
                                            extBar.setMax(100);
                                            try {
                                                new Thread(new DetailsAnimator(this, ringProgressLegacy1)).start();
                                            } catch (Exception | OutOfMemoryError e) {
                                                Log.e("exception", "" + e);
                                            } catch (Throwable throwable) {
                                                Log.e("exception", "" + throwable);
                                                throwable.printStackTrace();
                                            }
                                            textUsedExt.setText(formatBytes(externalMemoryUsedSDLegacy1));
                                            textExternalValue.setText(getString(R.string.total) + formatBytes(externalMemoryTotalLegacy1) + "\n"
                                                    + getString(R.string.free) + formatBytes(externalMemoryAvailableLegacy1));
                                            // Breaking here ends the /mnt scan, so an /mnt/sdcard
                                            // entry listed after /mnt/extSdCard is not measured;
                                            // one listed before it is measured first and then
                                            // overwritten.
                                            break;
                                        } else {
                                            extBar.setVisibility(View.VISIBLE);
                                            extBar.setMax(100);
                                            extBar.setProgress(0);
                                            textExternalValue.setText(R.string.sdnotfound);
                                            textPercentExt.setText(R.string.na);
                                        }
                                    } else if (file.equals(sdcardDir)) {
                                        StatFs statFs = new StatFs(file.getAbsolutePath());
                                        long externalMemoryAvailable = (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
                                        long externalMemoryTotal = (long) statFs.getBlockSize() * statFs.getBlockCount();
                                        long externalMemoryUsedSD = externalMemoryTotal - externalMemoryAvailable;
                                        if (externalMemoryTotal > 0) {
                                            int ringProgress = (int) ((externalMemoryUsedSD * 100L) / externalMemoryTotal);
                                            extBar.setVisibility(View.VISIBLE);
                                            extBar.setMax(100);
                                            try {
                                                new Thread(new DetailsActivityTicker(this, ringProgress)).start();
                                            } catch (Exception | OutOfMemoryError e) {
                                                Log.e("exception", "" + e);
                                            } catch (Throwable throwable) {
                                                Log.e("exception", "" + throwable);
                                                throwable.printStackTrace();
                                            }
                                            textUsedExt.setText(formatBytes(externalMemoryUsedSD));
                                            textExternalValue.setText(getString(R.string.total) + formatBytes(externalMemoryTotal) + "\n"
                                                    + getString(R.string.free) + formatBytes(externalMemoryAvailable));
                                        } else {
                                            extBar.setVisibility(View.VISIBLE);
                                            extBar.setMax(100);
                                            extBar.setProgress(0);
                                            textExternalValue.setText(R.string.sdnotfound);
                                            textPercentExt.setText(R.string.na);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (NullPointerException | SecurityException | IllegalArgumentException e) {
                    Log.e("exception", "" + e);
                } catch (RuntimeException e) {
                    Log.e("exception", "" + e);
                } catch (Exception e) {
                    Log.e("exception", "" + e);
                }
            } else {
                try {
                    // Without a second non-null external directory the bar is hidden and the row
                    // shows sdnotfound.
                    extBar = (ProgressBar) findViewById(R.id.extBar);
                    extBar.setVisibility(View.INVISIBLE);
                    textExternalValue.setText(R.string.sdnotfound);
                } catch (NullPointerException | SecurityException | IllegalArgumentException e) {
                    Log.e("exception", "" + e);
                } catch (RuntimeException e) {
                    Log.e("exception", "" + e);
                } catch (Exception e) {
                    Log.e("exception", "" + e);
                }
            }

 /* INTERNAL MEMORY SECTION */
            try {
                // Internal storage is measured on the data partition from
                // Environment.getDataDirectory.
                File pathInt = Environment.getDataDirectory();
                StatFs statInt = new StatFs(pathInt.getAbsolutePath());
                long blockSizeInt = statInt.getBlockSize();
                long availableBlocksInt = statInt.getAvailableBlocks();
                // getBlockCount returns int but blockSizeInt is long, so the product is computed
                // in long.
                long totalMemoryInt = statInt.getBlockCount() * blockSizeInt;
                long freeMemoryInt = availableBlocksInt * blockSizeInt;
                long usedMemoryInt = totalMemoryInt - freeMemoryInt;

                intBar = (ProgressBar) findViewById(R.id.intBar);
                // The long division runs before the result is widened to float, so usedPercentInt
                // has no fraction and the row reads like "57.0%". Example: 64 GB total and 27 GB
                // free give 100 * 37 / 64 = 57. A zero total throws ArithmeticException before any
                // bar or row changes.
                float usedPercentInt = 100L * usedMemoryInt / totalMemoryInt;
                final int ringProgressInt = (int) usedPercentInt;
                intBar.setVisibility(View.VISIBLE);
                intBar.setMax(100);

                try {
                    new Thread(new SecondaryAnimator(this, ringProgressInt)).start();
                } catch (Exception | OutOfMemoryError e) {
                    Log.e("exception", "" + e);
                } catch (Throwable throwable) {
                    Log.e("exception", "" + throwable);
                    throwable.printStackTrace();
                }
                textPercentInt.setText(usedPercentInt + "%");
                textUsedInt.setText(formatBytes(usedMemoryInt));
                textInternalValue.setText(getString(R.string.total) + formatBytes(totalMemoryInt) + "\n"
                        + getString(R.string.free) + formatBytes(freeMemoryInt));
            } catch (NullPointerException | SecurityException | IllegalArgumentException e) {
                Log.e("exception", "" + e);
            } catch (RuntimeException e) {
                Log.e("exception", "" + e);
            } catch (Exception e) {
                Log.e("exception", "" + e);
            }

        } catch (NullPointerException | SecurityException | IllegalArgumentException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    /**
     * Formats a positive byte count in the largest 1024-based unit it reaches, with one decimal in
     * the default locale's number format. Example: 1536 reaches 1024, so 1536 / 1024 = 1.5 gives
     * "1.5 KB", and 5 gives "5.0 B". Zero and negative counts throw IllegalArgumentException.
     */
    public static String formatBytes(long bytes) {
        long[] dl = {1099511627776L, 1073741824L, 1048576L, 1024L, 1L};
        String[] ds = {"TB", "GB", "MB", "KB", "B"};
        if (bytes < 1L) {
            throw new IllegalArgumentException("Invalid file size: " + bytes);
        }
        String result = null;
        // The last unit is 1 and bytes is at least 1 here, so the loop always sets result before
        // it ends.
        for (int i = 0; i < dl.length; i++) {
            if (bytes >= dl[i]) {
                double sz = dl[i] > 1L ? (double) bytes / (double) dl[i] : (double) bytes;
                result = String.format("%.1f %s", sz, ds[i]);
                break;
            }
        }
        return result;
    }

    /**
     * Asks the system to kill the background processes of each installed package that is neither
     * flagged as a system app nor this app, then calls boostRam to measure and report the change.
     * killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission; a SecurityException
     * is logged below and boostRam is then not reached.
     */
    public void killBackgroundApps() {
        try {
            final PackageManager pm = getPackageManager();
            List<ApplicationInfo> applicationList = pm.getInstalledApplications(0);
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            String ourApp = getApplicationContext().getPackageName();
            for (ApplicationInfo installedApp : applicationList) {
                // FLAG_SYSTEM has the value 1, so the mask gives 1 for system apps and 0 for the
                // rest, and only the 0 case is killed.
                if ((installedApp.flags & ApplicationInfo.FLAG_SYSTEM) != 1 &&
                        !installedApp.packageName.equals(ourApp)) {
                    activityManager.killBackgroundProcesses(installedApp.packageName);
                }
            }
            boostRam();
        } catch (Exception | OutOfMemoryError e) {
            Log.e("exception", "" + e);
        } catch (Throwable throwable) {
            Log.e("exception", "" + throwable);
            throwable.printStackTrace();
        }
    }

    /**
     * Reads free RAM again and compares it with availRamMbLong from the last updateRamInfo.
     * Example: 1200 MB before and 1350 MB now give 150 MB, which the boosted_ram dialog counts up
     * to on a worker thread; 0 or less shows the msg_boost alert instead. API 15 and below go to
     * boostRamLegacy.
     */
    public void boostRam() {
        try {
            boostProgress = 0;

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

            if (Build.VERSION.SDK_INT > 15) {
                activityManager.getMemoryInfo(mi);
                long availableMemorySecond = mi.availMem / 1048576L;

                long freedRam = availableMemorySecond - availRamMbLong;

                // The difference is narrowed to int only for the sign test; the counter thread
                // receives the long value.
                int freed = (int) freedRam;
                if (freed <= 0) {
                    new AlertDialog.Builder(this)
                            .setIcon(R.drawable.exclamation_4)
                            .setTitle(R.string.alert)
                            .setMessage(R.string.msg_boost)
                            .setPositiveButton("OK", new DetailsDialogCancelListener(this))
                            .show();
                } else {

                    final Dialog d = new Dialog(this);
                    // The platform throws if a window feature is requested after content has been
                    // set, so this call must stay ahead of setContentView.
                    d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    d.setContentView(R.layout.boosted_ram);
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // These fields are replaced on every boost, so they point to the views of the
                    // most recently created dialog.
                    textBoostedRam = (TextView) d.findViewById(R.id.textBoostedRam);
                    rateButton = (Button) d.findViewById(R.id.btnrate5);
                    laterButton = (Button) d.findViewById(R.id.btnlater);

                    try {
                        new Thread(new DetailsCounterRunnable(this, freedRam)).start();
                    } catch (Exception | OutOfMemoryError e) {
                        Log.e("exception", "" + e);
                    } catch (Throwable throwable) {
                        Log.e("exception", "" + throwable);
                        throwable.printStackTrace();
                    }

                    rateButton.setOnClickListener(new RateAndDismissListener(this, d));

                    laterButton.setOnClickListener(new DetailsDismissListener(this, d));

                    d.show();
                }
            } else {
                boostRamLegacy();
            }
        } catch (Exception | OutOfMemoryError e) {
            Log.e("exception", "" + e);
        } catch (Throwable throwable) {
            Log.e("exception", "" + throwable);
            throwable.printStackTrace();
        }
    }

    /**
     * API 15 and below: freed memory is the current free MB minus availRamMb from
     * updateRamInfoLegacy. The comparison and the dialog only run when /proc/meminfo exists and is
     * read without an IOException, and MemTotal is reread into memTotalKb on the way.
     */
    public void boostRamLegacy() {
        try {
            boostProgress = 0;

            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // Rounded down to whole MB as an int, the same form as availRamMb.
            int availableMemorySecondInt = (int) (mi.availMem / 1048576L);
            File memInfoFile = new File("/proc/meminfo");
            if (memInfoFile.exists()) {
                String memInfoLine;
                String memTotalString;
                try {
                    BufferedReader memInfoReader = new BufferedReader(new FileReader("/proc/meminfo"));
                    while ((memInfoLine = memInfoReader.readLine()) != null) {
                        if (memInfoLine.contains("MemTotal")) {
                            String[] memTotalParts = memInfoLine.split(" kB");
                            memTotalString = memTotalParts[0];
                            memTotalKb = Integer.parseInt(memTotalString.substring(memTotalString.indexOf(":") + 1, memTotalString.length()).replaceAll("\\s", ""));
                        }
                    }

                    // Example: 800 MB saved earlier and 950 MB now give 150, which is passed to
                    // the counter task as an int.
                    int freed = availableMemorySecondInt - availRamMb;

                    if (freed <= 0) {
                        new AlertDialog.Builder(this)
                                .setIcon(R.drawable.exclamation_4)
                                .setTitle(R.string.alert)
                                .setMessage(R.string.msg_boost)
                                .setPositiveButton("OK", new DetailsCancelDialogListener(this))
                                .show();
                    } else {

                        final Dialog d = new Dialog(this);
                        d.setContentView(R.layout.boosted_ram);
                        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        textBoostedRam = (TextView) d.findViewById(R.id.textBoostedRam);
                        rateButton = (Button) d.findViewById(R.id.btnrate5);
                        laterButton = (Button) d.findViewById(R.id.btnlater);

                        try {
                            new Thread(new DetailsCounterTask(this, freed)).start();
                        } catch (Exception | OutOfMemoryError e) {
                            Log.e("exception", "" + e);
                        } catch (Throwable throwable) {
                            Log.e("exception", "" + throwable);
                            throwable.printStackTrace();
                        }

                        rateButton.setOnClickListener(new DetailsConfirmListener(this, d));

                        laterButton.setOnClickListener(new DismissDialogListener(this, d));

                        d.show();
                    }
                    memInfoReader.close();
                } catch (IOException e) {
                    Log.e("exception", "" + e);
                }
            }
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    /**
     * Runs the mount command with error output merged into standard output and returns the
     * mount-point paths from lines that look like vold-managed read-write volumes with FAT, exFAT,
     * NTFS or ext file systems. The HashSet drops duplicate paths; if the command fails, the
     * output stays empty and the set prints as "[]".
     */
    public static HashSet<String> getRemovableMountPoints() {
        HashSet<String> mount = new HashSet<>();
        String mountOutput = "";
        try {
            ProcessBuilder procBuilder = new ProcessBuilder();
            procBuilder.command("mount");
            procBuilder.redirectErrorStream(true);
            Process process = procBuilder.start();
            // The process is waited for before its output is read; each chunk of up to 1024 bytes
            // is decoded on its own with the default charset and appended.
            process.waitFor();
            InputStream procIs = process.getInputStream();
            byte[] bit = new byte[1024];
            int count;

            while ((count = procIs.read(bit)) != -1) {
                mountOutput = mountOutput + new String(bit, 0, count);
            }
            procIs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (String entry : mountOutput.split("\n")) {

            // Lines that mention asec are dropped before the pattern test.
            if (entry.toLowerCase(Locale.US).contains("asec"))
                continue;

            // The case-insensitive pattern needs "vold", then one of the listed file system names,
            // then "rw", in that order anywhere in the line. Example:
            // "/dev/block/vold/public:179,129 /mnt/media_rw/1A2B-3C4D vfat rw,dirsync 0 0"
            // matches.
            if (entry.matches("(?i).*vold.*(sdfat|vfat|ntfs|exfat|fat16|fat32|ext2|ext3|ext4).*rw.*")) {
                String[] pts = entry.split(" ");
                for (String point : pts) {

                    // Only tokens that start with '/' and do not contain vold are kept, so in the
                    // example the device path is dropped and /mnt/media_rw/1A2B-3C4D is added.
                    if (!point.startsWith("/") || point.toLowerCase(Locale.US).
                            contains("vold"))
                        continue;
                    mount.add(point);
                }
            }
        }
        return mount;
    }

    /**
     * Needs telephonyManager from initTelephony and the phone-state permission. From API 23 it
     * reads slots 0 and 1 with getDeviceId(int) and shows one ID when both match, otherwise both
     * on two lines. A null first ID throws NullPointerException and a missing permission throws
     * SecurityException; both are logged and the IMEI row is left unchanged.
     */
    public void showDeviceId() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String idOne = telephonyManager.getDeviceId(0);
                String idTwo = telephonyManager.getDeviceId(1);
                if (idOne.equals(idTwo)) {
                    textImeiValue.setText(idOne);
                } else {
                    textImeiValue.setText(idOne + "\n" + idTwo);
                }
            } else {
                String deviceId = telephonyManager.getDeviceId();
                textImeiValue.setText(deviceId);
            }
        } catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
            Log.e("exception", "" + e);
        } catch (RuntimeException e) {
            Log.e("exception", "" + e);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
    }

    /**
     * Reads the battery capacity through reflection on the internal PowerProfile class, taking
     * getAveragePower("battery.capacity") as mAh. Values under 100 make the row show the
     * batteryPower string, while the toast shows the number in every case. If construction fails
     * the object stays null, invoke on that instance method throws, and neither the row nor the
     * toast appears.
     */
    public void showBatteryCapacity() {
        Object mPowerProfile_ = null;
        double batteryCapacity = 0;

        try {
            mPowerProfile_ = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class).newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // invoke returns a boxed Double, which the cast unboxes.
            batteryCapacity = (double) Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(mPowerProfile_, "battery.capacity");
            if (batteryCapacity < 100) {
                textBatteryTotalValue.setText(getString(R.string.batteryPower));
            } else {
                // %.0f rounds to a whole number, so 3000.0 appears as "3000 mAh".
                textBatteryTotalValue.setText(String.format("%.0f", +batteryCapacity) + " mAh");
            }
            Toast.makeText(DetailsActivity.this, getString(R.string.batteryCapapcity)
                    + String.format("%.0f", +batteryCapacity) + " mAh", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Everything here shares one try, so an exception in an inline step, such as a null action
     * bar, skips every later step; the helper methods called here catch their own errors.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_details);

            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeAsUpIndicator(R.drawable.back_w);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.title_activity_details));

            textPercentInt = (TextView) findViewById(R.id.textPercentInt);
            textPercentExt = (TextView) findViewById(R.id.textPercentExt);
            textInternalValue = (TextView) findViewById(R.id.textInternalValue);
            textExternalValue = (TextView) findViewById(R.id.textExternalValue);
            textRamValue = (TextView) findViewById(R.id.textRamValue);
            textPercentRam = (TextView) findViewById(R.id.textPercentRam);
            textUpTimeValue = (TextView) findViewById(R.id.textUpTimeValue);
            textNetworkTypeValue = (TextView) findViewById(R.id.textNetworkTypeValue);
            textSimIpAddress = (TextView) findViewById(R.id.textSIMIpaddress);
            textRoamingValue = (TextView) findViewById(R.id.textRoamingValue);
            textMobileMakeValue = (TextView) findViewById(R.id.textMobileMakeValue);
            textAndroidOsValue = (TextView) findViewById(R.id.textAndroidOsValue);
            textMobileOperatorValue = (TextView) findViewById(R.id.textMobileOperatorValue);
            textImeiValue = (TextView) findViewById(R.id.textImeiValue);
            textSignalStrengthValue = (TextView) findViewById(R.id.textSignalStrengthValue);
            textDataNetworkValue = (TextView) findViewById(R.id.textDataNetworkValue);
            textDataScreenSize = (TextView) findViewById(R.id.textDataScreenSize);
            textHardwareValue = (TextView) findViewById(R.id.textHardwareValue);
            textCpuCore = (TextView) findViewById(R.id.textCPUCore);
            textBatteryTotalValue = (TextView) findViewById(R.id.textBatteryTotalValue);
            textWifiBssidName = (TextView) findViewById(R.id.textWifiBssidNm);
            textWifiBssidValue = (TextView) findViewById(R.id.textWifiBssidVal);
            textWifiMacName = (TextView) findViewById(R.id.textWifiMacNm);
            textWifiMacValue = (TextView) findViewById(R.id.textWifiMacVal);
            textWifiLinkName = (TextView) findViewById(R.id.textWifiLinkNm);
            textWifiLinkValue = (TextView) findViewById(R.id.textWifiLinkVal);
            textUsedInt = (TextView) findViewById(R.id.textUsedInt);
            textUsedRam = (TextView) findViewById(R.id.textUsedRam);
            textUsedExt = (TextView) findViewById(R.id.textUsedExt);

            optimizeButton = (Button) findViewById(R.id.btnOptimize);

            bssidRow = findViewById(R.id.v14);
            linkSpeedRow = findViewById(R.id.v15);

            int coresCountCPU = getCpuCount();
            textCpuCore.setText("Cores: " + coresCountCPU);

            showBatteryCapacity();

            glView = new GLSurfaceView(this);
            glView.setRenderer(new GlRenderer());

            textMobileMakeValue.setText(Build.MANUFACTURER.toUpperCase() + ", " + Build.MODEL);

            int sdkVersion = Build.VERSION.SDK_INT;
            // API levels absent from VERSION_NAMES show "UnKnown" with the release string still
            // appended, as in "UnKnown, ver 12".
            String androidVersionName = VERSION_NAMES.containsKey(sdkVersion) ?
                    VERSION_NAMES.get(sdkVersion) : "UnKnown";
            textAndroidOsValue.setText(androidVersionName + ", ver " + Build.VERSION.RELEASE);

/* Checking for 32/64 bit */
            File fileProcFolderCpu = new File("/proc/cpuinfo");
            // The whole file is scanned, and any line containing "aarch64" switches cpuBits to
            // 64-bit; otherwise the 32-bit default stays.
            if (fileProcFolderCpu.exists()) {
                try {
                    BufferedReader bufferedReader = new BufferedReader(
                            new FileReader("/proc/cpuinfo"));
                    String cpuInfoLine;
                    while ((cpuInfoLine = bufferedReader.readLine()) != null) {
                        if (cpuInfoLine.contains("aarch64")) {
                            cpuBits = "64-bit";
                        }
                    }
                    bufferedReader.close();
                } catch (IOException e) {
                    Log.e("exception", "" + e);
                } catch (NullPointerException | SecurityException | IllegalArgumentException e) {
                    Log.e("exception", "" + e);
                } catch (RuntimeException e) {
                    Log.e("exception", "" + e);
                } catch (Exception e) {
                    Log.e("exception", "" + e);
                }
            }
            // Build.CPU_ABI, the primary ABI, goes on a second line under the board name and word
            // size.
            textHardwareValue.setText(android.os.Build.BOARD + " [" + cpuBits + "]" + "\n"
                    + Build.CPU_ABI);
/* Updating up time */
            updateTime();
/* Wifi network information */
            String networkTypeValue = getNetworkType(DetailsActivity.this);

            // When a BSSID is present, the BSSID, MAC and link-speed rows are filled and the BSSID
            // and link-speed rows made visible; with no BSSID these rows keep their layout state.
            WifiManager wifiMgrWifiValues = (WifiManager) getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfoWifiValues = wifiMgrWifiValues.getConnectionInfo();
            if (wifiInfoWifiValues.getBSSID() != null) {
                textWifiBssidName.setText(R.string.bssid);
                textWifiBssidValue.setText(wifiInfoWifiValues.getBSSID());

                bssidRow.setVisibility(View.VISIBLE);
                textWifiMacName.setText(R.string.macaddress);
                textWifiMacValue.setText(wifiInfoWifiValues.getMacAddress());

                linkSpeedRow.setVisibility(View.VISIBLE);
                textWifiLinkName.setText(R.string.linkspeed);
                textWifiLinkValue.setText(Integer.toString(wifiInfoWifiValues.getLinkSpeed()) + " Mbps");
            }

            textNetworkTypeValue.setText(networkTypeValue);

            // This replaces the MAC text set from WifiInfo above with the address
            // NetworkAddressHelper gives for wlan0, whether or not Wi-Fi is connected.
            textWifiMacValue.setText(NetworkAddressHelper.getMacAddress("wlan0"));

            // true asks for the IPv4 address and false for IPv6; both go into the same row on
            // separate lines.
            String ipv4Address = NetworkAddressHelper.getIpAddress(true);
            textSimIpAddress.setText(ipv4Address + " (IPv4)");
            String ipv6Address = NetworkAddressHelper.getIpAddress(false);
            textSimIpAddress.append("\n" + ipv6Address + " (IPv6)");

            updateRoamingStatus();

            // The first uptime tick comes one second after creation; DetailsTickRunnable keeps the
            // row current from then on.
            uptimeHandler.postDelayed(new DetailsTickRunnable(this), 1000);

            // Both need the views bound above, and updateRamInfo also stores the free-memory
            // snapshot that boostRam later compares against.
            updateRamInfo();
            updateStorageInfo();

            showScreenInfo(DetailsActivity.this);

            optimizeButton.setOnClickListener(new DetailsButtonListener(this));
        } catch (Exception | OutOfMemoryError e) {
            Log.e("exception", "" + e);
        } catch (Throwable throwable) {
            Log.e("exception", "" + throwable);
            throwable.printStackTrace();
        }
    }

    /**
     * Builds the screen row: diagonal size in inches, width x height in pixels, density and
     * refresh rate. Example: a real size of 1080 x 1920 at 400 dpi on both axes gives 2.7 and 4.8
     * inches, and sqrt(7.29 + 23.04) shows as 5.5 inches.
     */
    private void showScreenInfo(Context context) {
        try {
            float screenRefreshRate;
            int screenWidth;
            int screenHeight;

            WindowManager windowManager = ((Activity) context).getWindowManager();
            Display display = windowManager.getDefaultDisplay();

            screenRefreshRate = display.getRefreshRate();
            DisplayMetrics screenMetrics = new DisplayMetrics();
            display.getMetrics(screenMetrics);
            screenWidth = screenMetrics.widthPixels;
            screenHeight = screenMetrics.heightPixels;

            // getRealSize only exists from API 17, so it is found by reflection. When present, its
            // full panel size, which can include system bars that the metrics leave out, replaces
            // the metrics size for the inch figure; the pixel figure shown still comes from the
            // metrics read below.
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class)
                        .invoke(display, realSize);
                screenWidth = realSize.x;
                screenHeight = realSize.y;
            } catch (Exception e) {
                // getRealSize unavailable: keep the size from the display metrics
            }

            try {

                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);

                int w = displayMetrics.widthPixels;
                int h = displayMetrics.heightPixels;
                int d = displayMetrics.densityDpi;

                // Pixels divided by the physical dots per inch on each axis give inches, and the
                // diagonal is the square root of the sum of their squares.
                float wi = screenWidth / displayMetrics.xdpi;
                float hi = screenHeight / displayMetrics.ydpi;
                double x = Math.pow(wi, 2);
                double y = Math.pow(hi, 2);
                double screenInches = Math.sqrt(x + y);

                textDataScreenSize.setText(String.format("%.1f", screenInches) +
                        getString(R.string.inch) + ",\n" + w + " x " + h +
                        " pixels" + "\n" + getString(R.string.density) + d + " dpi," +
                        "\n" + getString(R.string.refresh) + String.format("%.1f",
                        screenRefreshRate) + " Hz");

            } catch (SecurityException | NullPointerException e) {
                Log.e("exception", e + "");
            } catch (RuntimeException e) {
                Log.e("exception", e + "");
            } catch (Exception e) {
                Log.e("exception", e + "");
            }
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    /**
     * Shows the time since boot as days, hours, minutes and seconds. onCreate calls it once and
     * DetailsTickRunnable every second after that.
     */
    void updateTime() {
        // elapsedRealtime counts from boot including deep sleep. Example: 93,784 seconds divided
        // by 60, 60 and 24 in turn gives 1 day, 2 hours, 3 minutes and 4 seconds.
        long uptimeMillis = SystemClock.elapsedRealtime();
        int seconds = (int) (uptimeMillis / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;
        int hours = minutes / 60;
        minutes = minutes % 60;
        int day = hours / 24;
        hours = hours % 24;

        textUpTimeValue.setText(day + getString(R.string.days) + hours +
                getString(R.string.hours) + minutes + getString(R.string.minutes) +
                seconds + getString(R.string.seconds));
    }

    /**
     * Starts the given activity and then calls this class's finish, which adds the slide-out
     * transition.
     */
    void launchAndFinish(Class clazz) {
        Intent navigationIntent = new Intent();
        navigationIntent.setClass(this, clazz);
        startActivity(navigationIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is replaced, since super.onBackPressed is not called: the user
        // is sent to FirstActivity and this activity is finished.
        launchAndFinish(FirstActivity.class);
        super.finish();
    }

    /**
     * From API 23 the phone-state permission is checked at run time. If it is granted the
     * telephony rows are filled at once; otherwise a dialog explains the request, its OK button
     * hands the list to RequestPermissionsClickListener and Cancel uses
     * NavigateFirstDialogClickListener. Below API 23 the permission is granted at install, so the
     * rows are filled directly. This runs on every start, so the telephony setup repeats whenever
     * the activity comes back.
     */
    @Override
    protected void onStart() {
        try {
            super.onStart();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasPhoneStatePermission = checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE);

                List<String> permissions = new ArrayList<>();
                if (hasPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(android.Manifest.permission.READ_PHONE_STATE);
                } else {
                    initTelephony();
                    showDeviceId();
                }

                if (!permissions.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Permission Needed")
                            .setMessage("Please click on ALLOW on coming screens to view the details.")
                            .setPositiveButton(android.R.string.ok, new RequestPermissionsClickListener(this, permissions))
                            .setNegativeButton(android.R.string.cancel, new NavigateFirstDialogClickListener(this));
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else {
                initTelephony();
                showDeviceId();
            }
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    /**
     * Only request code 1 is handled here, and each granted entry runs initTelephony and
     * showDeviceId; other codes go to the superclass. An empty permissions array, as the platform
     * passes when a request is interrupted, runs nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            switch (requestCode) {
                case 1:
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            initTelephony();
                            showDeviceId();
                            System.out.println("Permissions --> Permission Granted: " + permissions[i]);
                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            System.out.println("Permissions --> Permission Denied: " + permissions[i]);
                        }
                    }
                    break;
                default:
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    /**
     * Creates the signal listener, fills the number, operator and hardware rows, then starts
     * listening. A null operator name takes the NullPointerException path, which shows nosim and
     * unknown, and listen is never reached.
     */
    public void initTelephony() {
        try {
            signalStrengthListener = new GsmSignalListener();
            telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);

            // getLine1Number needs the phone-state permission; without it a SecurityException is
            // logged and the operator row and listener are not set up.
            String phoneNum = telephonyManager.getLine1Number();
            // An empty or unavailable (null) number falls back to the account lookup.
            if (phoneNum == null || phoneNum.equals("")) {
                loadViberAccountNumber();
            } else {
                textDataNetworkValue.setText(phoneNum);
            }

            String simOperator = telephonyManager.getNetworkOperatorName();
            textMobileOperatorValue.setText(simOperator.toUpperCase());

            telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

            // The hardware row is written again with the same text onCreate gave it.
            textHardwareValue.setText(android.os.Build.BOARD + " [" + cpuBits + "]" + "\n"
                    + Build.CPU_ABI);
        } catch (NullPointerException e) {
            Log.e("Viber Err:", e + "");
            textMobileOperatorValue.setText(getString(R.string.nosim));
            textDataNetworkValue.setText(getString(R.string.unKnown));
        } catch (SecurityException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    /**
     * Stops signal updates while the screen is not in front by listening with LISTEN_NONE; if
     * initTelephony has not run, telephonyManager is null and the NullPointerException is only
     * logged.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_NONE);
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    /**
     * Registers the signal listener again; on first start this follows onStart, and without the
     * permission telephonyManager is still null, so only a log entry results.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    /**
     * Fallback for the phone number row: scans every account visible to this app for the account
     * type compared below and shows the name of the last match, or unKnown when none matches.
     */
    private void loadViberAccountNumber() {
        try {
            textDataNetworkValue = (TextView) findViewById(R.id.textDataNetworkValue);

            String possibleEmail = "";

            Account[] accounts = AccountManager.get(DetailsActivity.this).getAccounts();

            for (Account account : accounts) {
                if (account.type.equals("com.viber.voip")) {
                    possibleEmail = account.name;
                }
            }

            if (possibleEmail.equals("")) {
                textDataNetworkValue.setText(getString(R.string.unKnown));
            } else {
                textDataNetworkValue.setText(possibleEmail);
            }
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    /**
     * Keys are API levels and values are the release names shown in the OS row; levels not in the
     * map fall back to "UnKnown" in onCreate, and each minor release shares its major release's
     * name from N on.
     */
    private static Map<Integer, String> VERSION_NAMES = new HashMap<Integer, String>();

    static {
        VERSION_NAMES.put(Build.VERSION_CODES.GINGERBREAD, "Gingerbread");
        VERSION_NAMES.put(Build.VERSION_CODES.GINGERBREAD_MR1, "Gingerbread_MR1");
        VERSION_NAMES.put(Build.VERSION_CODES.HONEYCOMB, "Honeycomb");
        VERSION_NAMES.put(Build.VERSION_CODES.HONEYCOMB_MR1, "Honeycomb_MR1");
        VERSION_NAMES.put(Build.VERSION_CODES.HONEYCOMB_MR2, "Honeycomb_MR2");
        VERSION_NAMES.put(Build.VERSION_CODES.ICE_CREAM_SANDWICH, "IceCreamSandwich");
        VERSION_NAMES.put(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1, "IceCreamSandwich_MR1");
        VERSION_NAMES.put(Build.VERSION_CODES.JELLY_BEAN, "Jelly Bean");
        VERSION_NAMES.put(Build.VERSION_CODES.JELLY_BEAN_MR1, "Jelly Bean_MR1");
        VERSION_NAMES.put(Build.VERSION_CODES.JELLY_BEAN_MR2, "Jelly Bean_MR2");
        VERSION_NAMES.put(Build.VERSION_CODES.KITKAT, "KitKat");
        VERSION_NAMES.put(Build.VERSION_CODES.KITKAT_WATCH, "KitKat_Watch");
        VERSION_NAMES.put(Build.VERSION_CODES.LOLLIPOP, "Lollipop");
        VERSION_NAMES.put(Build.VERSION_CODES.LOLLIPOP_MR1, "Lollipop_MR1");
        VERSION_NAMES.put(Build.VERSION_CODES.M, "Marshmallow");
        VERSION_NAMES.put(Build.VERSION_CODES.N, "Nougat");
        VERSION_NAMES.put(Build.VERSION_CODES.N_MR1, "Nougat");
        VERSION_NAMES.put(Build.VERSION_CODES.O, "Oreo");
        VERSION_NAMES.put(Build.VERSION_CODES.O_MR1, "Oreo");
        VERSION_NAMES.put(Build.VERSION_CODES.P, "Pie");
        VERSION_NAMES.put(Build.VERSION_CODES.Q, "Android Q");
        VERSION_NAMES.put(30, "Android R");
    }

/* Finish with a slide-out transition */
    @Override
    public void finish() {
        // Each finish() call made through this class, including the one in launchAndFinish, sets
        // the slide-right pending transition first; calls to super.finish() elsewhere do not run
        // this method and get no such transition.
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }

/* Options Menu section */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each item is found by id in menu_first and given its icon in code; there is no catch
        // here, so an id missing from that menu would throw NullPointerException.
        getMenuInflater().inflate(R.menu.menu_first, menu);

        MenuItem startMenuItemReport = menu.findItem(R.id.action_report);
        startMenuItemReport.setIcon(R.drawable.report_5);
        MenuItem startMenuItemRating = menu.findItem(R.id.action_rateapp);
        startMenuItemRating.setIcon(R.drawable.star_3);
        MenuItem startMenuItemSettings = menu.findItem(R.id.menu_settings);
        startMenuItemSettings.setIcon(R.drawable.settings_icon_3);
        MenuItem startMenuItemFb = menu.findItem(R.id.action_fb);
        startMenuItemFb.setIcon(R.drawable.fo_logo);
        MenuItem startMenuItemWhatsApp = menu.findItem(R.id.action_whatsapp);
        startMenuItemWhatsApp.setIcon(R.drawable.ws);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Navigation items start their target and close this activity with super.finish(), which
        // bypasses the finish override above. From API 16 the start passes
        // ActivityOptions.makeCustomAnimation for a slide-in-left; below that a plain
        // startActivity is used. If the animated start throws, the error is logged and this
        // activity stays open.
        switch (id) {
            case R.id.menu_settings:
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        startActivity(new Intent(this, OptionActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    startActivity(new Intent(this, OptionActivity.class));
                    super.finish();
                }
                return true;

            case R.id.menu_about:
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        startActivity(new Intent(this, AboutActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    startActivity(new Intent(this, AboutActivity.class));
                    super.finish();
                }
                return true;

            case R.id.menu_report:
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        startActivity(new Intent(this, ReportActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    startActivity(new Intent(this, ReportActivity.class));
                    super.finish();
                }
                return true;

            case R.id.action_report:
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        startActivity(new Intent(this, ReportActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    startActivity(new Intent(this, ReportActivity.class));
                    super.finish();
                }
                return true;

            case R.id.menu_language:
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        startActivity(new Intent(this, LocaleActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    startActivity(new Intent(this, LocaleActivity.class));
                    super.finish();
                }
                return true;

            case R.id.menu_more_app:
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        startActivity(new Intent(this, MoreActivity.class), ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    startActivity(new Intent(this, MoreActivity.class));
                    super.finish();
                }
                return true;

            // The rating item and the two sharing items are handed to AppDialogHelper with this
            // activity as context, and this activity stays open.
            case R.id.action_rateapp:
                AppDialogHelper.rateApp(this);
                return true;

            case R.id.action_fb:
                AppDialogHelper.openFacebookPage(this);
                return true;

            case R.id.action_whatsapp:
                AppDialogHelper.shareOnWhatsApp(this);
                return true;

            case R.id.menu_exit:
                // The dialog is only shown here and true is returned at once; dialogClickListener
                // acts later when one of the two buttons is pressed.
                new AlertDialog.Builder(DetailsActivity.this)
                        .setMessage(getString(R.string.exitSure))
                        .setPositiveButton(getString(R.string.btnOk), dialogClickListener)
                        .setNegativeButton(getString(R.string.btnCancel), dialogClickListener).show();
                return true;

            case android.R.id.home:
                // The action-bar up arrow behaves like back: FirstActivity is started and this
                // activity finished, with the slide-out transition coming from launchAndFinish's
                // own finish call.
                launchAndFinish(FirstActivity.class);
                super.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
