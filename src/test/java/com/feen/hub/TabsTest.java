/*
 * Drives the tab bar under Robolectric. A tab keeps its pushed screens when the user switches
 * away. Retapping the shown tab pops it to its root, or at the root scrolls the page to the top.
 * Back pops a screen and then finishes the activity. Both helpers end in Screens.settle before the
 * next assertion reads the screen.
 */
package com.feen.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.feengroup.app.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Child 1 of the content view is taken as the tab bar, and its i-th child as tab i.
     */
    private static void tab(MainActivity activity, int i) {
        ((ViewGroup) activity.contentView.getChildAt(1)).getChildAt(i).performClick();
        Screens.settle();
    }

    private static void back(MainActivity activity) {
        // Both down and up are sent because a platform Activity acts on Back at key up, and only
        // after it tracked the down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.settle();
    }

    @Test
    public void tabsSwitchRetapPopsOrScrollsToTopAndBackPops() {
        MainActivity activity = Screens.start();
        tab(activity, 1);
        assertEquals("Services", Screens.title(activity));
        Screens.tap(activity, "Our process");
        tab(activity, 2);
        assertEquals("Work", Screens.title(activity));
        tab(activity, 1);
        assertEquals("Process", Screens.title(activity));
        back(activity);
        assertEquals("Services", Screens.title(activity));

        Screens.tap(activity, "Technology we use");
        assertEquals("Technology", Screens.title(activity));
        // Retapping the shown tab pops it to its root; a stack of size 1 holds the root alone.
        tab(activity, 1);
        assertEquals("Services", Screens.title(activity));
        assertEquals(1, ((List) activity.tabStacks.get(1)).size());

        View scroll = Screens.shown(activity).findViewById(R.id.page_scroll);
        scroll.scrollTo(0, 400);
        assertTrue(scroll.getScrollY() > 0);
        tab(activity, 1);
        // The scroll is smooth; Robolectric draws no frames, so run the one a frame would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scroll.computeScroll();
        assertEquals(0, scroll.getScrollY());

        // Tab 1 is already at its root, so this Back finishes the activity.
        back(activity);
        assertTrue(activity.isFinishing());
    }
}
