/*
 * Stand-in for AppCompat's TooltipCompat (API 26 and later): the platform View tooltip.
 */
package k;

import android.view.View;

public final class g3 {
    public static void a(View view, CharSequence tooltipText) {
        view.setTooltipText(tooltipText);
    }
}
