/*
 * Stand-in for Material's theme attribute resolver: looks an attribute up in the context's theme.
 */
package a0;

import android.content.Context;
import android.util.TypedValue;

public final class h_2 {
    /** The resolved value, or null when the theme does not set the attribute. */
    public static TypedValue h0(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** Like h0, but a missing attribute throws, naming the class that needs it. */
    public static TypedValue l0(Context context, int attr, String className) {
        TypedValue value = h0(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(className + " requires a value for the "
                    + context.getResources().getResourceName(attr) + " attribute to be set in your app theme.");
        }
        return value;
    }
}
