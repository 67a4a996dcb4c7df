/*
 * Stand-in for AndroidX core's WindowCompat.setDecorFitsSystemWindows (API 30 and later): with
 * the flag true the window's content fits inside the system bars, with it false the content is
 * laid out under them, as the 0x700 system-UI bits do below API 30.
 */
package j0;

import android.view.Window;

public final class v0_2 {
    public static void a(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
