/*
 * Stand-in for AndroidX core's TextViewCompat (API 23 calls): a TextView's break strategy and
 * hyphenation frequency.
 */
package p0;

import android.widget.TextView;

public final class l_2 {
    public static int a(TextView textView) {
        return textView.getBreakStrategy();
    }

    public static int d(TextView textView) {
        return textView.getHyphenationFrequency();
    }
}
