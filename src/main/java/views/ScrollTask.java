/*
 * Puts a scroll view back at a saved position; mode 1 scrolls it to y.
 */
package views;

import android.view.View;

public final class ScrollTask implements Runnable {
    public final View view;
    public final int y;
    public final int mode;

    public ScrollTask(View view, int y, int mode) {
        this.view = view;
        this.y = y;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 1) {
            view.scrollTo(view.getScrollX(), y);
        }
    }
}
