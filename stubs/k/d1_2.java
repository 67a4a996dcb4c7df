/*
 * Stand-in for AppCompat's AppCompatTextView: a plain platform TextView.
 */
package k;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class d1_2 extends TextView {
    public d1_2(Context context) {
        super(context);
    }

    public d1_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
