/*
 * Robolectric tests for two app.compat helpers. The first hands AccessibilityNodeProviderAdapter a
 * hand-built AccessibilityHost that knows one node, id 3, and checks that node lookups, focus
 * queries and actions are answered from that host. The second checks that CoordinatorStyles
 * records, on a CoordinatorLayout, which attributes an AttributeSet supplied.
 */
package app.compat;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.AccessibilityHost;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.feengroup.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityNodeProviderAdapterTest {

    @Test
    public void lookupsAndActionsGoToTheHostHandedIn() {
        AccessibilityNode button = new AccessibilityNode(AccessibilityNodeInfo.obtain());
        // Holds the id and the action of the latest performNodeAction call, as [id, action].
        int[] lastAction = new int[2];
        AccessibilityHost host = new AccessibilityHost() {
            public AccessibilityNode findNodeById(int id) { return id == 3 ? button : null; }
            public AccessibilityNode findFocusedNode(int focus) { return focus == AccessibilityNodeInfo.FOCUS_ACCESSIBILITY ? button : null; }
            public boolean performNodeAction(int id, int action, Bundle args) {
                lastAction[0] = id;
                lastAction[1] = action;
                return id == 3;
            }
        };
        AccessibilityNodeProviderAdapter adapter = new AccessibilityNodeProviderAdapter(host);
        // assertSame requires the adapter to return the very AccessibilityNodeInfo held by the
        // host's node. Id 4 has no node in the host, so the adapter gives null.
        assertSame(button.info, adapter.createAccessibilityNodeInfo(3));
        assertNull(adapter.createAccessibilityNodeInfo(4));
        assertSame(button.info, adapter.findFocus(AccessibilityNodeInfo.FOCUS_ACCESSIBILITY));
        // Only FOCUS_ACCESSIBILITY maps to the node here, so an input-focus query must come back
        // null.
        assertNull(adapter.findFocus(AccessibilityNodeInfo.FOCUS_INPUT));
        assertTrue(adapter.performAction(3, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertArrayEquals(new int[] {3, AccessibilityNodeInfo.ACTION_CLICK}, lastAction);
        // Id 9 still reaches the host, which answers false for it. The text search is expected to
        // return null.
        assertFalse(adapter.performAction(9, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertNull(adapter.findAccessibilityNodeInfosByText("Call", 3));
    }

    @Test
    public void coordinatorStylesSavesTheStyleableDataOnTheView() {
        Context context = RuntimeEnvironment.getApplication();
        CoordinatorLayout layout = new CoordinatorLayout(context);
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.minHeight, "10dp").build();
        int[] styleable = {android.R.attr.minHeight};
        TypedArray values = context.obtainStyledAttributes(attrs, styleable, R.attr.coordinatorLayoutStyle, 0);
        // View.sDebugViewAttributes is static and shared by every view, so the old value is kept
        // and restored in finally. The framework keeps attribute source data only while this flag
        // is on.
        boolean debug = View.sDebugViewAttributes;
        View.sDebugViewAttributes = true;
        try {
            CoordinatorStyles.saveStyleAttributes(layout, context, styleable, attrs, values);
            assertTrue(layout.getAttributeSourceResourceMap().containsKey(android.R.attr.minHeight));
        } finally {
            View.sDebugViewAttributes = debug;
            // The TypedArray is recycled in finally, so it is released even when the assertion
            // fails.
            values.recycle();
        }
    }
}
