/*
 * Stand-in for AndroidX core's AppOpsManagerCompat (API 23 calls): the app op of a permission,
 * a typed system service, and a proxy note of an op that does not throw.
 */
package x;

import android.app.AppOpsManager;
import android.content.Context;

public final class d_2 {
    public static String d(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static <T> T a(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static int c(AppOpsManager appOps, String op, String packageName) {
        return appOps.noteProxyOpNoThrow(op, packageName);
    }
}
