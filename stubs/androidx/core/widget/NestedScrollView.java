/*
 * Stand-in for AndroidX's NestedScrollView: a platform ScrollView; u(dx, dy, nested) scrolls
 * smoothly by dx, dy. A position set before the first layout is kept until that layout clamps it,
 * as ScrollView keeps a restored one, so a page rebuilt and scrolled at once stays where it was.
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

    @Override
    public void scrollTo(int x, int y) {
        if (isLaidOut()) {
            super.scrollTo(x, y);
        } else {
            mScrollX = x;
            mScrollY = y;
        }
    }
}
