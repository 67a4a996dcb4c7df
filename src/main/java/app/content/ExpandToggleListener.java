/*
 * Click listener whose behaviour depends on kind. Kind 0 expands or collapses a TextView and
 * rotates its arrow ImageView. Any other kind makes the SitePages activity navigate to the string
 * in extra. target and extra are untyped and cast per kind, so callers must pass matching objects.
 */
package app.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.SitePages;

public final class ExpandToggleListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object extra;

    public ExpandToggleListener(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TextView textView = (TextView) target;
                ImageView imageView = (ImageView) extra;
                boolean visible = textView.getVisibility() == 0;
                // Visible text (0) becomes GONE (8) and the arrow turns to 90 degrees. Hidden text
                // is shown and the arrow turns to 270.
                textView.setVisibility(visible ? 8 : 0);
                imageView.animate().rotation(visible ? 90.0f : 270.0f).setDuration(180L).start();
                return;
            default:
                ((SitePages) target).activity.openUrl((String) extra);
                return;
        }
    }
}
