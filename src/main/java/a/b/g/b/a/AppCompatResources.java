/*
 * Resolves ColorStateList and Drawable resources by ID. From API 23 color lists come straight from
 * the Context. Below that, getColorStateList checks a per-Context cache first, then inflates the
 * resource XML against the Context's theme and caches the result. It falls back to ContextCompat
 * when the resource is a plain color or inflation fails. Cache entries carry the Configuration
 * they were built under and are dropped on lookup once it no longer matches; the cache map is
 * weakly keyed on Context and guarded by one lock.
 */
package a.b.g.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class AppCompatResources {
    /**
     * One reusable TypedValue per thread, so isColorInt allocates nothing per lookup; the next
     * call on the same thread overwrites what it holds.
     */
    private static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal();
    /**
     * Weakly keyed by Context, so a Context's whole resource-id map goes away once nothing else
     * holds that Context.
     */
    private static final WeakHashMap<Context, SparseArray<ColorStateListCacheItem>> sColorStateCaches = new WeakHashMap(0);
    private static final Object sColorStateCacheLock = new Object();

    public static ColorStateList getColorStateList(Context context, int resourceId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resourceId);
        }
        ColorStateList resourceInflated;
        ColorStateList cachedColorStateList = getCachedColorStateList(context, resourceId);
        if (cachedColorStateList != null) {
            return cachedColorStateList;
        }
        // inflateColorStateList returns null for a plain color and for a failed inflation; neither
        // case is cached, so each later call checks again and falls back again.
        cachedColorStateList = inflateColorStateList(context, resourceId);
        if (cachedColorStateList != null) {
            addColorStateListToCache(context, resourceId, cachedColorStateList);
            resourceInflated = cachedColorStateList;
        } else {
            resourceInflated = android.support.v4.content.ContextCompat.getColorStateList(context, resourceId);
        }
        return resourceInflated;
    }

    private static TypedValue getTypedValue() {
        TypedValue tv = TL_TYPED_VALUE.get();
        if (tv != null) {
            return tv;
        }
        tv = new TypedValue();
        TL_TYPED_VALUE.set(tv);
        return tv;
    }

    /**
     * Stores the configuration current at insert time with the list, so a later configuration
     * change makes the entry stale. Guarded by sColorStateCacheLock, like the lookup.
     */
    private static void addColorStateListToCache(Context context, int resId, ColorStateList value) {
        synchronized (sColorStateCacheLock) {
            SparseArray<ColorStateListCacheItem> entries = sColorStateCaches.get(context);
            if (entries == null) {
                entries = new SparseArray();
                sColorStateCaches.put(context, entries);
            }
            // If resId is already present, as when two threads both miss and inflate at once,
            // append replaces the earlier entry with this one.
            entries.append(resId, new ColorStateListCacheItem(value, context.getResources().getConfiguration()));
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (sColorStateCacheLock) {
            SparseArray<ColorStateListCacheItem> entries = sColorStateCaches.get(context);
            if (!(entries == null || entries.size() <= 0 || entries.get(resId) == null)) {
                // A change to the configuration, such as orientation or locale, makes the stored
                // entry unequal; it is removed here and the caller inflates a fresh one.
                if (entries.get(resId).configuration.equals(context.getResources().getConfiguration())) {
                    return entries.get(resId).value;
                }
                entries.remove(resId);
            }
        }
        return null;
    }

    private static ColorStateList inflateColorStateList(Context context, int resId) {
        // A plain color value has no XML to parse; returning null hands it to ContextCompat in
        // getColorStateList.
        if (isColorInt(context, resId)) {
            return null;
        }
        Resources r = context.getResources();
        XmlResourceParser parser = r.getXml(resId);
        try {
            // Any exception from parsing is logged and turned into null, so the caller uses the
            // ContextCompat fallback.
            return android.support.v4.content.res.ColorStateListInflaterCompat.createFromXml(r, parser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }

    private static boolean isColorInt(Context context, int resId) {
        Resources r = context.getResources();
        TypedValue value = getTypedValue();
        // resolveRefs true follows references to the final value, so an alias that ends at a color
        // int also counts as a color.
        r.getValue(resId, value, true);
        // 28..31 are the color int value types
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    private static class ColorStateListCacheItem {
        final Configuration configuration;
        final ColorStateList value;

        ColorStateListCacheItem(ColorStateList value, Configuration config) {
            this.value = value;
            this.configuration = config;
        }
    }
}
