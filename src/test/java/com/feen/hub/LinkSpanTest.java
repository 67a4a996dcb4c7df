/*
 * Exercises LinkSpan, the clickable span in article text, by calling its onClick directly. tapLink
 * finds the span for a given url inside a shown text view and clicks it, while follow builds a new
 * span for any url and clicks it. Together the tests pin down the routing: phone, mail and chat
 * links start outside apps, and the site's own paths open pages or tabs in the app. Links to other
 * sites ask first in a dialog that offers to open or copy them.
 */
package com.feen.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import app.content.LinkSpan;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinkSpanTest {

    /** Taps the link to url inside the shown text that contains text. */
    private static void tapLink(MainActivity activity, String text, String url) {
        TextView view = Screens.find(Screens.shown(activity), text);
        // getSpans over the whole text returns every LinkSpan in the view, so a paragraph with
        // several links is searched by url rather than by position.
        for (LinkSpan span : ((Spanned) view.getText()).getSpans(0, view.length(), LinkSpan.class)) {
            if (span.url.equals(url)) {
                span.onClick(view);
                Screens.settle();
                return;
            }
        }
        throw new AssertionError("no link to " + url);
    }

    @Test
    public void articleLinksDialOpenTheServiceAskBeforeLeavingAndGoBackToTheBlogList() {
        MainActivity activity = Screens.start();
        activity.switchTab(3);
        Screens.tap(activity, "What a small business website costs");
        tapLink(activity, "See website design", "tel:9800000000");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800000000", dial.getDataString());

        // A link to a service path switches to the Services tab and opens that service's page
        // there.
        tapLink(activity, "See website design", "https://company.example/services/website-design");
        assertEquals(1, activity.currentTab);
        assertEquals("Website design", Screens.title(activity));

        activity.switchTab(3);
        String outside = "https://example.org/prices";
        tapLink(activity, "any site", outside);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Open link?", shadowOf(dialog).getTitle().toString());
        // The neutral button copies the link and confirms with a toast, without leaving the app.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Screens.settle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(outside, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        tapLink(activity, "any site", outside);
        // The positive button leaves the app with a view intent for the same url.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(outside, view.getDataString());

        // The blog link from an article returns to the list by bringing the Blog tab back to its
        // root, leaving one page on its stack instead of pushing another.
        tapLink(activity, "any site", "https://company.example/blog");
        assertEquals("Blog", Screens.title(activity));
        assertEquals(1, ((List) activity.tabStacks.get(3)).size());
    }

    private static void follow(MainActivity activity, String url) {
        // The container is passed only as the clicked view, so no text view needs to hold the
        // span.
        new LinkSpan(activity, url).onClick(activity.container);
        Screens.settle();
    }

    @Test
    public void mailWhatsAppArticleContactAndUnknownPathsRouteWhereTheyBelong() {
        MainActivity activity = Screens.start();
        String[][] leaving = {
            {"mailto:hello@company.example", Intent.ACTION_SENDTO},
            {"https://wa.me/9779800000000?text=Hi", Intent.ACTION_VIEW},
        };
        // Each row pairs a link with the action its intent must carry, and the data string must
        // come back unchanged, query included.
        for (String[] link : leaving) {
            follow(activity, link[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(link[1], intent.getAction());
            assertEquals(link[0], intent.getDataString());
        }
        follow(activity, "https://company.example/blog/own-your-domain");
        assertEquals("Article", Screens.title(activity));
        assertNotNull(Screens.find(Screens.shown(activity), "Why your domain should be in your name"));
        follow(activity, "https://company.example/contact");
        assertEquals("Contact", Screens.title(activity));
        // An unknown service opens the Services tab; an unknown industry is left to the dialog.
        follow(activity, "https://company.example/services/logo-design");
        assertEquals("Services", Screens.title(activity));
        follow(activity, "https://company.example/websites-for/bakeries");
        // The dialog's message is the url itself, which ties the dialog to this link.
        assertEquals("https://company.example/websites-for/bakeries", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
