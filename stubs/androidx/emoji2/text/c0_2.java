/*
 * Stand-in for AndroidX's HtmlCompat: HTML to styled text through the platform's Html parser in
 * compact mode. k(html, tagHandler) passes the handler on for custom tags; j(html) uses none.
 */
package androidx.emoji2.text;

import android.text.Html;
import android.text.Spanned;

public abstract class c0_2 {

    public static Spanned k(String html, Html.TagHandler tagHandler) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, null, tagHandler);
    }

    public static Spanned j(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
    }
}
