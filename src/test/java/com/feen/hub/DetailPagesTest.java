/*
 * Checks that cards on the home and services tabs, and a project on the work tab, open the right
 * detail page. opens records the current tab's back-stack depth and taps the card. It then checks
 * the header title, a line of body text and that exactly one page was pushed, and pops it with
 * back so the next call starts from the same page.
 */
package com.feen.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest {

    /** Taps text on the page shown, checks the page pushed on the current tab, then goes back. */
    private static void opens(MainActivity activity, String card, String title, String shows) {
        // tabStacks holds one list per tab, and the size of that list is the navigation depth; it
        // is cast to List so that only its size is read.
        int depth = ((List) activity.tabStacks.get(activity.currentTab)).size();
        Screens.tap(activity, card);
        assertEquals(title, Screens.title(activity));
        assertNotNull(shows, Screens.find(Screens.shown(activity), shows));
        assertEquals(depth + 1, ((List) activity.tabStacks.get(activity.currentTab)).size());
        activity.onBackPressed();
    }

    @Test
    public void serviceIndustryAreasTechnologyAndProcessPagesOpenFromTheirCards() {
        MainActivity activity = Screens.start();
        opens(activity, "Android app", "Android app", "Native Java code");
        opens(activity, "schools", "schools", "Notice board");
        activity.switchTab(1);
        opens(activity, "Website design (starter)", "Website design", "Up to five pages");
        opens(activity, "Areas we serve", "Areas", "Lalitpur");
        opens(activity, "Technology we use", "Technology", "Starter sites");
        opens(activity, "Our process", "Process", "Launch");
    }

    @Test
    public void projectPageVisitsItsSiteAndAsksForOneLikeIt() {
        MainActivity activity = Screens.start();
        activity.switchTab(2);
        Screens.tap(activity, "Valley Clinic");
        assertEquals("Valley Clinic", Screens.title(activity));
        Screens.tap(activity, "Visit clinic.example");
        // Visiting the site starts an outside view intent instead of pushing a page, and
        // Robolectric records the intent so it can be read here.
        Intent visit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visit.getAction());
        assertEquals("https://clinic.example", visit.getDataString());

        // Asking for a similar site switches to the contact tab with the website service already
        // chosen.
        Screens.tap(activity, "I want a website like this");
        assertEquals(4, activity.currentTab);
        assertEquals("Website design", ContactFormTest.chosen(activity));
    }
}
