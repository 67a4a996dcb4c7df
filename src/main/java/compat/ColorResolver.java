/*
 * Resolves a colour resource against the context's current configuration, so the values-night
 * set applies in dark mode.
 */
package compat;

import android.content.Context;

public abstract class ColorResolver {

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
