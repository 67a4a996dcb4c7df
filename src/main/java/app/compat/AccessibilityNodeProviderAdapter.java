/*
 * Connects the platform AccessibilityNodeProvider callbacks to an AccessibilityHost, which owns
 * the virtual nodes. Lookups return the AccessibilityNodeInfo held on the host's node, and actions
 * are passed on unchanged, so the host must keep those nodes current.
 */
package app.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

import accessibility.AccessibilityHost;

public class AccessibilityNodeProviderAdapter extends AccessibilityNodeProvider {
    public final AccessibilityHost host;

    public AccessibilityNodeProviderAdapter(AccessibilityHost accessibilityHost) {
        this.host = accessibilityHost;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNode accessibilityNodeFindNodeById = this.host.findNodeById(virtualViewId);
        // An unknown virtual id returns null, which the framework reads as "no such node".
        if (accessibilityNodeFindNodeById == null) {
            return null;
        }
        return accessibilityNodeFindNodeById.info;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final List findAccessibilityNodeInfosByText(String str, int virtualViewId) {
        this.host.getClass();
        return null;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo findFocus(int focus) {
        // The focus type, input or accessibility focus, is passed through as is, and the host
        // decides which node holds it.
        AccessibilityNode accessibilityNodeFindFocusedNode = this.host.findFocusedNode(focus);
        if (accessibilityNodeFindFocusedNode == null) {
            return null;
        }
        return accessibilityNodeFindFocusedNode.info;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
        // The host's boolean result tells the framework whether the action was handled.
        return this.host.performNodeAction(virtualViewId, action, bundle);
    }
}
