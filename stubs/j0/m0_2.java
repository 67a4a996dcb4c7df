/*
 * Stand-in for AndroidX core's ViewCompat.UnhandledKeyEventManager (before API 28): the views
 * holding listeners (a), the key codes captured by a view (b), the last event seen (c), and the
 * shared list of views with unhandled-key listeners (d).
 */
package j0;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class m0_2 {
    public static final ArrayList<WeakReference<View>> d = new ArrayList<>();
    public WeakHashMap<View, Boolean> a;
    public SparseArray<WeakReference<View>> b;
    public WeakReference<KeyEvent> c;
}
