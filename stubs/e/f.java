/*
 * Stand-in for AppCompat's AlertDialog.Builder: holds its parameters in b and makes a platform
 * AlertDialog from them in a().
 */
package e;

import android.app.AlertDialog;
import android.content.Context;

public final class f {
    public final Context a;
    public final Object b = new b();

    public f(Context context) {
        this.a = context;
    }

    public final AlertDialog a() {
        b params = (b) this.b;
        AlertDialog.Builder builder = new AlertDialog.Builder(a).setTitle(params.d);
        if (params.p) {
            builder.setSingleChoiceItems(params.m, params.q, params.o);
        } else {
            builder.setItems(params.m, params.o);
        }
        return builder.create();
    }
}
