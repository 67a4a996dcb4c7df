/*
 * Owner of a view's virtual accessibility nodes, handed to AccessibilityNodeProviderAdapter by its
 * caller.
 */
package accessibility;

import android.os.Bundle;

import app.compat.AccessibilityNode;

public interface AccessibilityHost {
    AccessibilityNode findNodeById(int virtualViewId);

    AccessibilityNode findFocusedNode(int focus);

    boolean performNodeAction(int virtualViewId, int action, Bundle arguments);
}
