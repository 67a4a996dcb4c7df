/*
 * Stand-in for AndroidX core's ColorUtils: the per-thread XYZ scratch array, source-over
 * compositing of two colours and replacing a colour's alpha, built on android.graphics.Color.
 */
package androidx.core.graphics;

import android.graphics.Color;

public final class ColorUtils {
    public static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    /** Draws fg over bg (source-over alpha compositing). */
    public static int compositeColors(int fg, int bg) {
        int fa = Color.alpha(fg), ba = Color.alpha(bg);
        int out = 255 - (255 - ba) * (255 - fa) / 255;
        return Color.argb(out, mix(Color.red(fg), fa, Color.red(bg), ba, out),
                mix(Color.green(fg), fa, Color.green(bg), ba, out), mix(Color.blue(fg), fa, Color.blue(bg), ba, out));
    }

    private static int mix(int fc, int fa, int bc, int ba, int out) {
        return out == 0 ? 0 : (255 * fc * fa + bc * ba * (255 - fa)) / (out * 255);
    }

    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) throw new IllegalArgumentException("alpha must be between 0 and 255.");
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
