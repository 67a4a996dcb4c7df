/*
 * Handles taps on category entries by value. Value 0 builds an areas screen from the 'locations'
 * array in activity.content, and any value above 7 builds a technology screen from the 'tech' array.
 * Values 1 to 3 and 6 open the 'website-design' page, 4 and 5 switch to tabs 2 and 3, and 7 shows
 * the process page. Both built screens follow one pattern: a section header, then one card per
 * JSON object in a vertical layout, wrapped by wrapPage and shown with showScreen.
 */
package app.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.feen.hub.MainActivity;
import com.feengroup.app.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.SitePages;
import compat.ColorResolver;
import ui.UiHelper;

public final class CategoryClickListener implements View.OnClickListener {
    public final SitePages pages;
    /**
     * Picks the branch in onClick and stays fixed for the listener's life.
     */
    public final int value;

    public CategoryClickListener(SitePages pages, int index2) {
        this.value = index2;
        this.pages = pages;
    }

    @Override
    public final void onClick(View view) {
        switch (this.value) {
            case 0: {
                MainActivity activity = this.pages.activity;
                LinearLayout layout = UiHelper.createVerticalLayout(activity);
                boolean nepali = UiHelper.isNepali(activity);
                String title = "Areas";
                layout.addView(UiHelper.createSectionHeader(activity, nepali ? "ठाउँ" : "Areas", UiHelper.isNepali(activity) ? "नेपालभरका व्यवसायका लागि वेबसाइट" : "Websites for businesses across Nepal", UiHelper.isNepali(activity) ? "काठमाडौँ उपत्यकामा भेटेर, वा जहाँबाट पनि अनलाइन।" : "Meet in person in the Kathmandu valley, or work online from anywhere."), UiHelper.createTopMarginParams(activity, 8));
                // Each location object supplies 'title', falling back to 'name', and 'text'. A
                // missing key yields an empty string from optString rather than an error.
                JSONArray locations = activity.content.getArray("locations");
                for (int i = 0; i < locations.length(); i++) {
                    JSONObject location = locations.optJSONObject(i);
                    ViewGroup card = UiHelper.createCardLayout(activity);
                    ViewGroup row = UiHelper.createHorizontalLayout(activity);
                    row.addView(UiHelper.createIcon(activity, R.drawable.ic_place, ColorResolver.getColor(activity, R.color.gold), 20));
                    TextView titleView = UiHelper.createTextView(activity, location.optString("title", location.optString("name")), 16.0F, R.color.head, 700);
                    // Cards are spaced 10 apart, except the first, which gets 16 to set it off
                    // from the header, so three locations get margins of 16, 10 and 10. The margin
                    // is decided after the card is filled and before it is added.
                    int topMargin = 10;
                    row.addView(titleView, UiHelper.linearParamsLeftMargin(activity, 10));
                    card.addView(row);
                    card.addView(UiHelper.createBodyText(activity, location.optString("text"), 14.0F), UiHelper.createTopMarginParams(activity, 6));
                    if (i == 0) {
                        topMargin = 16;
                    }
                    layout.addView(card, UiHelper.createTopMarginParams(activity, topMargin));
                }
                activity.showScreen(activity.wrapPage(UiHelper.isNepali(activity) ? "ठाउँ" : title, layout, false, false));
                break;
            }
            case 1:
                this.pages.activity.openPage("website-design");
                break;
            case 2:
                this.pages.activity.openPage("website-design");
                break;
            case 3:
                this.pages.activity.openPage("website-design");
                break;
            case 4:
                // These hard-coded tab numbers must stay in step with the tab order in
                // MainActivity.
                this.pages.activity.switchTab(2);
                break;
            case 5:
                this.pages.activity.switchTab(3);
                break;
            case 6:
                this.pages.activity.openPage("website-design");
                break;
            case 7:
                this.pages.activity.showScreen(this.pages.processPage());
                break;
            default: {
                MainActivity activity = this.pages.activity;
                LinearLayout layout = UiHelper.createVerticalLayout(activity);
                boolean nepali = UiHelper.isNepali(activity);
                String title = "Technology";
                layout.addView(UiHelper.createSectionHeader(activity, nepali ? "प्रविधि" : "Technology", UiHelper.isNepali(activity) ? "हामी केले बनाउँछौँ" : "What we build with", null), UiHelper.createTopMarginParams(activity, 8));
                // Each tech object gives 'name', 'text' and an optional 'uses' array; when 'uses'
                // is absent, no tag row is added.
                JSONArray tech = activity.content.getArray("tech");
                for (int i = 0; i < tech.length(); i++) {
                    JSONObject item = tech.optJSONObject(i);
                    ViewGroup card = UiHelper.createCardLayout(activity);
                    card.addView(UiHelper.createTextView(activity, item.optString("name"), 17.0F, R.color.head, 700));
                    card.addView(UiHelper.createBodyText(activity, item.optString("text"), 14.5F), UiHelper.createTopMarginParams(activity, 6));
                    JSONArray uses = item.optJSONArray("uses");
                    // Technology cards start at 12 rather than the areas screen's 10, with 16
                    // again for the first, so three items get 16, 12 and 12.
                    int topMargin = 12;
                    if (uses != null) {
                        // Each 'uses' entry is read with optString, so non-string values become
                        // text: ["Shops", 3] gives the tags 'Shops' and '3'.
                        ArrayList<String> list = new ArrayList<>();
                        for (int j = 0; j < uses.length(); j++) {
                            list.add(uses.optString(j));
                        }
                        card.addView(UiHelper.createChipGroup(activity, list), UiHelper.createTopMarginParams(activity, 12));
                    }
                    if (i == 0) {
                        topMargin = 16;
                    }
                    layout.addView(card, UiHelper.createTopMarginParams(activity, topMargin));
                }
                activity.showScreen(activity.wrapPage(UiHelper.isNepali(activity) ? "प्रविधि" : title, layout, false, false));
                break;
            }
        }
    }
}
