/*
 * Binds a list of installed-application records to list rows. Each row shows the app's label,
 * package name, icon, and APK file size with its version, and its row and clear-cache clicks go to
 * their listeners. The list given to the constructor is kept by reference, and getCount, getItem
 * and getView read it, so a null list gives zero rows. formatSize turns a byte count into a
 * one-decimal string in the largest unit not above it. formatSizeUnit does the division and
 * formatting.
 */
package com.jaldenia.batterysaverpluspro;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;

public class AppListAdapter extends ArrayAdapter<ApplicationInfo> {

  /**
   * The same list passed to the super constructor; the overrides below read this field directly.
   */
  private List<ApplicationInfo> apps = null;
  Context context;
  PackageManager packageManager;
  /**
   * Holds the version of the row most recently bound by getView; each call overwrites it.
   */
  String appVersion;

  public AppListAdapter(Context paramContext, int paramInt, List<ApplicationInfo> paramList) {
    super(paramContext, paramInt, paramList);
    this.context = paramContext;
    this.apps = paramList;
    this.packageManager = paramContext.getPackageManager();
  }

  public static String formatSize(long byteCount) {
    long[] unitSizes = new long[5];
    unitSizes[0] = 1099511627776L;
    unitSizes[1] = 1073741824L;
    unitSizes[2] = 1048576L;
    unitSizes[3] = 1024L;
    unitSizes[4] = 1L;
    String[] unitNames = new String[5];
    unitNames[0] = "TB";
    unitNames[1] = "GB";
    unitNames[2] = "MB";
    unitNames[3] = "KB";
    unitNames[4] = "B";
    String str = null;
    // Counts below one byte, zero or negative, become 0.0 B here. The loop then matches no unit,
    // since every unit is at least 1, so this value is returned.
    if (byteCount < 1L) {
      try {
        str = formatSizeUnit(0L, unitSizes[4], unitNames[4]);
      } catch (IllegalArgumentException ex) {
        Log.e("Invalid file size: ", "" + byteCount);
      }
    }

    // Units are checked largest first, so the first match is the largest unit not above byteCount;
    // for example, 1536 first matches KB at index 3 and gives 1.5 KB.
    for (int i = 0; i < 5; i++) {
      if (byteCount >= unitSizes[i]) {
        str = formatSizeUnit(byteCount, unitSizes[i], unitNames[i]);
        break;
      }
    }
    return str;
  }

  private static String formatSizeUnit(long size, long unit, String type) {
    double d;
    // Only the byte unit skips division, and the value is still printed with one decimal, so 512
    // becomes 512.0 B.
    if (unit > 1L) {
      d = (double) size / unit;
    } else {
      d = size;
    }
    // String.format uses the default locale, so the decimal mark may be a comma.
    return String.format("%.1f %s", d, type);
  }

  @Override
  public int getCount() {
    if (this.apps != null) {
      return this.apps.size();
    }
    return 0;
  }

  @Override
  public ApplicationInfo getItem(int paramInt) {
    if (this.apps != null) {
      return this.apps.get(paramInt);
    }
    return null;
  }

  @Override
  public long getItemId(int paramInt) {
    // The position doubles as the row id.
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    ApplicationInfo localApplicationInfo;
    long length;

    // Reuses a recycled row when the list view supplies one; otherwise it inflates a fresh row
    // with no parent.
    if (paramView == null) {
      paramView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.snippet_list_row, null);
    }
    localApplicationInfo = this.apps.get(paramInt);
    // Size is the length of the file at publicSourceDir; File.length returns 0 for a missing file,
    // which formatSize shows as 0.0 B.
    length = new File(localApplicationInfo.publicSourceDir).length();
    try {
      if (localApplicationInfo != null) {
        LinearLayout rowLayout = (LinearLayout) paramView.findViewById(R.id.linearLayout2);
        TextView nameText = (TextView) paramView.findViewById(R.id.app_name);
        TextView packageText = (TextView) paramView.findViewById(R.id.app_paackage);
        ImageView iconView = (ImageView) paramView.findViewById(R.id.app_icon);
        Button clearCacheButton = (Button) paramView.findViewById(R.id.btnClearCache);
        TextView sizeText = (TextView) paramView.findViewById(R.id.app_size);
        // If the package is not found, the row is still bound with an empty version.
        try {
          appVersion = this.packageManager.getPackageInfo(localApplicationInfo.packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
          appVersion = "";
          Log.e("exception", e + "");
        }
        nameText.setText(localApplicationInfo.loadLabel(this.packageManager));
        packageText.setText(localApplicationInfo.packageName);
        iconView.setImageDrawable(localApplicationInfo.loadIcon(this.packageManager));
        sizeText.setText(formatSize(length) + " | " + appVersion);
        // Every bind attaches new listeners that hold this row's ApplicationInfo, so a recycled
        // row does not keep the previous app's handlers.
        rowLayout.setOnClickListener(new AppInfoClickListener(this, localApplicationInfo));
        clearCacheButton.setOnClickListener(new ClearCacheClickListener(this, localApplicationInfo));
      }
    } catch (SecurityException | NullPointerException e) {
      Log.e("exception", e + "");
    } catch (RuntimeException ex) {
      Log.e("exception", ex + "");
    } catch (Exception ex) {
      Log.e("exception", ex + "");
    }
    return paramView;
  }
}
