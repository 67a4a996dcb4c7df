/*
 * Stand-in for AndroidX core's EdgeEffectCompat from API 31: the platform EdgeEffect's stretch
 * distance and distance-consuming pull.
 */
package p0;

import android.widget.EdgeEffect;

public final class e_2 {
    public static float b(EdgeEffect edgeEffect) {
        return edgeEffect.getDistance();
    }

    public static float c(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        return edgeEffect.onPullDistance(deltaDistance, displacement);
    }
}
