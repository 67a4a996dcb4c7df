/*
 * Stand-in for AndroidX core's ResourcesCompat, of which UiHelper uses only the ColorStateList
 * cache: the per-thread TypedValue, the cache keyed by (Resources, Theme) pairs, the lock that
 * guards it, and the call that stores a list with the configuration it was made under.
 */
package androidx.core.content.res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

public final class ResourcesCompat {
    public static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();
    public static final WeakHashMap<ColorStateListCacheKey, SparseArray<ColorStateListCacheEntry>> colorStateCaches = new WeakHashMap<>(0);
    public static final Object colorStateCacheLock = new Object();

    public static void addColorStateListToCache(ColorStateListCacheKey key, int id, ColorStateList value, Resources.Theme theme) {
        synchronized (colorStateCacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = colorStateCaches.get(key);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateCaches.put(key, entries);
            }
            entries.append(id, new ColorStateListCacheEntry(value, key.resources.getConfiguration(), theme));
        }
    }

    /** A (Resources, Theme) pair. */
    public static final class ColorStateListCacheKey {
        public final Resources resources;
        public final Resources.Theme theme;

        public ColorStateListCacheKey(Resources resources, Resources.Theme theme) {
            this.resources = resources;
            this.theme = theme;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ColorStateListCacheKey && resources.equals(((ColorStateListCacheKey) o).resources)
                    && Objects.equals(theme, ((ColorStateListCacheKey) o).theme);
        }

        @Override
        public int hashCode() {
            return Objects.hash(resources, theme);
        }
    }

    /** A cached list with the configuration it was made under and its theme's hash (0 for no theme). */
    public static final class ColorStateListCacheEntry {
        public final ColorStateList value;
        public final Configuration configuration;
        public final int themeHash;

        public ColorStateListCacheEntry(ColorStateList value, Configuration configuration, Resources.Theme theme) {
            this.value = value;
            this.configuration = configuration;
            this.themeHash = theme == null ? 0 : theme.hashCode();
        }
    }
}
