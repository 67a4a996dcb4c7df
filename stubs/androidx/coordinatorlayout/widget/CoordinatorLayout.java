/*
 * Stand-in for AndroidX's CoordinatorLayout: a FrameLayout, which keeps View's own
 * saveAttributeDataForStyleable (API 29 and later).
 */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
