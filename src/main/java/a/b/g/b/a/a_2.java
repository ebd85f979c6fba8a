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

public final class a_2 {
    private static final ThreadLocal<TypedValue> a_4 = new ThreadLocal();
    private static final WeakHashMap<Context, SparseArray<a_3>> b = new WeakHashMap(0);
    private static final Object c = new Object();

    /**
     * From API 23 the platform resolves the list itself. Below that, a matching cache entry is
     * used first, then a freshly inflated list is cached. If inflation gives null, the call in the
     * else branch handles it and its result is not cached.
     */
    public static ColorStateList a(Context context, int resourceId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resourceId);
        }
        ColorStateList resourceInflated;
        ColorStateList cachedColorStateList = c(context, resourceId);
        if (cachedColorStateList != null) {
            return cachedColorStateList;
        }
        cachedColorStateList = d(context, resourceId);
        if (cachedColorStateList != null) {
            a(context, resourceId, cachedColorStateList);
            resourceInflated = cachedColorStateList;
        } else {
            resourceInflated = android.support.v4.content.ContextCompat.getColorStateList(context, resourceId);
        }
        return resourceInflated;
    }

    /**
     * Reuses one TypedValue per thread so lookups don't allocate. Its contents hold only until the
     * next call on the same thread.
     */
    private static TypedValue a() {
        TypedValue tv = a_4.get();
        if (tv != null) {
            return tv;
        }
        tv = new TypedValue();
        a_4.set(tv);
        return tv;
    }

    /**
     * Stores the configuration current at insert time with the list, so a later configuration
     * change makes the entry stale. Guarded by c, like the lookup.
     */
    private static void a(Context context, int resId, ColorStateList value) {
        synchronized (c) {
            SparseArray<a_3> entries = b.get(context);
            if (entries == null) {
                entries = new SparseArray();
                b.put(context, entries);
            }
            entries.append(resId, new a_3(value, context.getResources().getConfiguration()));
        }
    }

    public static Drawable b(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    /**
     * Returns the cached list only if its configuration equals the current one. A stale entry is
     * removed, and null is returned for it as for a missing one.
     */
    private static ColorStateList c(Context context, int resId) {
        synchronized (c) {
            SparseArray<a_3> entries = b.get(context);
            if (!(entries == null || entries.size() <= 0 || entries.get(resId) == null)) {
                if (entries.get(resId).b.equals(context.getResources().getConfiguration())) {
                    ColorStateList colorStateList = entries.get(resId).a;
                    return colorStateList;
                }
                entries.remove(resId);
            }
        }
        return null;
    }

    private static ColorStateList d(Context context, int resId) {
        // A plain color value has no XML to parse, so null sends the caller to its fallback.
        if (e(context, resId)) {
            return null;
        }
        Resources r = context.getResources();
        XmlResourceParser parser = r.getXml(resId);
        try {
            return android.support.v4.content.res.ColorStateListInflaterCompat.createFromXml(r, parser, context.getTheme());
        } catch (Exception e) {
            // Any parse failure yields null, so the caller falls back instead of failing.
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }

    /**
     * The true argument follows references, so this checks the final resolved value.
     */
    private static boolean e(Context context, int resId) {
        Resources r = context.getResources();
        TypedValue value = a();
        r.getValue(resId, value, true);
        // 28..31 are the color int value types
        return value.type >= 28 && value.type <= 31;
    }

    /**
     * Cache entry pairing a list with the configuration it was inflated under.
     */
    private static class a_3 {
        final Configuration b;
        final ColorStateList a;

        a_3(ColorStateList value, Configuration config) {
            this.a = value;
            this.b = config;
        }
    }
}
