/*
 * Stand-in for AppCompat's TooltipCompatHandler, the tooltip used before API 26: a long click on
 * the anchor shows the text (here as a Toast) and makes this handler the active one;
 * pendingHandler is the handler waiting to show. hide() hides the shown tooltip.
 */
package androidx.appcompat.widget;

import android.view.View;
import android.widget.Toast;

public final class TooltipCompatHandler implements View.OnLongClickListener {
    public static TooltipCompatHandler pendingHandler;
    public static TooltipCompatHandler activeHandler;
    public final View anchor;
    private final CharSequence text;
    private Toast shown;

    public TooltipCompatHandler(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        anchor.setOnLongClickListener(this);
    }

    /** Makes handler the pending one, replacing any other. */
    public static void setPendingHandler(TooltipCompatHandler handler) {
        pendingHandler = handler;
    }

    public void hide() {
        if (activeHandler == this) activeHandler = null;
        if (shown != null) shown.cancel();
        shown = null;
    }

    @Override
    public boolean onLongClick(View view) {
        if (activeHandler != null) activeHandler.hide();
        activeHandler = this;
        shown = Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT);
        shown.show();
        return true;
    }
}
