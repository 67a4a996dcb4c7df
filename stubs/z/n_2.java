/*
 * Stand-in for AndroidX core's ResourcesCompat: the per-thread TypedValue (a), the ColorStateList
 * cache (b_2, guarded by c) with its store call.
 */
package z;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class n_2 {
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
    public static final WeakHashMap<l_2, SparseArray<k_2>> b_2 = new WeakHashMap<>(0);
    public static final Object c = new Object();

    public static void a(l_2 key, int id, ColorStateList value, Resources.Theme theme) {
        synchronized (c) {
            SparseArray<k_2> entries = b_2.get(key);
            if (entries == null) {
                entries = new SparseArray<>();
                b_2.put(key, entries);
            }
            entries.append(id, new k_2(value, key.a.getConfiguration(), theme));
        }
    }
}
