/*
 * Stand-in for AndroidX core's ViewCompat: the view animator map (a) and the unhandled-key hook
 * run before a window callback (b). From API 28 the platform offers unhandled keys to
 * View.OnUnhandledKeyEventListener itself, so b has nothing to add there and gives false, as the
 * library does; earlier it runs the view-tag manager the app keeps in UiHelper.handleUnhandledKey.
 */
package j0;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import java.util.WeakHashMap;

public final class n0_2 {
    public static final WeakHashMap<View, Object> a = new WeakHashMap<>();

    public static boolean b(View root, KeyEvent event) {
        return Build.VERSION.SDK_INT < 28 && ui.UiHelper.handleUnhandledKey(root, event);
    }
}
