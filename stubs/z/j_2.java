/*
 * Stand-in for AndroidX core's ResourcesCompat (API 23 call): a themed ColorStateList resource.
 */
package z;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class j_2 {
    public static ColorStateList b(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }
}
