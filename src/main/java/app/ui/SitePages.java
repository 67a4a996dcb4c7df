/*
 * Builds every screen of the app's site browser as nested Android views in code, reading copy and
 * lists from the JSON held in activity.content and handing each finished column to
 * activity.wrapPage. tabPage maps a tab number to one of five private page builders. The public
 * detail builders each take one JSON record, and the click listeners created here are constructed
 * with this instance plus a small integer mode. Most text switches between English and Nepali
 * through UiHelper.isNepali, and all view styling comes from shared UiHelper factories. No state
 * is kept between calls, so every call builds a fresh view tree.
 */
package app.ui;

import android.animation.LayoutTransition;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.feen.hub.MainActivity;
import com.feengroup.app.R;

import app.content.ActionClickListener;
import app.content.CategoryClickListener;
import app.content.FlowLayout;
import app.content.ItemClickListener;
import app.content.ExpandToggleListener;
import app.content.MenuClickListener;
import app.content.RoundedImageFrame;

import ui.UiHelper;

import compat.ColorResolver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds nothing but the activity reference, so each builder call returns a new, independent page;
 * two calls give two separate view trees.
 */
public class SitePages {

    /**
     * Used by every builder as the Context for new views, as the source of theme and resources,
     * and as the owner of content. MenuClickListener and ActionClickListener receive it directly,
     * while ItemClickListener, CategoryClickListener and LinkClickListener receive this SitePages
     * instead.
     */
    public final MainActivity activity;

    public SitePages(MainActivity activity) {
        this.activity = activity;
    }

    // Groups digits the South Asian way: the last three, then pairs.
    public static String formatNumber(int number) {
        String s = String.valueOf(number);
        // Strings of three characters or fewer need no separator, so 600 comes back unchanged.
        if (s.length() <= 3) return s;
        String tail = s.substring(s.length() - 3);
        String head = s.substring(0, s.length() - 3);
        StringBuilder groups = new StringBuilder();
        // Stops once one or two digits remain, so the leading group may be a single digit: 100000
        // gives tail 000, head 100, one pass, and the result 1,00,000.
        while (head.length() > 2) {
            // insert at index 0 keeps the pairs in left-to-right order even though they are cut
            // from the right end of head.
            groups.insert(0, "," + head.substring(head.length() - 2));
            head = head.substring(0, head.length() - 2);
        }
        return head + groups + "," + tail;
    }

    /**
     * Uses the same numbering as tabPage: 1 to 4 label the services, work, blog and contact tabs.
     * Any other value, including 0 or a negative number, falls through to the home label, just as
     * tabPage falls through to homePage. Each call passes both the English and the Nepali form to
     * pickLocalized.
     */
    public String navLabel(int navKey) {
        if (navKey == 1) return UiHelper.pickLocalized(activity, "Services", "सेवा");
        if (navKey == 2) return UiHelper.pickLocalized(activity, "Work", "काम");
        if (navKey == 3) return UiHelper.pickLocalized(activity, "Blog", "ब्लग");
        if (navKey == 4) return UiHelper.pickLocalized(activity, "Contact", "सम्पर्क");
        return UiHelper.pickLocalized(activity, "Home", "होम");
    }

    /**
     * Resolves the splash-screen attributes from the activity's current theme and then switches to
     * the post-splash theme. Because setTheme only affects views created afterwards, this must run
     * before the activity builds views that should carry the new theme.
     */
    public void applySplashScreen() {
        // One TypedValue is reused for every lookup. Each resolveAttribute call overwrites it, so
        // no step relies on what an earlier lookup left behind.
        TypedValue outValue = new TypedValue();
        Resources.Theme theme = activity.getTheme();
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, outValue, true);
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, outValue, true)) {
            theme.getDrawable(outValue.resourceId);
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, outValue, true);
        applyPostSplashTheme(theme, outValue);
    }

    /**
     * Calls setTheme only when postSplashScreenTheme resolves and its resourceId is a real id
     * rather than Resources.ID_NULL. Otherwise the activity keeps its current theme. The caller's
     * TypedValue is overwritten in the process.
     */
    public void applyPostSplashTheme(Resources.Theme theme, TypedValue outValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, outValue, true) && outValue.resourceId != Resources.ID_NULL) {
            activity.setTheme(outValue.resourceId);
        }
    }

    /**
     * Maps an icon keyword from the content JSON to a drawable, with several synonyms sharing one
     * image. Matching is exact and case-sensitive, so "Web" or an empty string, which is what
     * optString returns for a missing key, falls to ic_code. A null name would throw
     * NullPointerException from the string switch, so callers pass optString results.
     */
    public static int iconResource(String name) {
        switch (name) {
            case "shield":
            case "wrench":
            case "tool":
                return R.drawable.ic_wrench;
            case "app":
            case "android":
            case "phone":
                return R.drawable.ic_phone;
            case "search":
            case "seo":
                return R.drawable.ic_seo;
            case "bolt":
                return R.drawable.ic_bolt;
            case "web":
            case "app-window":
            case "layers":
                return R.drawable.ic_web;
            case "star":
                return R.drawable.ic_star;
            case "clock":
                return R.drawable.ic_clock;
            default:
                return R.drawable.ic_code;
        }
    }

    /**
     * Lays out the localized header, then the timeline card, a four-step heading with the process
     * card, and the call-to-action card, in that order. It is wrapped as a detail page, with both
     * wrapPage flags false.
     */
    public LinearLayout processPage() {
        LinearLayout page = UiHelper.createVerticalLayout(activity);
        page.addView(
                UiHelper.createSectionHeader(
                        activity,
                        UiHelper.isNepali(activity) ? "प्रक्रिया" : "Process",
                        UiHelper.isNepali(activity) ? "२ देखि ४ कार्यदिनमा लाइभ" : "Live in 2 to 4 working days",
                        UiHelper.isNepali(activity)
                                ? "स्पष्ट चरण, चाँडै निर्णय, र आफैँ लेखेको कोड।"
                                : "Clear steps, decisions made early, and code we write ourselves."
                ),
                UiHelper.createTopMarginParams(activity, 8)
        );

        LinearLayout simpleLane = UiHelper.createCardLayout(activity);
        // The timeline list is built with the field name day, while the process list below passes
        // null. That argument is the only difference between the two buildNumberedList calls.
        simpleLane.addView(UiHelper.buildNumberedList(activity, activity.content.getArray("timeline"), "day"));
        page.addView(simpleLane, UiHelper.createTopMarginParams(activity, 16));

        page.addView(
                UiHelper.createTextView(activity, UiHelper.isNepali(activity) ? "चार चरणमा" : "In four steps", 17, R.color.head, 700),
                UiHelper.createTopMarginParams(activity, 24)
        );
        LinearLayout processCard = UiHelper.createCardLayout(activity);
        processCard.addView(UiHelper.buildNumberedList(activity, activity.content.getArray("process"), null));
        page.addView(processCard, UiHelper.createTopMarginParams(activity, 12));

        page.addView(UiHelper.buildCtaCard(activity), UiHelper.createTopMarginParams(activity, 22));
        // wrapPage receives the finished column and two flags. Every detail page in this class
        // passes false for both. The top-level tab pages pass true for the first flag, and all
        // except contact pass true for the second.
        return activity.wrapPage(
                UiHelper.isNepali(activity) ? "प्रक्रिया" : "Process",
                page, false, false
        );
    }

    /**
     * Builds the detail screen for one service record: an icon badge, title, short line, optional
     * intro, a checklist of points, an optional audience paragraph and two contact buttons. Title
     * and short are always added, as empty text if absent. The intro, points and who blocks are
     * skipped when their fields are missing or empty.
     */
    public LinearLayout serviceDetailPage(JSONObject s) {
        // soft is the badge fill behind the icon, and gold_text is its tint.
        int soft = ColorResolver.getColor(activity, R.color.hi);
        LinearLayout page = UiHelper.createVerticalLayout(activity);
        LinearLayout top = UiHelper.createHorizontalLayout(activity);
        top.addView(UiHelper.createIconBadge(activity, iconResource(s.optString("icon")), soft, ColorResolver.getColor(activity, R.color.gold_text), 52));
        page.addView(top, UiHelper.createTopMarginParams(activity, 8));
        page.addView(UiHelper.createTitleView(activity, s.optString("title"), 25), UiHelper.createTopMarginParams(activity, 14));
        page.addView(UiHelper.createTextView(activity, s.optString("short"), 16, R.color.muted, 600), UiHelper.createTopMarginParams(activity, 8));
        String intro = s.optString("intro");
        // optString gives an empty string for a missing key, so one isEmpty test covers both an
        // absent and a blank intro.
        if (!intro.isEmpty()) page.addView(UiHelper.createBodyText(activity, intro), UiHelper.createTopMarginParams(activity, 14));

        JSONArray pts = s.optJSONArray("points");
        // Needs a non-null and non-empty array, so a points value of [] adds no empty card. A
        // non-array value also yields null from optJSONArray and is skipped.
        if (pts != null && pts.length() > 0) {
            LinearLayout card = UiHelper.createCardLayout(activity);
            card.addView(UiHelper.createTextView(activity, UiHelper.isNepali(activity) ? "तपाईंले पाउने" : "What you get", 16, R.color.head, 700));
            for (int i = 0; i < pts.length(); i++) {
                // Each point becomes one check row in array order; non-string entries are turned
                // into text by optString.
                card.addView(UiHelper.buildCheckRow(activity, pts.optString(i)), UiHelper.createTopMarginParams(activity, 10));
            }
            page.addView(card, UiHelper.createTopMarginParams(activity, 18));
        }

        String who = s.optString("who");
        // The heading and paragraph are added together, so the heading never appears without its
        // text.
        if (!who.isEmpty()) {
            page.addView(UiHelper.createTextView(activity, UiHelper.isNepali(activity) ? "कसका लागि" : "Who it is for", 16, R.color.head, 700), UiHelper.createTopMarginParams(activity, 18));
            page.addView(UiHelper.createBodyText(activity, who), UiHelper.createTopMarginParams(activity, 6));
        }

        // Both buttons pass the whole service record to ItemClickListener. Modes 1 and 2 pick
        // which action that listener takes, so these numbers must stay in step with its handling.
        page.addView(UiHelper.createButton(activity, UiHelper.isNepali(activity) ? "यो सेवाबारे सोध्नुहोस्" : "Ask about this service", R.drawable.ic_chat, 1, new ItemClickListener(this, s, 1)), UiHelper.createTopMarginParams(activity, 22));
        page.addView(UiHelper.createButton(activity, "WhatsApp", R.drawable.ic_chat, 3, new ItemClickListener(this, s, 2)), UiHelper.createTopMarginParams(activity, 10));

        String title = s.optString("title");
        // Drops a bracketed suffix from the toolbar title, so "Website design (starter)" becomes
        // "Website design". Using cut > 0 instead of >= 0 leaves a title that starts with " ("
        // whole, and only the first " (" counts. The large title at the top of the page still
        // shows the full text.
        int cut = title.indexOf(" (");
        if (cut > 0) title = title.substring(0, cut);
        return activity.wrapPage(title, page, false, false);
    }

    /**
     * Builds the page for one industry record. Unlike serviceDetailPage, the points card is added
     * whenever the array exists, so an empty points array still shows its heading with no rows.
     */
    public LinearLayout industryPage(JSONObject industry) {
        LinearLayout page = UiHelper.createVerticalLayout(activity);
        page.addView(UiHelper.createLabel(activity, UiHelper.isNepali(activity) ? "कसका लागि" : "Websites for"), UiHelper.createTopMarginParams(activity, 8));
        page.addView(UiHelper.createTitleView(activity, industry.optString("title"), 24), UiHelper.createTopMarginParams(activity, 6));
        // The intro is read once for the test and again for the text; both reads return the same
        // string.
        if (!industry.optString("intro").isEmpty()) {
            page.addView(UiHelper.createBodyText(activity, industry.optString("intro")), UiHelper.createTopMarginParams(activity, 12));
        }

        JSONArray points = industry.optJSONArray("points");
        if (points != null) {
            LinearLayout card = UiHelper.createCardLayout(activity);
            card.addView(UiHelper.createTextView(activity, UiHelper.isNepali(activity) ? "के समावेश" : "What we include", 16, R.color.head, 700));
            for (int i = 0; i < points.length(); i++) {
                card.addView(UiHelper.buildCheckRow(activity, points.optString(i)), UiHelper.createTopMarginParams(activity, 10));
            }
            page.addView(card, UiHelper.createTopMarginParams(activity, 16));
        }

        // Each body entry becomes its own paragraph in array order, after the points card and
        // before the questions.
        JSONArray body = industry.optJSONArray("body");
        if (body != null) {
            for (int i = 0; i < body.length(); i++) {
                page.addView(UiHelper.createBodyText(activity, body.optString(i)), UiHelper.createTopMarginParams(activity, 12));
            }
        }

        JSONArray faqs = industry.optJSONArray("faqs");
        // The Questions heading is shown only when at least one FAQ exists, so it never stands
        // alone.
        if (faqs != null && faqs.length() > 0) {
            page.addView(UiHelper.createTextView(activity, UiHelper.isNepali(activity) ? "प्रश्न" : "Questions", 17, R.color.head, 700), UiHelper.createTopMarginParams(activity, 22));
            page.addView(UiHelper.buildFaqList(activity, faqs), UiHelper.createTopMarginParams(activity, 10));
        }

        // CategoryClickListener mode 1 carries no record, so the action it starts cannot depend on
        // which industry page is open.
        page.addView(UiHelper.createButton(activity, UiHelper.isNepali(activity) ? "आफ्नो वेबसाइटबारे कुरा गर्नुहोस्" : "Talk to us about your website", R.drawable.ic_chat, 1, new CategoryClickListener(this, 1)), UiHelper.createTopMarginParams(activity, 22));
        // replace removes every occurrence of the prefix, not only a leading one. The same
        // stripping is used for the home-page chips, so "Websites for clinics" appears there and
        // in the toolbar as "clinics".
        return activity.wrapPage(industry.optString("title").replace("Websites for ", ""), page, false, false);
    }

    /**
     * Routes a tab number to its page builder using the same numbering as navLabel, so a tab's
     * label and its page always agree. Unknown numbers open the home page. Every call builds a new
     * page.
     */
    public LinearLayout tabPage(int tab) {
        int navKey = tab;
        if (navKey == 1) return servicesPage();
        if (navKey == 2) return portfolioPage();
        if (navKey == 3) return blogPage();
        if (navKey == 4) return contactPage();
        return homePage();
    }

    // ===== Home =====
    private LinearLayout homePage() {
        // Resolved once and reused as the badge fill for every row in the Included section below.
        int soft = ColorResolver.getColor(activity, R.color.hi);
        LinearLayout page = UiHelper.createVerticalLayout(activity);
        // pricing supplies both the starting price and the delivery-time text for the first fact
        // card. optInt falls back to 6000 when starter is missing or not numeric.
        JSONObject pricing = activity.content.getObject("pricing");
        int starter = pricing.optInt("starter", 6000);

        LinearLayout hero = UiHelper.createVerticalLayout(activity);
        hero.setBackground(UiHelper.createHeroGradient(activity));
        // The hero has its own background, so it gets inner padding on all four sides.
        int heroPad = UiHelper.dpToPx(activity, 22);
        hero.setPadding(heroPad, heroPad, heroPad, heroPad);
        TextView heroTag = UiHelper.createLabel(activity, UiHelper.isNepali(activity) ? "वेबसाइट · SEO · एप" : "Websites · SEO · Apps");
        // The hero text sits on that custom background, so the tag, title, body and outline button
        // get explicit colours set after creation. These replace the colours the UiHelper
        // factories chose.
        heroTag.setTextColor(0xFFF6C66B);
        hero.addView(heroTag);
        TextView heroTitle = UiHelper.createTitleView(activity, UiHelper.isNepali(activity) ? "तपाईंको व्यवसायको वेबसाइट, २ देखि ४ दिनमा लाइभ" : "Your business website, live in 2 to 4 days", 29);
        heroTitle.setTextColor(0xFFFFFFFF);
        hero.addView(heroTitle, UiHelper.createTopMarginParams(activity, 8));
        // With the default price, formatNumber yields 6,000, so the English line reads "From Rs
        // 6,000". The same formatted value feeds the second fact card below.
        String heroText = UiHelper.isNepali(activity)
                ? "हातैले कोड गरिएको, छिटो र Google का लागि तयार। रु " + formatNumber(starter) + " देखि, २ महिना मर्मत र पहिलो वर्ष निःशुल्क होस्टिङ।"
                : "Hand-coded, fast and made for Google. From Rs " + formatNumber(starter) + ", with 2 months of care and free hosting for the first year.";
        TextView heroText2 = UiHelper.createTextView(activity, heroText, 15, R.color.text, 400);
        heroText2.setTextColor(0xE6FFFFFF);
        hero.addView(heroText2, UiHelper.createTopMarginParams(activity, 10));
        LinearLayout heroActions = UiHelper.createVerticalLayout(activity);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the quote button spans the hero's width.
        heroActions.addView(UiHelper.createButton(activity, UiHelper.isNepali(activity) ? "निःशुल्क मूल्य जान्नुहोस्" : "Get a free quote", R.drawable.ic_chat, 1, new CategoryClickListener(this, 3)), new LinearLayout.LayoutParams(-1, -2));
        // The outline button is restyled after creation. This assumes createButton puts the icon
        // at child 0 and the label at child 1, and the casts below throw ClassCastException if
        // that order ever changes.
        LinearLayout heroPortfolio = UiHelper.createButton(activity, UiHelper.isNepali(activity) ? "हाम्रो काम हेर्नुहोस्" : "See our work", R.drawable.ic_work, 2, new CategoryClickListener(this, 4));
        ((TextView) heroPortfolio.getChildAt(1)).setTextColor(0xFFFFFFFF);
        ((ImageView) heroPortfolio.getChildAt(0)).setImageTintList(ColorStateList.valueOf(0xFFFFFFFF));
        // A 999dp radius is far larger than half the button's height, so the ends round fully. The
        // transparent fill plus a stroke gives an outlined button over the hero.
        GradientDrawable heroPortfolioBack = UiHelper.createRoundedDrawable(Color.TRANSPARENT, UiHelper.dpToPx(activity, 999));
        heroPortfolioBack.setStroke(UiHelper.dpToPx(activity, 1.5f), 0x80FFFFFF);
        heroPortfolio.setBackground(heroPortfolioBack);
        heroActions.addView(heroPortfolio, UiHelper.createTopMarginParams(activity, 10));
        hero.addView(heroActions, UiHelper.createTopMarginParams(activity, 18));
        page.addView(hero, UiHelper.createTopMarginParams(activity, 6));
        // Only the hero is animated; the sections after it appear without animation.
        UiHelper.animateIn(hero);

        LinearLayout facts = UiHelper.createHorizontalLayout(activity);
        // Aligning to the top keeps the three cards lined up even when a caption wraps to more
        // lines in one card than in another.
        facts.setGravity(Gravity.TOP);
        // Three weighted cards share the row. The first passes 0 and the others 10 as the spacing
        // argument, so gaps fall only between cards. days falls back to a fixed English phrase
        // when pricing lacks it, even in Nepali mode.
        facts.addView(featureCard(R.drawable.ic_clock, pricing.optString("days", "2 to 4 days"), UiHelper.isNepali(activity) ? "मा लाइभ" : "to go live"), UiHelper.weightedParams(activity, 0));
        facts.addView(featureCard(R.drawable.ic_star, "Rs " + formatNumber(starter), UiHelper.isNepali(activity) ? "सुरु मूल्य" : "starting price"), UiHelper.weightedParams(activity, 10));
        facts.addView(featureCard(R.drawable.ic_code, UiHelper.isNepali(activity) ? "० टेम्प्लेट" : "0 templates", UiHelper.isNepali(activity) ? "सबै कोड हाम्रै" : "every line ours"), UiHelper.weightedParams(activity, 10));
        page.addView(facts, UiHelper.createTopMarginParams(activity, 14));

        page.addView(
                UiHelper.createSectionHeader(
                        activity,
                        UiHelper.isNepali(activity) ? "हामी के गर्छौँ" : "What we do",
                        UiHelper.isNepali(activity) ? "सेवाहरू" : "Services",
                        null
                ),
                UiHelper.createTopMarginParams(activity, 30)
        );

        // Every entry must be a JSON object. optJSONObject returns null for anything else, and the
        // s.optString call that follows would then throw. Home cards use ItemClickListener mode 3.
        JSONArray services = activity.content.getArray("services");
        for (int i = 0; i < services.length(); i++) {
            JSONObject s = services.optJSONObject(i);
            // The first card gets 14 to clear the section header and later cards get 10, a pattern
            // repeated by the other lists on this page.
            page.addView(
                    UiHelper.createCard(
                            activity,
                            iconResource(s.optString("icon")),
                            s.optString("title"),
                            s.optString("short"),
                            new ItemClickListener(this, s, 3)
                    ),
                    UiHelper.createTopMarginParams(activity, i == 0 ? 14 : 10)
            );
        }

        JSONArray proof = activity.content.getArray("portfolio");
        // The header and the scrolling strip are added only when there is at least one project.
        if (proof.length() > 0) {
            page.addView(
                    UiHelper.createSectionHeader(
                            activity,
                            UiHelper.isNepali(activity) ? "हाम्रो काम" : "Our work",
                            UiHelper.isNepali(activity) ? "हामीले बनाएका र चलाएका वेबसाइट" : "Websites we built and run",
                            null
                    ),
                    UiHelper.createTopMarginParams(activity, 30)
            );
            LinearLayout eyebrow = UiHelper.createHorizontalLayout(activity);
            eyebrow.setGravity(Gravity.TOP);
            // Each card is 280dp wide but never more than 78% of the screen width, so part of the
            // next card stays visible. On a 1080px-wide screen at density 3, 280dp is 840px and
            // 78% is about 842px, so 840px is used.
            int proofWidth = Math.min(UiHelper.dpToPx(activity, 280), (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.78f));
            for (int i = 0; i < proof.length(); i++) {
                // compact true limits each card's title to one line and its summary to two, so
                // strip cards stay short.
                LinearLayout card = portfolioCard(proof.optJSONObject(i), true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(proofWidth, -2);
                lp.rightMargin = UiHelper.dpToPx(activity, 12);
                eyebrow.addView(card, lp);
            }
            // The 16dp left padding, combined with the negative 16dp side margins below, lets the
            // strip run to the edges of the page column while its first card still starts where
            // the other content does.
            eyebrow.setPadding(UiHelper.dpToPx(activity, 16), UiHelper.dpToPx(activity, 4), UiHelper.dpToPx(activity, 4), UiHelper.dpToPx(activity, 8));
            HorizontalScrollView proofScroll = new HorizontalScrollView(activity);
            proofScroll.setHorizontalScrollBarEnabled(false);
            // Children may draw into the scroller's padding, so cards are not clipped at the
            // widened edges.
            proofScroll.setClipToPadding(false);
            proofScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
            proofScroll.addView(eyebrow);
            LinearLayout.LayoutParams proofParams = UiHelper.createTopMarginParams(activity, 14);
            // Negative margins widen the scroller 16dp beyond the page column on each side. If the
            // page's own side padding changes, these values must change with it.
            proofParams.leftMargin = -UiHelper.dpToPx(activity, 16);
            proofParams.rightMargin = -UiHelper.dpToPx(activity, 16);
            page.addView(proofScroll, proofParams);
        }

        page.addView(
                UiHelper.createSectionHeader(
                        activity,
                        UiHelper.isNepali(activity) ? "कसरी हुन्छ" : "How it works",
                        UiHelper.isNepali(activity) ? "पहिलो कलदेखि लाइभसम्म" : "From first call to live",
                        null
                ),
                UiHelper.createTopMarginParams(activity, 30)
        );
        LinearLayout processCard = UiHelper.createCardLayout(activity);
        // Uses the timeline with the field name day when it has entries, and otherwise falls back
        // to the process list with null. getArray("timeline") is read three times, so it must
        // return the same array each time for the list and its key to match.
        processCard.addView(UiHelper.buildNumberedList(activity, activity.content.getArray("timeline").length() > 0 ? activity.content.getArray("timeline") : activity.content.getArray("process"), activity.content.getArray("timeline").length() > 0 ? "day" : null));
        page.addView(processCard, UiHelper.createTopMarginParams(activity, 14));

        JSONArray included = activity.content.getArray("included");
        if (included.length() > 0) {
            page.addView(
                    UiHelper.createSectionHeader(
                            activity,
                            UiHelper.isNepali(activity) ? "समावेश" : "Included",
                            UiHelper.isNepali(activity) ? "हरेक वेबसाइटमा के आउँछ" : "What every website comes with",
                            null
                    ),
                    UiHelper.createTopMarginParams(activity, 30)
            );
            // Each included item becomes its own bordered row inside a plain column, rather than
            // sharing one card.
            LinearLayout includedCard = UiHelper.createVerticalLayout(activity);
            for (int i = 0; i < included.length(); i++) {
                JSONObject item = included.optJSONObject(i);
                LinearLayout row = UiHelper.createHorizontalLayout(activity);
                // Top gravity keeps the badge beside the first line of the title when the text
                // wraps.
                row.setGravity(Gravity.TOP);
                row.setBackground(UiHelper.createBorderedDrawable(activity, ColorResolver.getColor(activity, R.color.surface), UiHelper.dpToPx(activity, 18)));
                row.setPadding(UiHelper.dpToPx(activity, 14), UiHelper.dpToPx(activity, 14), UiHelper.dpToPx(activity, 14), UiHelper.dpToPx(activity, 14));
                row.addView(UiHelper.createIconBadge(activity, iconResource(item.optString("icon")), soft, ColorResolver.getColor(activity, R.color.gold_text), 38));
                LinearLayout text = UiHelper.createVerticalLayout(activity);
                text.addView(UiHelper.createTextView(activity, item.optString("title"), 15.5f, R.color.head, 700));
                text.addView(UiHelper.createMutedText(activity, item.optString("text"), 13.5f), UiHelper.createTopMarginParams(activity, 3));
                // The text column takes the width left beside the badge, with 12 passed as its
                // spacing from the badge.
                row.addView(text, UiHelper.weightedParams(activity, 12));
                // The first row gets no top margin, because the container already has one.
                includedCard.addView(row, UiHelper.createTopMarginParams(activity, i == 0 ? 0 : 10));
            }
            page.addView(includedCard, UiHelper.createTopMarginParams(activity, 14));
        }

        // getObject("compare") must not return null, because optJSONArray is called on it
        // directly. A missing or non-array rows value gives null, and the whole section is
        // skipped.
        JSONArray compair = activity.content.getObject("compare").optJSONArray("rows");
        if (compair != null && compair.length() > 0) {
            page.addView(
                    UiHelper.createSectionHeader(
                            activity,
                            UiHelper.isNepali(activity) ? "किन हातैले कोड" : "Why hand-coded",
                            UiHelper.isNepali(activity) ? "टेम्प्लेट साइट र Acme Studio" : "Template site vs Acme Studio",
                            null
                    ),
                    UiHelper.createTopMarginParams(activity, 30)
            );
            LinearLayout compareCard = UiHelper.createVerticalLayout(activity);
            for (int i = 0; i < compair.length(); i++) {
                JSONArray pairs = compair.optJSONArray(i);
                // Each row must be an array of at least three strings: the topic, then the text
                // shown with the close icon, then the text shown with the check icon. Shorter rows
                // or non-array entries are skipped, and any items after the third are ignored.
                if (pairs == null || pairs.length() < 3) continue;
                LinearLayout row = UiHelper.createCardLayout(activity);
                row.addView(UiHelper.createTextView(activity, pairs.optString(0), 15.5f, R.color.head, 700));
                LinearLayout left = UiHelper.createHorizontalLayout(activity);
                left.setGravity(Gravity.TOP);
                // The close icon's tint switches with dark mode, while the check icon takes the
                // theme's gold colour.
                left.addView(UiHelper.createIcon(activity, R.drawable.ic_close, UiHelper.isDarkMode(activity) ? 0xFFFF9A8A : 0xFFB3261E, 18));
                left.addView(UiHelper.createMutedText(activity, pairs.optString(1), 14f), UiHelper.weightedParams(activity, 10));
                row.addView(left, UiHelper.createTopMarginParams(activity, 8));
                LinearLayout right = UiHelper.createHorizontalLayout(activity);
                right.setGravity(Gravity.TOP);
                right.addView(UiHelper.createIcon(activity, R.drawable.ic_check, ColorResolver.getColor(activity, R.color.gold), 18));
                right.addView(UiHelper.createTextView(activity, pairs.optString(2), 14f, R.color.text, 600), UiHelper.weightedParams(activity, 10));
                row.addView(right, UiHelper.createTopMarginParams(activity, 6));
                compareCard.addView(row, UiHelper.createTopMarginParams(activity, i == 0 ? 0 : 10));
            }
            page.addView(compareCard, UiHelper.createTopMarginParams(activity, 14));
        }

        // Each money item is a title above muted text, all inside one card.
        JSONArray money = activity.content.getArray("money");
        if (money.length() > 0) {
            page.addView(
                    UiHelper.createSectionHeader(
                            activity,
                            UiHelper.isNepali(activity) ? "स्पष्ट सर्त" : "Clear terms",
                            UiHelper.isNepali(activity) ? "मूल्य र भुक्तानी" : "Price and payment",
                            null
                    ),
                    UiHelper.createTopMarginParams(activity, 30)
            );
            LinearLayout moneyCard = UiHelper.createCardLayout(activity);
            for (int i = 0; i < money.length(); i++) {
                JSONObject item = money.optJSONObject(i);
                // A divider goes before every item except the first, so rules appear only between
                // items. Three items give two dividers.
                if (i > 0) {
                    View rule = new View(activity);
                    rule.setBackgroundColor(ColorResolver.getColor(activity, R.color.line));
                    // max keeps the divider at least 1px tall in case dpToPx rounds 1dp down to 0.
                    rule.setLayoutParams(new LinearLayout.LayoutParams(-1, Math.max(1, UiHelper.dpToPx(activity, 1))));
                    ((LinearLayout.LayoutParams) rule.getLayoutParams()).topMargin = UiHelper.dpToPx(activity, 12);
                    moneyCard.addView(rule);
                }
                // After a divider, the title gets a margin of 12 so it is not pressed against the
                // rule; the first title gets none.
                moneyCard.addView(UiHelper.createTextView(activity, item.optString("title"), 15.5f, R.color.head, 700), UiHelper.createTopMarginParams(activity, i == 0 ? 0 : 12));
                moneyCard.addView(UiHelper.createMutedText(activity, item.optString("text"), 14f), UiHelper.createTopMarginParams(activity, 3));
            }
            page.addView(moneyCard, UiHelper.createTopMarginParams(activity, 14));
        }

        JSONArray industries = activity.content.getArray("industries");
        if (industries.length() > 0) {
            page.addView(
                    UiHelper.createSectionHeader(
                            activity,
                            UiHelper.isNepali(activity) ? "कसका लागि बनाउँछौँ" : "Who we build for",
                            UiHelper.isNepali(activity) ? "तपाईंको व्यवसायअनुसार वेबसाइट" : "Websites for your kind of business",
                            null
                    ),
                    UiHelper.createTopMarginParams(activity, 30)
            );
            // FlowLayout gets 8dp gaps on both axes, so chips wrap onto new lines instead of
            // scrolling.
            FlowLayout industryWrap = new FlowLayout(activity, UiHelper.dpToPx(activity, 8), UiHelper.dpToPx(activity, 8));
            for (int i = 0; i < industries.length(); i++) {
                JSONObject item = industries.optJSONObject(i);
                TextView chip = UiHelper.createChip(activity, item.optString("title").replace("Websites for ", ""), false);
                // The chip hands the full industry record to ItemClickListener mode 4, even though
                // it shows only the shortened title.
                UiHelper.makeClickable(chip, new ItemClickListener(this, item, 4));
                industryWrap.addView(chip);
            }
            page.addView(industryWrap, UiHelper.createTopMarginParams(activity, 14));
        }

        // Reads the posts field directly instead of calling getArray, so that field must never be
        // null here, because length() is called on it at once.
        JSONArray posts = activity.content.posts;
        if (posts.length() > 0) {
            page.addView(
                    UiHelper.createSectionHeader(
                            activity,
                            UiHelper.isNepali(activity) ? "ब्लगबाट" : "From the blog",
                            UiHelper.isNepali(activity) ? "नयाँ गाइड" : "Latest guides",
                            null
                    ),
                    UiHelper.createTopMarginParams(activity, 30)
            );
            // Shows at most the first three posts in array order, then an "All articles" button
            // with CategoryClickListener mode 5.
            for (int i = 0; i < Math.min(3, posts.length()); i++) {
                page.addView(UiHelper.buildArticleCard(activity, posts.optJSONObject(i)), UiHelper.createTopMarginParams(activity, i == 0 ? 14 : 10));
            }
            page.addView(UiHelper.createButton(activity, UiHelper.isNepali(activity) ? "सबै लेख" : "All articles", R.drawable.ic_article, 3, new CategoryClickListener(this, 5)), UiHelper.createTopMarginParams(activity, 12));
        }

        JSONArray faqs = activity.content.getArray("faqs");
        if (faqs.length() > 0) {
            page.addView(
                    UiHelper.createSectionHeader(
                            activity,
                            "FAQ",
                            UiHelper.isNepali(activity) ? "धेरै सोधिने प्रश्न" : "Common questions",
                            null
                    ),
                    UiHelper.createTopMarginParams(activity, 30)
            );
            page.addView(UiHelper.buildFaqList(activity, faqs), UiHelper.createTopMarginParams(activity, 14));
        }

        // The company info block and the call-to-action card always close the page, whatever
        // content sections came before.
        page.addView(UiHelper.buildCompanyInfo(activity), UiHelper.createTopMarginParams(activity, 30));
        page.addView(UiHelper.buildCtaCard(activity), UiHelper.createTopMarginParams(activity, 16));
        // Home is a top-level page, so both wrapPage flags are true, and it uses the brand name as
        // its title in both languages.
        return activity.wrapPage("Acme Studio", page, true, true);
    }

    /**
     * Builds a small bordered tile with an icon, a bold title and a muted caption. The tile has no
     * width of its own: the weighted params passed by the caller decide how wide it is.
     */
    public LinearLayout featureCard(int icon, String title, String caption) {
        LinearLayout card = UiHelper.createVerticalLayout(activity);
        card.setBackground(UiHelper.createBorderedDrawable(activity, ColorResolver.getColor(activity, R.color.surface), UiHelper.dpToPx(activity, 18)));
        card.setPadding(UiHelper.dpToPx(activity, 12), UiHelper.dpToPx(activity, 14), UiHelper.dpToPx(activity, 12), UiHelper.dpToPx(activity, 14));
        card.addView(UiHelper.createIcon(activity, icon, ColorResolver.getColor(activity, R.color.gold), 20));
        card.addView(UiHelper.createTextView(activity, title, 15f, R.color.head, 800), UiHelper.createTopMarginParams(activity, 8));
        card.addView(UiHelper.createMutedText(activity, caption, 12f), UiHelper.createTopMarginParams(activity, 2));
        return card;
    }

    // ===== Site screenshot framed by a browser bar =====
    public LinearLayout imageCard(String slug, String domain) {
        // Stacks a fake browser bar above the site image. The bar holds three coloured dots and
        // then the domain on one line, cut with an ellipsis when it is too long.
        LinearLayout box = UiHelper.createVerticalLayout(activity);
        LinearLayout chrome = UiHelper.createHorizontalLayout(activity);
        chrome.setBackgroundColor(ColorResolver.getColor(activity, R.color.surface2));
        chrome.setPadding(UiHelper.dpToPx(activity, 12), UiHelper.dpToPx(activity, 8), UiHelper.dpToPx(activity, 12), UiHelper.dpToPx(activity, 8));
        // Each dot's colour is picked by index from a three-element array, so the loop bound must
        // match that array's length.
        for (int i = 0; i < 3; i++) {
            View dot = new View(activity);
            dot.setBackground(UiHelper.createRoundedDrawable(new int[]{0xFFF07167, 0xFFF6C66B, 0xFF6BCB8B}[i], UiHelper.dpToPx(activity, 999)));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiHelper.dpToPx(activity, 8), UiHelper.dpToPx(activity, 8));
            // The 5dp right margin spaces the dots apart and also separates the last dot from the
            // domain text.
            params.rightMargin = UiHelper.dpToPx(activity, 5);
            chrome.addView(dot, params);
        }
        TextView url = UiHelper.createMutedText(activity, domain, 11.5f);
        url.setSingleLine(true);
        url.setEllipsize(TextUtils.TruncateAt.END);
        // The domain takes the rest of the bar's width, with 6 passed as its spacing, so long
        // domains shrink and ellipsize instead of pushing the dots off screen.
        chrome.addView(url, UiHelper.weightedParams(activity, 6));
        box.addView(chrome);

        FrameLayout frame = new RoundedImageFrame(activity, 0.625f);
        frame.setBackgroundColor(ColorResolver.getColor(activity, R.color.surface2));
        // Looks up a drawable named work_ plus the slug at run time. getIdentifier returns 0 when
        // no such drawable exists, and a null or empty slug skips the lookup and also gives 0. For
        // the slug bakery the name searched is work_bakery. Resource names allow only lowercase
        // letters, digits and underscores, so a hyphenated slug can never match and always shows
        // the fallback.
        int resId = (slug != null && !slug.isEmpty()) ? activity.getResources().getIdentifier("work_" + slug, "drawable", activity.getPackageName()) : 0;
        if (resId != 0) {
            ImageView img = new ImageView(activity);
            // Centre-crop fills the frame completely and trims any overflow, whatever the
            // screenshot's proportions.
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setImageResource(resId);
            // The content description is the domain followed by "homepage", so screen readers
            // announce something for the image.
            img.setContentDescription(domain + " homepage");
            frame.addView(img, new FrameLayout.LayoutParams(-1, -1));
        } else {
            // When no screenshot exists, the brand mark is shown at a fixed 72dp and centred in
            // the same frame, so the card keeps its height.
            ImageView mark = new ImageView(activity);
            mark.setImageResource(R.drawable.brand_mark);
            frame.addView(mark, new FrameLayout.LayoutParams(UiHelper.dpToPx(activity, 72), UiHelper.dpToPx(activity, 72), Gravity.CENTER));
        }
        box.addView(frame, new LinearLayout.LayoutParams(-1, -2));
        return box;
    }

    /**
     * Builds a clickable project card: the framed screenshot on top, then the type label, name and
     * summary. compact true is for the home-page strip, with a single-line name and a two-line
     * summary; false allows a wrapping name and four summary lines.
     */
    public LinearLayout portfolioCard(JSONObject p, boolean compact) {
        LinearLayout card = UiHelper.createVerticalLayout(activity);
        card.setBackground(UiHelper.createBorderedDrawable(activity, ColorResolver.getColor(activity, R.color.surface), UiHelper.dpToPx(activity, 20)));
        // Clips children to the rounded background's outline, so the screenshot's top corners
        // follow the card's radius.
        card.setClipToOutline(true);
        // Elevation is added only in light mode; in dark mode the card relies on its border alone.
        if (!UiHelper.isDarkMode(activity)) card.setElevation(UiHelper.dpToPx(activity, 1.5f));
        card.addView(imageCard(p.optString("image"), p.optString("domain")), new LinearLayout.LayoutParams(-1, -2));
        LinearLayout copy = UiHelper.createVerticalLayout(activity);
        int pad = UiHelper.dpToPx(activity, 16);
        copy.setPadding(pad, UiHelper.dpToPx(activity, 12), pad, pad);
        copy.addView(UiHelper.createLabel(activity, p.optString("type")));
        TextView title = UiHelper.createTextView(activity, p.optString("name"), 17f, R.color.head, 700);
        // When compact is false, setSingleLine(false) lets the name wrap. The ellipsis then only
        // takes effect on single-line names.
        title.setSingleLine(compact);
        title.setEllipsize(TextUtils.TruncateAt.END);
        copy.addView(title, UiHelper.createTopMarginParams(activity, 4));
        TextView summary = UiHelper.createMutedText(activity, p.optString("summary"), 13.5f);
        summary.setMaxLines(compact ? 2 : 4);
        summary.setEllipsize(TextUtils.TruncateAt.END);
        copy.addView(summary, UiHelper.createTopMarginParams(activity, 4));
        card.addView(copy);
        // The whole card, including the image, is one click target that passes the project record
        // to ItemClickListener mode 0.
        UiHelper.makeClickable(card, new ItemClickListener(this, p, 0));
        return card;
    }

    /**
     * Builds the detail screen for one project. The screenshot comes first, then the type, name,
     * summary, an optional body, and then optional highlights, stack tags and owner line. A
     * contact button is always added, and a visit button only when a url is given.
     */
    public LinearLayout portfolioDetailPage(JSONObject project) {
        LinearLayout page = UiHelper.createVerticalLayout(activity);
        LinearLayout shot = UiHelper.createVerticalLayout(activity);
        shot.setBackground(UiHelper.createBorderedDrawable(activity, ColorResolver.getColor(activity, R.color.surface), UiHelper.dpToPx(activity, 20)));
        // As in portfolioCard, clipping rounds the screenshot's corners to match the bordered
        // background.
        shot.setClipToOutline(true);
        shot.addView(imageCard(project.optString("image"), project.optString("domain")));
        page.addView(shot, UiHelper.createTopMarginParams(activity, 8));
        page.addView(UiHelper.createLabel(activity, project.optString("type")), UiHelper.createTopMarginParams(activity, 18));
        page.addView(UiHelper.createTitleView(activity, project.optString("name"), 26), UiHelper.createTopMarginParams(activity, 6));
        page.addView(UiHelper.createTextView(activity, project.optString("summary"), 16, R.color.muted, 600), UiHelper.createTopMarginParams(activity, 8));
        if (!project.optString("body").isEmpty()) {
            page.addView(UiHelper.createBodyText(activity, project.optString("body")), UiHelper.createTopMarginParams(activity, 14));
        }

        JSONArray features = project.optJSONArray("features");
        if (features != null && features.length() > 0) {
            LinearLayout card = UiHelper.createCardLayout(activity);
            card.addView(UiHelper.createTextView(activity, UiHelper.isNepali(activity) ? "मुख्य कुरा" : "Highlights", 16, R.color.head, 700));
            for (int i = 0; i < features.length(); i++) {
                card.addView(UiHelper.buildCheckRow(activity, features.optString(i)), UiHelper.createTopMarginParams(activity, 10));
            }
            page.addView(card, UiHelper.createTopMarginParams(activity, 18));
        }

        JSONArray stack = project.optJSONArray("stack");
        if (stack != null && stack.length() > 0) {
            page.addView(UiHelper.createTextView(activity, UiHelper.isNepali(activity) ? "बनाइएको" : "Built with", 15, R.color.head, 700), UiHelper.createTopMarginParams(activity, 18));
            // createChipGroup takes a list of strings, so the stack array is copied entry by entry;
            // non-string entries become text through optString.
            ArrayList<String> tags = new ArrayList<>();
            for (int i = 0; i < stack.length(); i++) {
                tags.add(stack.optString(i));
            }
            page.addView(UiHelper.createChipGroup(activity, tags), UiHelper.createTopMarginParams(activity, 8));
        }

        String owner = project.optString("owner");
        // The owner line is skipped when the key is missing or empty, and the prefix is localized.
        if (!owner.isEmpty()) {
            page.addView(UiHelper.createMutedText(activity, (UiHelper.isNepali(activity) ? "मालिक: " : "Owner: ").concat(owner), 13.5f), UiHelper.createTopMarginParams(activity, 16));
        }

        // CategoryClickListener mode 2 carries no project data, so the request it starts is the
        // same for every project.
        page.addView(UiHelper.createButton(activity, UiHelper.isNepali(activity) ? "मलाई यस्तै वेबसाइट चाहियो" : "I want a website like this", R.drawable.ic_chat, 1, new CategoryClickListener(this, 2)), UiHelper.createTopMarginParams(activity, 22));
        String link = project.optString("url");
        // The button label shows the domain, but the listener is given url, so the two fields are
        // read separately and can differ. With no url, no visit button is added.
        if (!link.isEmpty()) {
            page.addView(UiHelper.createButton(activity, (UiHelper.isNepali(activity) ? "हेर्नुहोस् " : "Visit ") + project.optString("domain"), R.drawable.ic_open, 2, new ExpandToggleListener(this, 1, link)), UiHelper.createTopMarginParams(activity, 10));
        }
        return activity.wrapPage(project.optString("name"), page, false, false);
    }

    // ===== Services =====
    private LinearLayout servicesPage() {
        // Lists every service as a tappable card, then the starter price card, then three link
        // cards. Cards here use ItemClickListener mode 5, while the home page uses mode 3 for the
        // same records, so the two lists can lead to different actions.
        LinearLayout page = UiHelper.createVerticalLayout(activity);
        page.addView(
                UiHelper.createSectionHeader(
                        activity,
                        UiHelper.isNepali(activity) ? "सेवा" : "Services",
                        UiHelper.isNepali(activity) ? "अनलाइनका लागि चाहिने सबै" : "Everything your business needs online",
                        UiHelper.isNepali(activity)
                                ? "हातैले कोड गरिएको वेबसाइट, SEO, वेब एप, एन्ड्रोइड एप र लाइभपछिको हेरचाह।"
                                : "Hand-coded websites, SEO, web apps, Android apps and care after launch."
                ),
                UiHelper.createTopMarginParams(activity, 8)
        );
        JSONArray services = activity.content.getArray("services");
        for (int i = 0; i < services.length(); i++) {
            JSONObject s = services.optJSONObject(i);
            LinearLayout card = UiHelper.createCardLayout(activity);
            LinearLayout row = UiHelper.createHorizontalLayout(activity);
            // The icon badges here use the chip and primary colours, unlike the gold badge on the
            // service detail page.
            row.addView(UiHelper.createIconBadge(activity, iconResource(s.optString("icon")), ColorResolver.getColor(activity, R.color.chip), ColorResolver.getColor(activity, R.color.primary), 44));
            row.addView(UiHelper.createTextView(activity, s.optString("title"), 17f, R.color.head, 700), UiHelper.weightedParams(activity, 14));
            card.addView(row);
            card.addView(UiHelper.createMutedText(activity, s.optString("short"), 14.5f), UiHelper.createTopMarginParams(activity, 10));
            card.addView(UiHelper.createTextView(activity, UiHelper.isNepali(activity) ? "विस्तृत  →" : "Details  →", 14f, R.color.primary, 700), UiHelper.createTopMarginParams(activity, 10));
            UiHelper.makeClickable(card, new ItemClickListener(this, s, 5));
            page.addView(card, UiHelper.createTopMarginParams(activity, i == 0 ? 18 : 12));
        }

        LinearLayout pricing = UiHelper.createCardLayout(activity);
        pricing.addView(UiHelper.createLabel(activity, UiHelper.isNepali(activity) ? "स्टार्टर वेबसाइट" : "Starter website"));
        // The price is read again with the same 6000 fallback used on the home page. The two
        // defaults must be kept equal or the pages will quote different prices when starter is
        // missing.
        pricing.addView(UiHelper.createTitleView(activity, "Rs " + formatNumber(activity.content.getObject("pricing").optInt("starter", 6000)), 30), UiHelper.createTopMarginParams(activity, 4));
        pricing.addView(
                UiHelper.createMutedText(
                        activity,
                        UiHelper.isNepali(activity)
                                ? "२ महिना मर्मत र पहिलो वर्ष निःशुल्क होस्टिङ समावेश। डोमेन तपाईंकै नाममा तपाईं किन्नुहुन्छ। सुरु गर्न ३०% अग्रिम।"
                                : "Includes 2 months of maintenance and free hosting for the first year. You buy the domain in your name. 30% advance to start.",
                        14f
                ),
                UiHelper.createTopMarginParams(activity, 6)
        );
        // CategoryClickListener mode 6 is used for this quote button; the three cards below use
        // modes 7, 8 and 0.
        pricing.addView(UiHelper.createButton(activity, UiHelper.isNepali(activity) ? "मूल्य सोध्नुहोस्" : "Ask for a quote", R.drawable.ic_chat, 1, new CategoryClickListener(this, 6)), UiHelper.createTopMarginParams(activity, 14));
        page.addView(pricing, UiHelper.createTopMarginParams(activity, 20));

        page.addView(UiHelper.createCard(activity, R.drawable.ic_clock, UiHelper.isNepali(activity) ? "हाम्रो प्रक्रिया, दिनदिनै" : "Our process, day by day", UiHelper.isNepali(activity) ? "पहिलो कलदेखि लाइभसम्म के हुन्छ" : "What happens from the first call to go-live", new CategoryClickListener(this, 7)), UiHelper.createTopMarginParams(activity, 14));
        page.addView(UiHelper.createCard(activity, R.drawable.ic_bolt, UiHelper.isNepali(activity) ? "हामीले प्रयोग गर्ने प्रविधि" : "Technology we use", UiHelper.isNepali(activity) ? "Laravel, हातैले लेखिएको HTML/CSS, नेटिभ एन्ड्रोइड" : "Laravel, hand-written HTML and CSS, native Android", new CategoryClickListener(this, 8)), UiHelper.createTopMarginParams(activity, 10));
        page.addView(UiHelper.createCard(activity, R.drawable.ic_place, UiHelper.isNepali(activity) ? "हामी काम गर्ने ठाउँ" : "Areas we serve", UiHelper.isNepali(activity) ? "काठमाडौँ, ललितपुर, भक्तपुर र नेपालभर" : "Kathmandu, Lalitpur, Bhaktapur and all of Nepal", new CategoryClickListener(this, 0)), UiHelper.createTopMarginParams(activity, 10));
        return activity.wrapPage("Services", page, true, true);
    }

    // ===== Portfolio =====
    private LinearLayout portfolioPage() {
        // Shows every project as a full card, with compact false, under a localized header. The
        // first card is spaced 18 from the header and the rest 14.
        LinearLayout page = UiHelper.createVerticalLayout(activity);
        page.addView(
                UiHelper.createSectionHeader(
                        activity,
                        UiHelper.isNepali(activity) ? "पोर्टफोलियो" : "Portfolio",
                        UiHelper.isNepali(activity) ? "आज लाइभ रहेका साँचो वेबसाइट" : "Real websites, live today",
                        UiHelper.isNepali(activity)
                                ? "यहाँका सबै साइट हाम्रो टिमले डिजाइन, कोड र हेरचाह गरेको हो।"
                                : "Every site here was designed, coded and is looked after by our team."
                ),
                UiHelper.createTopMarginParams(activity, 8)
        );
        JSONArray proof = activity.content.getArray("portfolio");
        for (int i = 0; i < proof.length(); i++) {
            page.addView(portfolioCard(proof.optJSONObject(i), false), UiHelper.createTopMarginParams(activity, i == 0 ? 18 : 14));
        }
        return activity.wrapPage("Work", page, true, true);
    }

    // ===== Blog =====
    private LinearLayout blogPage() {
        // Lists every post, with no cap unlike the home page's three. An empty array adds a
        // message instead, and the loop below then runs zero times.
        LinearLayout page = UiHelper.createVerticalLayout(activity);
        page.addView(
                UiHelper.createSectionHeader(
                        activity,
                        UiHelper.isNepali(activity) ? "ब्लग" : "Blog",
                        UiHelper.isNepali(activity) ? "व्यवसायीका लागि गाइड" : "Guides for business owners",
                        UiHelper.isNepali(activity)
                                ? "हाम्रो टिमका सजिला लेख। नयाँ लेख आफैँ यहाँ आउँछ।"
                                : "Plain-language articles from our team. New posts appear here by themselves."
                ),
                UiHelper.createTopMarginParams(activity, 8)
        );
        JSONArray posts = activity.content.posts;
        if (posts.length() == 0) {
            page.addView(UiHelper.createEmptyView(activity, UiHelper.isNepali(activity) ? "इन्टरनेट जोडिएपछि लेख यहाँ देखिन्छ।" : "Posts will appear here when you are online."), UiHelper.createTopMarginParams(activity, 18));
        }
        for (int i = 0; i < posts.length(); i++) {
            page.addView(UiHelper.buildArticleCard(activity, posts.optJSONObject(i)), UiHelper.createTopMarginParams(activity, i == 0 ? 18 : 12));
        }
        return activity.wrapPage("Blog", page, true, true);
    }

    // ===== Contact =====
    private LinearLayout contactPage() {
        // Arranges call and WhatsApp buttons, a contact form card, and info cards for phone,
        // hours, place and an optional email. It is a top-level page, but its second wrapPage flag
        // is false, unlike the other tabs.
        LinearLayout page = UiHelper.createVerticalLayout(activity);
        page.addView(
                UiHelper.createSectionHeader(
                        activity,
                        UiHelper.isNepali(activity) ? "सम्पर्क" : "Contact",
                        UiHelper.isNepali(activity) ? "निःशुल्क मूल्य जान्नुहोस्" : "Get a free quote",
                        UiHelper.isNepali(activity)
                                ? "आफ्नो व्यवसायबारे बताउनुहोस्। प्रायः सोही दिन फोन वा WhatsApp मा जवाफ दिन्छौँ।"
                                : "Tell us about your business. We reply by call or WhatsApp, usually the same day."
                ),
                UiHelper.createTopMarginParams(activity, 8)
        );

        LinearLayout actions = UiHelper.createHorizontalLayout(activity);
        // These buttons use MenuClickListener, built with the activity rather than this object;
        // modes 3 and 4 choose call or WhatsApp, and mode 5 is used by the phone card below.
        actions.addView(UiHelper.createButton(activity, UiHelper.isNepali(activity) ? "फोन" : "Call", R.drawable.ic_call, 0, new MenuClickListener(activity, 3)), UiHelper.weightedParams(activity, 0));
        actions.addView(UiHelper.createButton(activity, "WhatsApp", R.drawable.ic_chat, 3, new MenuClickListener(activity, 4)), UiHelper.weightedParams(activity, 10));
        page.addView(actions, UiHelper.createTopMarginParams(activity, 16));

        LinearLayout formCard = UiHelper.createCardLayout(activity);
        // The LayoutTransition animates views being added to or removed from the form card, so
        // changes buildContactForm makes to the form later appear smoothly.
        formCard.setLayoutTransition(new LayoutTransition());
        // The card is attached to the page before buildContactForm fills it, along with the
        // service choices built from content.
        page.addView(formCard, UiHelper.createTopMarginParams(activity, 16));
        UiHelper.buildContactForm(activity, formCard, buildServiceOptions());

        // The hours fall back to a fixed English phrase when brand has no hours value, in either
        // language.
        String hours = activity.content.getObject("brand").optString("hours", "Sunday to Friday, 9 AM to 7 PM");
        LinearLayout info = UiHelper.createVerticalLayout(activity);
        info.addView(UiHelper.createCard(activity, R.drawable.ic_call, "9800000000", UiHelper.isNepali(activity) ? "फोन वा WhatsApp" : "Call or WhatsApp", new MenuClickListener(activity, 5)), UiHelper.createTopMarginParams(activity, 0));
        info.addView(UiHelper.createCard(activity, R.drawable.ic_clock, hours, UiHelper.isNepali(activity) ? "कार्यालय समय" : "Office hours", null), UiHelper.createTopMarginParams(activity, 10));
        info.addView(UiHelper.createCard(activity, R.drawable.ic_place, "Kathmandu, Nepal", UiHelper.isNepali(activity) ? "नेपालभरका व्यवसायसँग काम गर्छौँ" : "We work with businesses across Nepal", null), UiHelper.createTopMarginParams(activity, 10));
        // The email card is shown only for a real address. An empty string means the key is
        // missing, and the literal "null" is what optString returns when the JSON value is null,
        // so both are rejected.
        String email = activity.content.getObject("brand").optString("email", "");
        if (!email.isEmpty() && !"null".equals(email)) {
            info.addView(UiHelper.createCard(activity, R.drawable.ic_mail, email, UiHelper.isNepali(activity) ? "इमेल" : "Email", new ActionClickListener(activity, email, 2)), UiHelper.createTopMarginParams(activity, 10));
        }
        page.addView(info, UiHelper.createTopMarginParams(activity, 20));

        return activity.wrapPage("Contact", page, true, false);
    }

    /**
     * Builds the choices for the contact form as two-element arrays of slug then title, in content
     * order. Titles are shortened at the first " (" exactly as on the service detail page. A final
     * "other" entry is always appended, so the list is never empty, even with no services.
     */
    private ArrayList<String[]> buildServiceOptions() {
        ArrayList<String[]> opts = new ArrayList<>();
        JSONArray services = activity.content.getArray("services");
        for (int i = 0; i < services.length(); i++) {
            JSONObject s = services.optJSONObject(i);
            String slug = s.optString("slug");
            String title = s.optString("title");
            int starIndex = title.indexOf(" (");
            if (starIndex > 0) title = title.substring(0, starIndex);
            opts.add(new String[]{slug, title});
        }
        // Only the label of this entry is localized; its slug is always other.
        opts.add(new String[]{"other", UiHelper.isNepali(activity) ? "अरू केही" : "Something else"});
        return opts;
    }
}
