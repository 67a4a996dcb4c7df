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

    /** Pulls the shown page down by dy pixels; returns how many notices came of it. */
    private static int pull(MainActivity activity, int dy) {
        ShadowToast.reset();
        View scroll = Screens.shown(activity).findViewById(R.id.page_scroll);
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 40, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 40 + dy, 0));
        Screens.settle();
        return ShadowToast.shownToastCount();
    }

    @Test
    public void pullingDownATabPageRefreshesAndWithNoAnswerShowsTheOfflineNotice() {
        MainActivity activity = Screens.start();
        activity.switchTab(2);
        assertEquals(1, pull(activity, 300));
        assertEquals("You are offline. Showing saved content.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyALongPullFromTheTopOfATabPageOtherThanContactRefreshes() {
        MainActivity activity = Screens.start();
        assertEquals(0, pull(activity, 50));
        Screens.shown(activity).findViewById(R.id.page_scroll).scrollTo(0, 200);
        assertEquals(0, pull(activity, 300));
        activity.switchTab(4);
        assertEquals(0, pull(activity, 300));
    }
}
