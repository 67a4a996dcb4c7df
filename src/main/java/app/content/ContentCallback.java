/*
 * Handles the two content fetches started by ContentStore.fetchAll, chosen by kind: 0 for the
 * group data object, any other value for the posts list. A valid answer that differs from the
 * current content replaces the store's field, queues the raw body to be saved as data.json or
 * posts.json on the shared executor, and rebuilds the tab pages. onDone runs on every path, so the
 * shared completion is always reached.
 */
package app.content;

import org.json.JSONArray;
import org.json.JSONObject;

import tasks.Task;

public final class ContentCallback implements ResponseCallback {
    public final int kind;
    public final ContentStore store;
    public final Task onDone;

    public ContentCallback(ContentStore store, Task onDone, int kind) {
        this.kind = kind;
        this.store = store;
        this.onDone = onDone;
    }

    @Override
    public final void onResult(String body, int code) {
        switch (kind) {
            case 0:
                ContentStore store2 = store;
                // Any HTTP answer at all counts as reachable.
                store2.refreshed = code > 0;
                JSONObject remote = ContentStore.parseObject(body);
                // Example: a 200 reply with "ok": false, or a 500 carrying a valid body, leaves
                // data untouched.
                boolean ok = code == 200 && remote.optBoolean("ok");
                // Save and re-render only when the content actually changed.
                if (ok) {
                    String fresh = remote.toString();
                    String current = store2.data.toString();
                    // Change is detected by comparing serialised JSON text, so the same content
                    // with keys in a different order counts as changed.
                    if (!fresh.equals(current)) {
                        store2.data = remote;
                        tasks.DeliverTask save = new tasks.DeliverTask(store2, "data.json", body, 2);
                        HttpClient.executor.execute(save);
                        store2.refreshViews();
                    }
                }
                onDone.run();
                return;
            default:
                // The posts reply has no ok flag: only a 200 with a "posts" array counts, and
                // refreshed is not touched here.
                JSONArray remote2 = ContentStore.parseObject(body).optJSONArray("posts");
                if (code == 200 && remote2 != null) {
                    String fresh2 = remote2.toString();
                    String current2 = store.posts.toString();
                    if (!fresh2.equals(current2)) {
                        store.posts = remote2;
                        tasks.DeliverTask save2 = new tasks.DeliverTask(store, "posts.json", body, 2);
                        HttpClient.executor.execute(save2);
                        store.refreshViews();
                    }
                }
                onDone.run();
                return;
        }
    }
}
