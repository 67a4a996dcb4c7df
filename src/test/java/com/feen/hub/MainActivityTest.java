/*
 * Starts the app fresh and checks that it opens on the home tab, with its title, two service cards
 * and all five tab labels.
 */
package com.feen.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHomeBuiltFromBundledContentWithFiveTabs() {
        MainActivity activity = Screens.start();
        assertEquals(0, activity.currentTab);
        assertEquals("Acme Studio", Screens.title(activity));
        assertNotNull(Screens.find(Screens.shown(activity), "Website design"));
        assertNotNull(Screens.find(Screens.shown(activity), "Android app"));
        for (String tab : new String[] {"Home", "Services", "Work", "Blog", "Contact"}) {
            // Tab labels are searched for in the whole content view, not in the page shown.
            assertNotNull(tab, Screens.find(activity.contentView, tab));
        }
    }
}
