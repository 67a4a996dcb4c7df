/*
 * Simulates pull-to-refresh by sending raw touch events to the activity, then counts the toasts
 * that follow. pull starts 10 px below the top of a given view, moves down in five equal steps and
 * lifts. In these tests a refresh that runs ends in the offline toast. A long pull from the top
 * refreshes even when it starts on a clickable card, while a scrolled page, a short pull or a pull
 * on the contact tab gives no toast.
 */
package com.feen.hub;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import com.feengroup.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {

    /**
     * Pulls down by dy pixels from the top of the view, as a device delivers it to the activity's
     * window (down, moves, up at screen points); returns how many notices came of it.
     */
    private static int pull(MainActivity activity, View from, int dy) {
        // Counts are reset so that the returned number covers only this gesture.
        ShadowToast.reset();
        int[] at = new int[2];
        from.getLocationInWindow(at);
        // The activity takes touch points in window coordinates. x is the view's horizontal centre
        // and y sits 10 px below its top.
        float x = at[0] + from.getWidth() / 2f, y = at[1] + 10;
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // With dy 300 the moves reach y+60, y+120 and so on up to y+300, at 10 to 50 ms, and
            // the up arrives at 60 ms.
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5f, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        Screens.settle();
        return ShadowToast.shownToastCount();
    }

    private static View scroll(MainActivity activity) {
        return Screens.shown(activity).findViewById(R.id.page_scroll);
    }

    @Test
    public void aPullStartingOnACardAtTheTopRefreshesAndOneOnThePageScrolledDownDoesNot() {
        MainActivity activity = Screens.start();
        activity.switchTab(1);
        Screens.settle();
        View card = Screens.find(Screens.shown(activity), "Website design");
        // Climbing to the clickable card makes the gesture begin on a view that would also take a
        // tap.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        assertEquals(1, pull(activity, card, 300));
        assertEquals("You are offline. Showing saved content.", ShadowToast.getTextOfLatestToast());
        // The title check shows that the pull kept the Services page instead of opening the card
        // it started on.
        assertEquals("Services", Screens.title(activity));

        scroll(activity).scrollTo(0, 200);
        assertEquals(200, scroll(activity).getScrollY());
        // With the page scrolled 200 px down, the same 300 px pull gives no toast.
        assertEquals(0, pull(activity, scroll(activity), 300));
    }

    @Test
    public void aShortPullAndAPullOnTheContactTabDoNotRefresh() {
        MainActivity activity = Screens.start();
        // A 50 px pull on the home page is too short to refresh.
        assertEquals(0, pull(activity, scroll(activity), 50));
        activity.switchTab(4);
        Screens.settle();
        assertEquals(0, pull(activity, scroll(activity), 300));
    }
}
