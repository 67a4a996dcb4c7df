/*
 * Turns a custom mark tag in HTML parsed by Html.fromHtml into bold text on a background colour.
 * The opening tag leaves a zero-length marker span at the current end of the text. The closing tag
 * finds that marker, removes it and styles the text added in between.
 */
package app.content;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;

import org.xml.sax.XMLReader;

public final class HighlightTagHandler implements Html.TagHandler {

    public final int highlightColor;

    public HighlightTagHandler(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    @Override
    public final void handleTag(boolean opening, String str, Editable editable, XMLReader xMLReader) {
        if ("feenmark".equalsIgnoreCase(str)) {
            int length = editable.length();
            if (opening) {
                // Flag 17 is SPAN_MARK_MARK, so the zero-length marker keeps its offset while the
                // parser appends the tagged text after it.
                editable.setSpan(new MarkStartSpan(), length, length, 17);
                return;
            }
            MarkStartSpan[] spans = editable.getSpans(0, length, MarkStartSpan.class);
            // A closing tag with no open marker is ignored.
            if (spans.length != 0) {
                // Close the most recently opened mark
                MarkStartSpan markStartSpan = spans[spans.length - 1];
                int spanStart = editable.getSpanStart(markStartSpan);
                editable.removeSpan(markStartSpan);
                // An empty mark, with no text between the tags, gets no styling. Flag 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not extend the highlight.
                if (spanStart < length) {
                    editable.setSpan(new BackgroundColorSpan(this.highlightColor), spanStart, length, 33);
                    editable.setSpan(new StyleSpan(Typeface.BOLD), spanStart, length, 33);
                }
            }
        }
    }
}
