/*
 * Covers the language and appearance header actions, both of which recreate MainActivity instead
 * of changing it in place. current settles, expects exactly one ContentStore listener and returns
 * it as the live activity, so a test can follow the new instance after each switch. Other checks
 * measure the header text laid out on a phone-sized screen, and read the content view's background
 * colour to tell light from dark.
 */
package com.feen.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import app.content.ContentStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The activity showing now: recreation puts a new instance in the store's listeners. */
    private static MainActivity current() {
        Screens.settle();
        // Exactly one listener means the destroyed activity has been removed and only the
        // recreated one remains.
        assertEquals(1, ContentStore.instance.listeners.size());
        return (MainActivity) ContentStore.instance.listeners.get(0);
    }

    private static int background(MainActivity activity) {
        return ((ColorDrawable) activity.contentView.getBackground()).getColor();
    }

    @Test
    public void languageSwitchesToNepaliAndBackOnTheSameTab() {
        MainActivity activity = Screens.start();
        activity.switchTab(1);
        Screens.action(activity, "Language");
        MainActivity nepali = current();
        // The switch destroys the old instance and builds a new one, which must keep the tab that
        // was open.
        assertTrue(nepali != activity && activity.isDestroyed());
        assertEquals(1, nepali.currentTab);
        // Child 1 of the content view holds the tab labels, searched here for the Nepali label.
        assertNotNull(Screens.find(nepali.contentView.getChildAt(1), "सेवा"));
        assertNotNull(Screens.find(Screens.shown(nepali), "अनलाइनका लागि चाहिने सबै"));

        Screens.action(nepali, "Language");
        MainActivity english = current();
        assertEquals(1, english.currentTab);
        assertNotNull(Screens.find(Screens.shown(english), "Everything your business needs online"));
    }

    /** Whether the text stands on one line within the view's width, drawn in full. */
    private static boolean inFull(TextView text) {
        // A single line is not enough on its own, because it can still be clipped; its drawn width
        // must also fit the width left after padding.
        return text.getLayout().getLineCount() == 1
                && text.getLayout().getLineWidth(0) <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight();
    }

    /**
     * Native graphics gives real text measurement, and the qualifiers set a phone's size and
     * density so that widths come out as on a device.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void onAPhoneTheTitleAndTheHeaderWordsShowInFullInEnglishAndNepali() {
        MainActivity activity = Screens.start();
        for (int language = 0; language < 2; language++) {
            for (int tab : new int[] {0, 1, 4}) {
                activity.switchTab(tab);
                Screens.settle();
                ViewGroup header = (ViewGroup) Screens.shown(activity).getChildAt(0);
                for (String word : new String[] {Screens.title(activity), "Language", "Appearance", "About"}) {
                    assertTrue(word, inFull(Screens.find(header, word)));
                }
            }
            Screens.action(activity, "Language");
            // Switching language recreates the activity, so the loop goes on with the new instance
            // for the second language.
            activity = current();
        }
    }

    /** Opens the appearance dialog and picks choice i. */
    private static MainActivity choose(MainActivity activity, int i) {
        Screens.action(activity, "Appearance");
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The dialog offers three choices. The test uses 2 for dark, 0 for following the system
        // and 1 for light.
        assertEquals("Follow my phone (recommended)", dialog.getItems()[0].toString());
        assertEquals(3, dialog.getItems().length);
        dialog.clickOnItem(i);
        return current();
    }

    @Test
    public void appearanceDarkShowsAtOnceAndAfterRestartAndFollowMyPhoneFollowsTheSystem() {
        MainActivity activity = Screens.start();
        // The backgrounds the content view shows in light and dark appearance.
        int light = 0xFFF4F1EA;
        int night = 0xFF10161D;
        assertEquals(light, background(activity));
        assertEquals(night, background(choose(activity, 2)));

        // A restart: a new process reads the saved choice.
        current().finish();
        Screens.settle();
        // App.nightMode is static and would otherwise carry over, so clearing it makes onCreate
        // load the saved choice again.
        App.nightMode = 0;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(night, background(Screens.start()));

        assertEquals(light, background(choose(current(), 0)));
        // With follow-the-phone chosen, turning the system dark must darken the recreated
        // activity. Choosing 1 then gives light even though the system is dark.
        RuntimeEnvironment.setQualifiers("+night");
        current().recreate(); // as the system does when the phone turns dark
        assertEquals(night, background(current()));
        assertEquals(light, background(choose(current(), 1)));
    }
}
