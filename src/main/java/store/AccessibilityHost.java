/*
 * The contact form's draft store on the "feen_hub" preferences: save(key, value) keeps each field
 * under "draft_" plus its key, which the form reads back when it is built again.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccessibilityHost {
    /** The SharedPreferences the drafts live in. */
    public final SharedPreferences prefs;

    public AccessibilityHost(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("feen_hub", Context.MODE_PRIVATE);
    }

    public final void save(String key, String value) {
        this.prefs.edit().putString("draft_" + key, value).apply();
    }
}
