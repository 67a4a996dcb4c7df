/*
 * Zero-length marker that HighlightTagHandler leaves where a mark tag opens.
 */
package app.content;

public final class MarkStartSpan {
}
