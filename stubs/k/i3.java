/*
 * Stand-in for AppCompat's TooltipCompatHandler, the tooltip used before API 26: a long click on
 * the anchor shows the text (here as a Toast) and makes this handler the active one (l); k is the
 * handler waiting to show. a() hides the shown tooltip.
 */
package k;

import android.view.View;
import android.widget.Toast;

public final class i3 implements View.OnLongClickListener {
    public static i3 k;
    public static i3 l;
    public final View a;
    private final CharSequence text;
    private Toast shown;

    public i3(View anchor, CharSequence text) {
        this.a = anchor;
        this.text = text;
        anchor.setOnLongClickListener(this);
    }

    /** Makes handler the pending one, replacing any other. */
    public static void b(i3 handler) {
        k = handler;
    }

    public void a() {
        if (l == this) l = null;
        if (shown != null) shown.cancel();
        shown = null;
    }

    @Override
    public boolean onLongClick(View view) {
        if (l != null) l.a();
        l = this;
        shown = Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT);
        shown.show();
        return true;
    }
}
