/*
 * Bottom-tab tap handler that works on the activity's per-tab page stacks. A tap on another tab
 * defers to switchTab. A tap on the current tab pops that tab's stack back to its root page, or,
 * when only the root is shown, scrolls its page_scroll view back up.
 */
package app.content;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.feen.hub.MainActivity;
import com.feengroup.app.R;

import java.util.ArrayList;

public final class TabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int position;

    public TabClickListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int i = this.position;
        MainActivity activity = this.activity;
        if (i == activity.currentTab) {
            // Tapping the active tab scrolls to top — or, when the tab has a
            // stack, pops to its root.
            ArrayList list = (ArrayList) activity.tabStacks.get(i);
            // Example: a stack of [root, list, detail] drops detail and then list, leaving [root],
            // which is shown again through showPage with false.
            if (list.size() > 1) {
                while (list.size() > 1) {
                    list.remove(list.size() - 1);
                }
                activity.showPage((View) list.get(0), false);
                return;
            }
            if (!list.isEmpty()) {
                View v2 = ((View) list.get(0)).findViewById(R.id.page_scroll);
                // Nothing happens when the root has no NestedScrollView with that id, or when the
                // stack is empty.
                if (v2 instanceof NestedScrollView) {
                    NestedScrollView nestedScrollView = (NestedScrollView) v2;
                    // Scroll smoothly back to the top.
                    nestedScrollView.u(0 - nestedScrollView.getScrollX(), 0 - nestedScrollView.getScrollY(), false);
                    return;
                }
                return;
            }
            return;
        }
        activity.switchTab(i);
    }
}
