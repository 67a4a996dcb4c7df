/*
 * Routes a tap on a content item to a destination chosen by value, using the item's JSONObject and
 * SitePages. Values 0, 3 and 4 show the project, service detail or website page built by
 * SitePages. Value 1 opens a page by the item's 'slug', and value 2 starts a WhatsApp message that
 * ends with its 'title'.
 */
package app.content;

import android.view.View;

import org.json.JSONObject;

import app.ui.SitePages;

public final class ItemClickListener implements View.OnClickListener {
    public final JSONObject item;
    public final SitePages pages;
    public final int value;

    public ItemClickListener(SitePages pages, JSONObject item, int index) {
        this.value = index;
        this.pages = pages;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.value) {
            case 0:
                this.pages.activity.showScreen(this.pages.portfolioDetailPage(this.item));
                break;
            case 1:
                this.pages.activity.openPage(this.item.optString("slug"));
                break;
            case 2:
                this.pages.activity.openWhatsApp("Hello Acme Studio, I want to know about: " + this.item.optString("title"));
                break;
            case 3:
                this.pages.activity.showScreen(this.pages.serviceDetailPage(this.item));
                break;
            case 4:
                this.pages.activity.showScreen(this.pages.industryPage(this.item));
                break;
            default:
                // Values above 4 behave like 3 and show the service detail page.
                this.pages.activity.showScreen(this.pages.serviceDetailPage(this.item));
                break;
        }
    }
}
