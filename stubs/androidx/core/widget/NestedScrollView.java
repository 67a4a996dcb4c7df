/*
 * Stand-in for AndroidX's NestedScrollView: a platform ScrollView; u(dx, dy, nested) scrolls
 * smoothly by dx, dy.
 */
package androidx.core.widget;

import android.content.Context;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }

    public final void u(int dx, int dy, boolean nested) {
        smoothScrollBy(dx, dy);
    }
}
