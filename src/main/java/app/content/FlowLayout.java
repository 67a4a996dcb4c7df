/*
 * ViewGroup that lays its children out left to right and starts a new row when the next child
 * does not fit, with hGap between children and vGap between rows.
 */
package app.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class FlowLayout extends ViewGroup {
    public final int hGap;
    public final int vGap;

    public FlowLayout(Context context, int hGap, int vGap) {
        super(context);
        this.hGap = hGap;
        this.vGap = vGap;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // When the width spec is UNSPECIFIED there is no row limit, so every visible child lands
        // on one row. Otherwise the limit is the spec size minus horizontal padding; for example,
        // AT_MOST 360 with 16 padding each side gives 328.
        int maxWidth = mode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured AT_MOST the row width, so a child never asks for more than
            // one row. Heights are left unconstrained.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth, maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A row breaks only when it already holds a child (x > 0), so the first child of a row
            // is placed even if it alone exceeds maxWidth.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + vGap;
                rowHeight = 0;
            }
            // x carries a trailing hGap after each child, so widest subtracts it back. For
            // children 100 and 50 with hGap 8, x becomes 108 then 166, and widest becomes 158.
            x += child.getMeasuredWidth() + hGap;
            widest = Math.max(widest, x - hGap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // EXACTLY keeps the given width. Otherwise the width is the widest row plus padding, which
        // resolveSize then caps under AT_MOST.
        int width = mode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        // The height is the top of the last row plus that row's tallest child. With no visible
        // children it is only the vertical padding.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout repeats the wrap rule from onMeasure with the final width. Both loops must break
        // rows the same way, or children land outside the measured height.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + vGap;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x, top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + hGap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
