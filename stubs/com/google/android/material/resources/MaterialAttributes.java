/*
 * Stand-in for Material's MaterialAttributes: looks an attribute up in the context's theme.
 */
package com.google.android.material.resources;

import android.content.Context;
import android.util.TypedValue;

public final class MaterialAttributes {
    /** The resolved value, or null when the theme does not set the attribute. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** Like resolve, but a missing attribute throws, naming the class that needs it. */
    public static TypedValue resolveOrThrow(Context context, int attr, String className) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(className + " requires a value for the "
                    + context.getResources().getResourceName(attr) + " attribute to be set in your app theme.");
        }
        return value;
    }
}
