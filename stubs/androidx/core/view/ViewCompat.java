/*
 * Stand-in for AndroidX core's ViewCompat: the unhandled-key hook run before a window callback
 * and the manager it keeps on a view before API 28. From API 28 the platform offers unhandled keys
 * to View.OnUnhandledKeyEventListener itself, so the hook has nothing to add there and gives
 * false, as the library does; earlier it runs the view-tag manager the app keeps in
 * UiHelper.handleUnhandledKey.
 */
package androidx.core.view;

import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewCompat {
    public static boolean dispatchUnhandledKeyEventBeforeCallback(View root, KeyEvent event) {
        return Build.VERSION.SDK_INT < 28 && ui.UiHelper.handleUnhandledKey(root, event);
    }

    /**
     * The views holding listeners, the key codes captured by a view and the last event seen.
     */
    public static final class UnhandledKeyEventManager {
        public WeakHashMap<View, Boolean> viewsContainingListeners;
        public SparseArray<WeakReference<View>> capturedKeys;
        public WeakReference<KeyEvent> lastDispatchedEvent;
    }
}
