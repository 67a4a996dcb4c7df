/*
 * The Application: creates the shared ContentStore and applies the saved appearance (0 follows the
 * phone, 1 light, 2 dark) before any activity starts.
 */
package com.feen.hub;

import android.app.Activity;
import android.app.Application;

import app.content.ContentStore;

import java.util.ArrayList;

public class App extends Application {
    /** The appearance MainActivity applies to its configuration: 0 phone, 1 light, 2 dark. */
    public static int nightMode;

    @Override
    public void onCreate() {
        super.onCreate();
        ContentStore.instance = new ContentStore(this);
        applyTheme(getSharedPreferences("feen_hub", MODE_PRIVATE).getInt("theme", 0));
    }

    /** Keeps the choice and recreates every open activity so it shows at once. */
    public static void applyTheme(int mode) {
        nightMode = mode;
        if (ContentStore.instance != null) {
            for (Object activity : new ArrayList(ContentStore.instance.listeners)) {
                ((Activity) activity).recreate();
            }
        }
    }
}
