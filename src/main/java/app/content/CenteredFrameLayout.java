/*
 * FrameLayout that holds its content in one column no wider than contentWidth pixels by turning
 * surplus width into side padding on every measure pass.
 */
package app.content;

import android.view.View;
import android.widget.FrameLayout;

import com.feen.hub.MainActivity;

public final class CenteredFrameLayout extends FrameLayout {
    public final int contentWidth;

    public CenteredFrameLayout(MainActivity activity, int contentWidth) {
        super(activity);
        this.contentWidth = contentWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w;
        // Centre the page at the content width on tablets; full-bleed on phones.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Example: a 1200px-wide spec with contentWidth 800 pads 200px on each side, and at 700px
        // the padding is 0. Padding is set before super.onMeasure so the children are measured
        // inside it.
        if (width > contentWidth) {
            w = (width - contentWidth) / 2;
        } else {
            w = 0;
        }
        // Excess sideways room becomes equal side padding, so the content
        // stays one centred column.
        setPadding(w, 0, w, 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
