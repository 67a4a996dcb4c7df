/*
 * Clickable text span that routes a tapped URL by scheme and host. Phone links go to the
 * activity's dial method, mail links to a send intent, WhatsApp links to an external view intent,
 * and company.example paths to the matching tab or a pushed page. Anything unmatched is handed to
 * openLink. Detail routes look up items by slug in the store's arrays and fall back to opening the
 * tab when the slug is unknown.
 */
package app.content;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.feen.hub.MainActivity;
import com.feengroup.app.R;

import org.json.JSONObject;

import app.ui.SitePages;
import compat.ColorResolver;
import ui.UiHelper;

/** Maps links onto the app's own screens before falling back to the system. */
public final class LinkSpan extends ClickableSpan {
    public final MainActivity activity;
    public final String url;
    
    public LinkSpan(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View widget) {
        String url = this.url;
        if (url == null || url.isEmpty()) {
            return;
        }
        Uri uri = Uri.parse(url);
        // A relative link has no scheme and gets an empty string, so it skips the tel and mailto
        // checks.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();
        if (scheme.equals("tel")) {
            activity.dial(uri.getSchemeSpecificPart());
            return;
        }
        if (scheme.equals("mailto")) {
            String to = uri.getSchemeSpecificPart();
            // The intent URI is rebuilt from the scheme-specific part, which keeps any query such
            // as a subject.
            activity.launch(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to)));
            return;
        }
        String host = uri.getHost() == null ? "" : uri.getHost().replace("www.", "");
        if (host.equals("wa.me") || host.endsWith("whatsapp.com")) {
            activity.launch(new Intent(Intent.ACTION_VIEW, uri));
            return;
        }
        if (host.equals("company.example")) {
            SitePages pages = activity.pages;
            String path = uri.getPath() == null ? "/" : uri.getPath();
                // Leading and trailing slashes are stripped before splitting, so
                // "/services/web-design/" gives ["services", "web-design"] and seg[0] is always
                // present.
                String[] seg = path.replaceAll("^/+|/+$", "").split("/");
                if (path.equals("/") || path.isEmpty()) {
                    // The site root maps to the Home tab.
                    pages.activity.switchTab(0);
                    return;
                }
                MainActivity target = pages.activity;
                // /pricing opens Services too.
                if (seg[0].equals("services") || seg[0].equals("pricing")) {
                    // Example: /services/unknown-slug finds nothing and just opens tab 1, with no
                    // detail page.
                    if (seg.length > 1) {
                        JSONObject s = ContentStore.findBySlug(target.content.getArray("services"), seg[1]);
                        if (s != null) {
                            // Switch tab first, then push the detail page.
                            target.switchTab(1);
                            target.showScreen(pages.serviceDetailPage(s));
                            return;
                        }
                    }
                    target.switchTab(1);
                    return;
                }
                if (seg[0].equals("portfolio")) {
                    if (seg.length > 1) {
                        JSONObject p = ContentStore.findBySlug(target.content.getArray("portfolio"), seg[1]);
                        if (p != null) {
                            target.switchTab(2);
                            target.showScreen(pages.portfolioDetailPage(p));
                            return;
                        }
                    }
                    target.switchTab(2);
                    return;
                }
                // A websites-for path with no slug or an unknown slug is not handled here; it
                // falls through to the blog checks and then to openLink.
                if (seg[0].equals("websites-for") && seg.length > 1) {
                    JSONObject ind = ContentStore.findBySlug(target.content.getArray("industries"), seg[1]);
                    if (ind != null) {
                        // No tab for industries: only the page is pushed.
                        target.showScreen(pages.industryPage(ind));
                        return;
                    }
                }
                if (seg[0].equals("process")) {
                    target.showScreen(pages.processPage());
                    return;
                }
                if (seg[0].equals("about")) {
                    target.showScreen(UiHelper.buildAboutPage(target));
                    return;
                }
                if (seg[0].equals("privacy")) {
                    target.showScreen(UiHelper.buildPrivacyPage(target));
                    return;
                }
            }
            // Only paths that the first block did not return on reach this second company.example
            // check.
            if (host.equals("company.example")) {
                String path2 = uri.getPath() == null ? "" : uri.getPath();
                // Example: /blog/my-post/ opens the article for slug my-post, since all slashes
                // are removed, and /blog/a/b becomes "ab". A bare /blog/ fails both blog tests and
                // ends at openLink.
                if (path2.startsWith("/blog/") && path2.length() > "/blog/".length()) {
                    activity.showScreen(UiHelper.buildArticlePage(activity, path2.substring("/blog/".length()).replace("/", "")));
                    return;
                } else if (path2.equals("/blog")) {
                    activity.openSection("Blog");
                    return;
                } else if (path2.startsWith("/contact")) {
                    activity.openSection("Contact");
                    return;
                }
            }
            // Any other link goes to the activity's generic link handler.
            activity.openLink(url);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(ColorResolver.getColor(activity, R.color.primary));
        ds.setUnderlineText(false);
        ds.setFakeBoldText(true);
    }
}
