/*
 * Stand-in for AndroidX core's KeyEventDispatcher.Component: b passes a key event to the
 * component's own superDispatchKeyEvent.
 */
package j0;

import android.view.KeyEvent;

public interface j_2 {
    boolean b(KeyEvent event);
}
