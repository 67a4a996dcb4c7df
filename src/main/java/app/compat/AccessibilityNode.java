/*
 * One virtual accessibility node: the AccessibilityNodeInfo the framework is given for it.
 */
package app.compat;

import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityNode {
    public final AccessibilityNodeInfo info;

    public AccessibilityNode(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
