/*
 * Drives the contact tab (index 4) of a freshly started MainActivity with the Screens helpers,
 * which find, fill and tap views on the page shown. chosen tells which service chip is selected by
 * its text colour, and field finds a form input by its content description. The first test checks
 * that typed drafts and the chosen chip survive leaving the tab, and that two other pages' buttons
 * land on the form. The second checks that the form reports one validation rule at a time.
 */
package com.feen.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.UiHelper;

@RunWith(RobolectricTestRunner.class)
public class ContactFormTest {

    /** The label of the service chip chosen on the page shown, or null. */
    static String chosen(MainActivity activity) {
        // A chip built with the selected flag set gives the text colour a chosen chip uses, and a
        // chip counts as chosen when its colour matches. This works only while selected and
        // unselected chips differ in colour.
        int on = UiHelper.createChip(activity, "", true).getCurrentTextColor();
        for (String label : new String[] {"Website design", "Android app", "Something else"}) {
            if (Screens.find(Screens.shown(activity), label).getCurrentTextColor() == on) {
                return label;
            }
        }
        return null;
    }

    private static EditText field(MainActivity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Content descriptions are matched instead of text, so an input is found by its label even
        // after text is typed into it; get(0) throws if nothing matches.
        Screens.shown(activity).findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return (EditText) found.get(0);
    }

    @Test
    public void draftsAndChosenServiceOutliveTheFormAndAskAboutThisServiceChoosesIt() {
        MainActivity activity = Screens.start();
        activity.switchTab(4);
        field(activity, "Your name").setText("Sam Example");
        field(activity, "Message").setText("A site for my shop");
        Screens.tap(activity, "Android app");
        assertEquals("Android app", chosen(activity));

        // Leaving the tab and coming back through the home page's button must restore the same
        // text and chip. Tapping the chosen chip again clears the choice.
        activity.switchTab(0);
        Screens.tap(activity, "Send a message");
        assertEquals(4, activity.currentTab);
        assertEquals("Sam Example", field(activity, "Your name").getText().toString());
        assertEquals("A site for my shop", field(activity, "Message").getText().toString());
        assertEquals("Android app", chosen(activity));
        Screens.tap(activity, "Android app");
        assertNull(chosen(activity));

        activity.switchTab(1);
        // Asking about a variant from a service page opens the contact tab with the chip for its
        // base service chosen.
        Screens.tap(activity, "Website design (starter)");
        Screens.tap(activity, "Ask about this service");
        assertEquals(4, activity.currentTab);
        assertEquals("Website design", chosen(activity));
    }

    @Test
    public void onlyTheFirstFailingRuleIsShownNameThenPhoneThenEmail() {
        MainActivity activity = Screens.start();
        activity.switchTab(4);
        // Each row sets one field, submits, and expects the message of the first rule still
        // failing. For example, after only the email is set the name is still empty, so the name
        // message shows; a single letter padded with spaces still fails the name rule.
        String[][] steps = {
            {"Email", "sam@", "Please write your name."},
            {"Your name", " A ", "Please write your name."},
            {"Your name", "Sam", "Please enter a valid phone number."},
            {"Phone", "12345", "Please enter a valid phone number."},
            {"Phone", "98-0000 0000", "Please check the email address."},
        };
        for (String[] step : steps) {
            field(activity, step[0]).setText(step[1]);
            Screens.tap(activity, "Send message");
            TextView status = Screens.find(Screens.shown(activity), step[2]);
            assertNotNull(step[2], status);
            assertEquals(View.VISIBLE, status.getVisibility());
        }
    }
}
