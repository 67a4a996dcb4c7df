/*
 * Stand-in for AndroidX core's ResourcesCompat.ColorStateListCacheEntry: a cached list with the
 * configuration it was made under and its theme's hash (0 for no theme).
 */
package z;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class k_2 {
    public final ColorStateList a;
    public final Configuration b;
    public final int c;

    public k_2(ColorStateList value, Configuration configuration, Resources.Theme theme) {
        this.a = value;
        this.b = configuration;
        this.c = theme == null ? 0 : theme.hashCode();
    }
}
