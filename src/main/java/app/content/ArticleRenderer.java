/*
 * Renders an article JSON object into a vertical container. It adds a category and date label, the
 * title and the reading time, then one view per entry in the blocks array, then a call-to-action
 * card and, when a url is present, a share button. Each block's t field picks the widget and its h
 * field holds the HTML text. Images come from the shared memory cache, or are loaded on the HTTP
 * executor when they are not cached.
 */
package app.content;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.feen.hub.MainActivity;
import com.feengroup.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

import compat.ColorResolver;
import feed.ArticleCallback;
import feed.ArticleSource;
import ui.UiHelper;

/**
 * Implements ArticleCallback, so an article source can hand it the parsed article, or null when
 * there is none.
 */
public final class ArticleRenderer implements ArticleCallback {

    public final ViewGroup container;
    public final MainActivity activity;

    public ArticleRenderer(LinearLayout linearLayout, MainActivity mainActivity) {
        this.container = linearLayout;
        this.activity = mainActivity;
    }

    @Override
    public void renderArticle(JSONObject obj) {
        JSONArray blocks;

        ViewGroup linearLayout = this.container;
        // Old content is always cleared first, so calling renderArticle again replaces the page
        // instead of adding to it.
        linearLayout.removeAllViews();
        MainActivity mainActivity = this.activity;
        // A null article shows only an offline notice in the current language, then returns.
        if (obj == null) {
            linearLayout.addView(UiHelper.createEmptyView(mainActivity, UiHelper.isNepali(mainActivity)
                    ? "यो लेख पहिलो पटक खोल्न इन्टरनेट चाहिन्छ। जोडेर फेरि खोल्नुहोस्।"
                    : "This article needs the internet the first time. Please connect and try again."),
                    UiHelper.createTopMarginParams(mainActivity, 24));
            return;
        }
        // A missing category falls back to Guide and a missing date to an empty string, which
        // gives "Guide · " when both are absent.
        String label = obj.optString("category", "Guide") + " · " + obj.optString("date");
        linearLayout.addView(UiHelper.createLabel(mainActivity, label), UiHelper.createTopMarginParams(mainActivity, 8));
        TextView title = UiHelper.createTitleView(mainActivity, obj.optString("title"), 26.0f);
        linearLayout.addView(title, UiHelper.createTopMarginParams(mainActivity, 8));
        // Reading time defaults to 1 minute when minutes is absent.
        TextView readingTime = UiHelper.createMutedText(mainActivity, obj.optInt("minutes", 1) + (UiHelper.isNepali(mainActivity) ? " मिनेट पढाइ" : " min read"), 13.0f);
        linearLayout.addView(readingTime, UiHelper.createTopMarginParams(mainActivity, 6));
        // A missing blocks array becomes an empty one, so the loop is skipped and only the header
        // and footer appear.
        if (obj.optJSONArray("blocks") == null) {
            blocks = new JSONArray();
        } else {
            blocks = obj.optJSONArray("blocks");
        }
        // Before layout the content view's width is 0, so the screen width is used. For example, a
        // 1080 px screen at density 3 gives min(1080, 2160) − 96 = 984 px as the image decode
        // width.
        int width = mainActivity.contentView.getWidth() > 0 ? mainActivity.contentView.getWidth() : mainActivity.getResources().getDisplayMetrics().widthPixels;
        // Image width: content width capped at 720dp, minus horizontal padding
        int imageWidth = Math.min(width, UiHelper.dpToPx(mainActivity, 720.0f)) - UiHelper.dpToPx(mainActivity, 32.0f);
        // listNumber counts consecutive ol blocks. Any other block type resets it, so a list
        // broken by another block restarts at 1.
        int listNumber = 0;
        for (int blockIndex = 0; blockIndex < blocks.length(); blockIndex++) {
            JSONObject block = blocks.optJSONObject(blockIndex);
            // Entries in blocks that are not objects are skipped.
            if (block != null) {
                String type = block.optString("t");
                String html = block.optString("h");
                if (!"ol".equals(type)) {
                    listNumber = 0;
                }
                // Any type not listed here, including an empty t, is rendered as a 16sp paragraph.
                switch (type) {
                    case "h2":
                        linearLayout.addView(UiHelper.createTitleView(mainActivity, UiHelper.parseLinkedText(mainActivity, html), 21.0f), UiHelper.createTopMarginParams(mainActivity, 26));
                        break;
                    case "h3":
                        linearLayout.addView(UiHelper.createTextView(mainActivity, UiHelper.parseLinkedText(mainActivity, html), 17.5f, R.color.head, 700), UiHelper.createTopMarginParams(mainActivity, 18));
                        break;
                    case "img": {
                        LinearLayout figure = UiHelper.createVerticalLayout(mainActivity);
                        // The aspect ratio is hgt/w, with defaults of 9 and 16 and each value
                        // floored at 1, then clamped to 0.3–1.6. For example, w 800 and hgt 2000
                        // give 2.5, which is clamped to 1.6.
                        int ratioWidth = Math.max(1, block.optInt("w", 16));
                        float ratio = Math.min(1.6f, Math.max(0.3f, (float) Math.max(1, block.optInt("hgt", 9)) / ratioWidth));
                        RoundedImageFrame roundedImageFrame = new RoundedImageFrame(mainActivity, ratio);
                        roundedImageFrame.setBackground(UiHelper.createRoundedDrawable(ColorResolver.getColor(mainActivity, R.color.surface2), UiHelper.dpToPx(mainActivity, 16.0f)));
                        // Clipping to the rounded background's outline is what rounds the image
                        // corners.
                        roundedImageFrame.setClipToOutline(true);
                        ImageView imageView = new ImageView(mainActivity);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setContentDescription(block.optString("alt"));
                        roundedImageFrame.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        figure.addView(roundedImageFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        String src = block.optString("src");
                        imageView.setTag(R.id.img_url, src);
                        // On a cache hit the bitmap is set at once. On a miss an ImageLoadTask for
                        // imageWidth is queued on the shared executor.
                        Bitmap bitmap = (Bitmap) ImageDownloader.memoryCache.get(src);
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            HttpClient.executor.execute(new ImageLoadTask(src, imageWidth, imageView, 0));
                        }
                        String caption = block.optString("cap");
                        // Captions are optional, and an empty cap adds nothing.
                        if (!caption.isEmpty()) {
                            TextView captionView = UiHelper.createMutedText(mainActivity, caption, 13.0f);
                            captionView.setGravity(Gravity.CENTER);
                            figure.addView(captionView, UiHelper.createTopMarginParams(mainActivity, 8));
                        }
                        linearLayout.addView(figure, UiHelper.createTopMarginParams(mainActivity, 16));
                        break;
                    }
                    case "ol":
                        // Numbers rise across consecutive ol blocks, so three in a row show 1., 2.
                        // and 3.
                        listNumber++;
                        linearLayout.addView(UiHelper.createNumberedItem(mainActivity, listNumber + ".", html), UiHelper.createTopMarginParams(mainActivity, 8));
                        break;
                    case "quote": {
                        LinearLayout quote = UiHelper.createVerticalLayout(mainActivity);
                        quote.setBackground(UiHelper.createRoundedDrawable(ColorResolver.getColor(mainActivity, R.color.surface2), UiHelper.dpToPx(mainActivity, 14.0f)));
                        quote.setPadding(UiHelper.dpToPx(mainActivity, 16.0f), UiHelper.dpToPx(mainActivity, 14.0f), UiHelper.dpToPx(mainActivity, 16.0f), UiHelper.dpToPx(mainActivity, 14.0f));
                        quote.addView(UiHelper.createLinkedText(mainActivity, html, 15.5f, R.color.head, 600));
                        linearLayout.addView(quote, UiHelper.createTopMarginParams(mainActivity, 14));
                        break;
                    }
                    case "table": {
                        JSONArray rows = block.optJSONArray("rows");
                        LinearLayout table = UiHelper.createVerticalLayout(mainActivity);
                        // A missing or empty rows array still adds an empty container.
                        if (rows != null && rows.length() != 0) {
                            // First row holds the column headers; each further row becomes a card
                            JSONArray headers = rows.optJSONArray(0);
                            // Row 0 never becomes a card. Cards start at row 1, and only row 1's
                            // card gets no top margin.
                            for (int row = 1; row < rows.length(); row++) {
                                JSONArray cells = rows.optJSONArray(row);
                                // Null rows are skipped but still count toward the margin check,
                                // so if row 1 is null the next card gets a 10dp margin.
                                if (cells != null) {
                                    ViewGroup card = UiHelper.createCardLayout(mainActivity);
                                    for (int col = 0; col < cells.length(); col++) {
                                        // A cell beyond the header row's length, or any cell when
                                        // there is no header row, gets an empty header and so no
                                        // label.
                                        String header = (headers == null || col >= headers.length()) ? "" : headers.optString(col);
                                        // The first cell is the card's bold 15.5sp title. Header
                                        // labels appear only above the later cells.
                                        if (col == 0) {
                                            card.addView(UiHelper.createTextView(mainActivity, UiHelper.parseLinkedText(mainActivity, cells.optString(col)), 15.5f, R.color.head, 700));
                                        } else {
                                            if (!header.isEmpty()) {
                                                card.addView(UiHelper.createLabel(mainActivity, Html.fromHtml(header, Html.FROM_HTML_MODE_COMPACT).toString()), UiHelper.createTopMarginParams(mainActivity, 10));
                                            }
                                            card.addView(UiHelper.createLinkedText(mainActivity, cells.optString(col), 15.0f, R.color.text, 400), UiHelper.createTopMarginParams(mainActivity, 2));
                                        }
                                    }
                                    table.addView(card, UiHelper.createTopMarginParams(mainActivity, row == 1 ? 0 : 10));
                                }
                            }
                        }
                        linearLayout.addView(table, UiHelper.createTopMarginParams(mainActivity, 14));
                        break;
                    }
                    case "ul":
                        // Bullets reuse the numbered-item layout, with a bullet as the marker.
                        linearLayout.addView(UiHelper.createNumberedItem(mainActivity, "•", html), UiHelper.createTopMarginParams(mainActivity, 8));
                        break;
                    default:
                        linearLayout.addView(UiHelper.createLinkedText(mainActivity, html, 16.0f, R.color.text, 400), UiHelper.createTopMarginParams(mainActivity, 12));
                        break;
                }
            }
        }
        // The call-to-action card is always added after the blocks, even when there are none.
        linearLayout.addView(UiHelper.buildCtaCard(mainActivity), UiHelper.createTopMarginParams(mainActivity, 28));
        String url = obj.optString("url");
        // The share button is added only for a non-empty url. Its listener receives the article
        // and the url with mode 1.
        if (!url.isEmpty()) {
            linearLayout.addView(UiHelper.createButton(mainActivity, UiHelper.isNepali(mainActivity) ? "यो लेख सेयर गर्नुहोस्" : "Share this article", R.drawable.ic_send, 2, new ContentActionListener(mainActivity, obj, url, 1)), UiHelper.createTopMarginParams(mainActivity, 14));
        }
    }

    public ArticleRenderer(MainActivity mainActivity, ArticleSource articleSource) {
        this.activity = mainActivity;
        this.container = articleSource;
    }
}
