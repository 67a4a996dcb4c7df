/*
 * Stand-in for AndroidX core's WindowInsetsControllerCompat (API 30 and later): dark status bar
 * icons through the window's WindowInsetsController.
 */
package j0;

import android.view.Window;
import android.view.WindowInsetsController;

public final class v0_2 {
    public static void a(Window window, boolean darkIcons) {
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            int bit = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            controller.setSystemBarsAppearance(darkIcons ? bit : 0, bit);
        }
    }
}
