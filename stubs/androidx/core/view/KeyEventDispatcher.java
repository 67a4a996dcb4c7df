/*
 * Stand-in for AndroidX core's KeyEventDispatcher, of which UiHelper uses only Component:
 * superDispatchKeyEvent passes a key event to the component's own dispatch.
 */
package androidx.core.view;

import android.view.KeyEvent;

public final class KeyEventDispatcher {
    public interface Component {
        boolean superDispatchKeyEvent(KeyEvent event);
    }
}
