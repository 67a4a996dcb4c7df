/*
 * Stand-in for AndroidX core's EdgeEffectCompat before API 31: a pull on the platform EdgeEffect.
 */
package p0;

import android.widget.EdgeEffect;

public final class d_2 {
    public static void a(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
