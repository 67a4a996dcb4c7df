/*
 * Stand-in for AndroidX core's PrecomputedTextCompat, of which UiHelper uses only Params: the
 * paint, text direction, break strategy and hyphenation frequency used to lay text out, read from
 * the platform's PrecomputedText.Params when one is given.
 */
package androidx.core.text;

import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public final class PrecomputedTextCompat {
    public static final class Params {
        public final TextPaint textPaint;
        public final TextDirectionHeuristic textDirection;
        public final int breakStrategy;
        public final int hyphenationFrequency;

        public Params(PrecomputedText.Params params) {
            this.textPaint = params.getTextPaint();
            this.textDirection = params.getTextDirection();
            this.breakStrategy = params.getBreakStrategy();
            this.hyphenationFrequency = params.getHyphenationFrequency();
        }

        public Params(TextPaint paint, TextDirectionHeuristic direction, int breakStrategy, int hyphenationFrequency) {
            this.textPaint = paint;
            this.textDirection = direction;
            this.breakStrategy = breakStrategy;
            this.hyphenationFrequency = hyphenationFrequency;
        }
    }
}
