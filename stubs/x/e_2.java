/*
 * Stand-in for AndroidX core's AppOpsManagerCompat (API 29 calls): the AppOpsManager, an op
 * check that does not throw (no manager counts as ignored), and the context's op package name.
 */
package x;

import android.app.AppOpsManager;
import android.content.Context;

public final class e_2 {
    public static AppOpsManager c(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    public static int a(AppOpsManager appOps, String op, int uid, String packageName) {
        return appOps == null ? AppOpsManager.MODE_IGNORED : appOps.checkOpNoThrow(op, uid, packageName);
    }

    public static String b(Context context) {
        return context.getOpPackageName();
    }
}
