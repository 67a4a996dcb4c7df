/*
 * Checks that the contact buttons, a service page's WhatsApp button, the article share button and
 * the About, Help and Privacy pages start the expected intents. press finds the view whose text
 * equals the label exactly, climbs to the nearest ancestor with a click listener and clicks it. It
 * then waits with Screens.settle and returns the next started activity, which Robolectric records
 * instead of launching. assertWhatsApp checks for a view intent to the fixed chat number that
 * carries the expected prefilled message.
 */
package com.feen.hub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentsTest {

    /** Taps the button whose label is exactly text, and returns the intent it started. */
    private static Intent press(MainActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches labels that contain the text, ignoring case, so the exact
        // equals check below keeps a short label like "Call" from matching a longer one.
        Screens.shown(activity).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                // The label itself usually has no listener, so climbing its parents reaches the
                // row or button that handles the tap.
                while (!view.hasOnClickListeners()) {
                    view = (View) view.getParent();
                }
                view.performClick();
                Screens.settle();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        // Reached when no view's text matches exactly, so a changed label fails with the label
        // named.
        throw new AssertionError("no button " + text);
    }

    private static void assertWhatsApp(Intent intent, String text) {
        Uri uri = intent.getData();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Host and path together compare the target without its scheme, and the message is read
        // decoded from the text query parameter.
        assertEquals("wa.me/9779800000000", uri.getHost() + uri.getPath());
        assertEquals(text, uri.getQueryParameter("text"));
    }

    @Test
    public void callWhatsAppEmailAndShareStartTheirApps() {
        MainActivity activity = Screens.start();
        activity.switchTab(4);
        Intent call = press(activity, "Call");
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:9800000000", call.getDataString());
        assertWhatsApp(press(activity, "WhatsApp"), "Hello Acme Studio, I want to know about a website.");
        Intent mail = press(activity, "hello@company.example");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:hello@company.example", mail.getDataString());

        activity.switchTab(1);
        Screens.tap(activity, "Website design (starter)");
        // From a service page the message names the variant instead of asking the general website
        // question.
        assertWhatsApp(press(activity, "WhatsApp"), "Hello Acme Studio, I want to know about: Website design (starter)");

        activity.switchTab(3);
        Screens.tap(activity, "What a small business website costs");
        Intent chooser = press(activity, "Share this article");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share button wraps the send intent in a chooser, so the real intent is read from the
        // chooser's extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("What a small business website costs\nhttps://company.example/blog/website-cost", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutLeadsToHelpAndPrivacyAndFaqItemsOpenAndClose() {
        MainActivity activity = Screens.start();
        // The answer is found while still collapsed, because find looks at text and not at
        // visibility; each tap on the question then toggles it.
        View answer = (View) Screens.find(Screens.shown(activity), "Two to four working days");
        Screens.tap(activity, "How long does a website take?");
        assertEquals(View.VISIBLE, answer.getVisibility());
        Screens.tap(activity, "How long does a website take?");
        assertEquals(View.GONE, answer.getVisibility());

        Screens.action(activity, "About");
        assertEquals("About", Screens.title(activity));
        Screens.tap(activity, "Help and report a problem");
        assertEquals("Help", Screens.title(activity));
        Screens.tap(activity, "Report on WhatsApp");
        // The report message carries the app's version label and the device's Android release, and
        // ends ready for the user's own words.
        assertWhatsApp(shadowOf(activity).getNextStartedActivity(), "Problem in the Acme Studio app (1.0 Pro, Android " + Build.VERSION.RELEASE + "): ");

        // Back returns from Help to About, where the privacy entry is.
        activity.onBackPressed();
        Screens.tap(activity, "What this app keeps and sends");
        assertEquals("Privacy", Screens.title(activity));
        Intent policy = press(activity, "Read the full privacy policy");
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://acmestudio.example/privacy", policy.getDataString());
    }
}
