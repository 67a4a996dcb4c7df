package com.feen.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;

import app.content.ContentStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The activity showing now: recreation puts a new instance in the store's listeners. */
    private static MainActivity current() {
        Screens.settle();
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
        Screens.action(activity, 0);
        MainActivity nepali = current();
        assertTrue(nepali != activity && activity.isDestroyed());
        assertEquals(1, nepali.currentTab);
        assertNotNull(Screens.find(nepali.contentView.getChildAt(1), "सेवा"));
        assertNotNull(Screens.find(Screens.shown(nepali), "अनलाइनका लागि चाहिने सबै"));

        Screens.action(nepali, 0);
        MainActivity english = current();
        assertEquals(1, english.currentTab);
        assertNotNull(Screens.find(Screens.shown(english), "Everything your business needs online"));
    }

    /** Opens the appearance dialog and picks choice i. */
    private static MainActivity choose(MainActivity activity, int i) {
        Screens.action(activity, 1);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Follow my phone (recommended)", dialog.getItems()[0].toString());
        assertEquals(3, dialog.getItems().length);
        dialog.clickOnItem(i);
        return current();
    }

    @Test
    public void appearanceDarkShowsAtOnceAndAfterRestartAndFollowMyPhoneFollowsTheSystem() {
        MainActivity activity = Screens.start();
        int light = 0xFFF4F1EA;
        int night = 0xFF10161D;
        assertEquals(light, background(activity));
        assertEquals(night, background(choose(activity, 2)));

        // A restart: a new process reads the saved choice.
        current().finish();
        Screens.settle();
        App.nightMode = 0;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(night, background(Screens.start()));

        assertEquals(light, background(choose(current(), 0)));
        RuntimeEnvironment.setQualifiers("+night");
        current().recreate(); // as the system does when the phone turns dark
        assertEquals(night, background(current()));
        assertEquals(light, background(choose(current(), 1)));
    }
}
