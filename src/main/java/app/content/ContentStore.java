/*
 * Keeps the site content as a JSON object and a posts array, loading each at construction from the
 * saved copy under filesDir/content, else the bundled asset, else empty. fetchAll refreshes both
 * from the server through ContentCallback, which swaps in new values and calls refreshViews.
 * refreshViews rebuilds the root page of every tab in each registered activity and keeps the
 * scroll position. parseObject and the getters never return null.
 */
package app.content;

import android.content.Context;
import android.view.View;

import com.feen.hub.MainActivity;
import com.feengroup.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import tasks.Task;
import views.ScrollTask;

/**
 * Holds the site content: cached on disk, bundled as assets, refreshed from
 * the server.
 */
public final class ContentStore {

    public static ContentStore instance;

    // === CONTENT ===
    public final Context context;
    public JSONObject data = new JSONObject();
    public JSONArray posts = new JSONArray();

    /**
     * False once the last group fetch got no HTTP answer at all. Starts true
     * so a slow first fetch never flashes the failure state.
     */
    public boolean refreshed = true;

    /**
     * Holds ActivityRef entries; refreshViews casts each one to MainActivity.
     */
    public final ArrayList listeners = new ArrayList();

    public ContentStore(Context context) {
        this.context = context;

        // Disk first (the last thing the app heard), then the bundled asset,
        // then nothing — the screens render empty sections, never crash.
        JSONObject d = readFile("data.json");
        JSONObject asset = readAsset("data.json");
        // A saved file that is missing, unreadable or parses to an empty object counts as absent,
        // so the asset is used instead.
        this.data = d.length() > 0 ? d : asset;

        JSONObject p = readFile("posts.json");
        JSONObject postsAsset = readAsset("posts.json");
        if (p.length() <= 0) {
            p = postsAsset;
        }
        // Both files hold an object with a "posts" array; without that array the list starts
        // empty.
        JSONArray chosen = p.optJSONArray("posts");
        this.posts = chosen != null ? chosen : new JSONArray();
    }

    // Finds the item whose slug matches.

    public static JSONObject findBySlug(JSONArray items, String slug) {
        // Linear scan that returns the first item whose "slug" equals slug, or null when none
        // matches; non-object entries are skipped.
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && slug.equals(item.optString("slug"))) {
                return item;
            }
        }
        return null;
    }
    public static JSONObject parseObject(String s) {
        try {
            // Null, empty or malformed text all come back as a new empty object, so callers can
            // chain opt calls on the result.
            if (s == null || s.isEmpty()) {
                return new JSONObject();
            }
            return new JSONObject(s);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
    public final JSONArray getArray(String key) {
        JSONArray a = data.optJSONArray(key);
        // A missing key gives a fresh empty array that is not stored in data.
        return a == null ? new JSONArray() : a;
    }

    // Rebuilds every tab root from the current content.

    public final void refreshViews() {
        // Iterates over a copy so the listener list can change while pages are rebuilt.
        ArrayList refs = new ArrayList(listeners);
        for (Object o : refs) {
            MainActivity activity = (MainActivity) (ActivityRef) o;
            ArrayList stacks = activity.tabStacks;
            for (int i = 0; i < stacks.size(); i++) {
                ArrayList stack = (ArrayList) stacks.get(i);
                // Preserve the scroll position so the rebuild doesn't snap it
                // back to the top.
                if (stack.size() == 1) {
                    // Example: a Home tab scrolled to 640 is rebuilt and swapped into the
                    // container, and its new scroll view is given 640 at once, before it is laid
                    // out, so a second rebuild right after this one reads 640 from it too.
                    View oldRoot = (View) stack.get(0);
                    View old = oldRoot.findViewById(R.id.page_scroll);
                    int scrollY = old != null ? old.getScrollY() : 0;
                    View fresh = activity.pages.tabPage(i);
                    stack.set(0, fresh);
                    if (i == activity.currentTab) {
                        activity.container.removeAllViews();
                        activity.container.addView(fresh);
                        View scroll = fresh.findViewById(R.id.page_scroll);
                        if (scroll != null) new ScrollTask(scroll, scrollY, 1).run();
                    }
                } else if (!stack.isEmpty()) {
                    // A detail page is on top: replace the root underneath
                    // without touching what is shown.
                    stack.set(0, activity.pages.tabPage(i));
                }
            }
        }
    }
    public final JSONObject getObject(String key) {
        JSONObject o = data.optJSONObject(key);
        return o == null ? new JSONObject() : o;
    }
    /** Bundled fallback — ships in the APK, so it exists on first launch too. */
    public final JSONObject readAsset(String name) {
        try {
            // Any read failure, such as a missing asset, becomes an empty object.
            return parseObject(HttpClient.readText(context.getAssets().open(name)));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public final JSONObject readFile(String name) {
        // Saved copies live under content/ in the app's files directory, with the same names as
        // the assets.
        File f = new File(context.getFilesDir(), "content/" + name);
        if (!f.exists()) {
            return new JSONObject();
        }
        try (FileInputStream in = new FileInputStream(f)) {
            return parseObject(HttpClient.readText(in));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    // === NET ===

    /**
     * {@code onDone} always runs — once both requests have been answered, whatever
     * the answer was — so a caller holding a splash or a spinner gives it up then.
     */
    public void fetchAll(Task onDone) {
        // One pending count of 2, one per request, is given to the done task that both callbacks
        // share.
        int[] pending = {2};
        Task done = new Task(pending, 5, onDone);
        ContentCallback gb = new ContentCallback(this, done, 0);
        HttpClient.executor.execute(new Task(gb, 2, "https://company.example/api/app/group"));
        ContentCallback pb = new ContentCallback(this, done, 1);
        HttpClient.executor.execute(new Task(pb, 2, "https://company.example/api/app/posts"));
    }
}
