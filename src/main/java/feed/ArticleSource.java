/*
 * A column an ArticleRenderer can draw an article into.
 */
package feed;

import android.content.Context;
import android.widget.LinearLayout;

public class ArticleSource extends LinearLayout {
    public ArticleSource(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
