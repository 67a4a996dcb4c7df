/*
 * Hands a CoordinatorLayout's styleable attribute data to the view's
 * saveAttributeDataForStyleable.
 */
package app.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.feengroup.app.R;

public abstract class CoordinatorStyles {

    public static void saveStyleAttributes(
            CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // The coordinatorLayoutStyle theme attribute is passed as the default style, and 0 means
        // there is no fallback style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, R.attr.coordinatorLayoutStyle, 0);
    }
}
