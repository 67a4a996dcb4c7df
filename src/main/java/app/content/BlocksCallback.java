/*
 * Completes an article fetch by comparing the server's answer with the cached copy shown first,
 * then deciding whether the ArticleRenderer should redraw. cached must be non-null, and without a
 * "blocks" key it counts as nothing cached.
 */
package app.content;

import org.json.JSONObject;

public final class BlocksCallback implements ResponseCallback {
    public final ContentStore store;
    public final String cacheKey;
    public final JSONObject cached;
    public final ArticleRenderer callback;

    public BlocksCallback(ContentStore store, String cacheKey, JSONObject cached, ArticleRenderer callback) {
        this.store = store;
        this.cacheKey = cacheKey;
        this.cached = cached;
        this.callback = callback;
    }

    @Override
    public final void onResult(String body, int code) {
        String cacheKey = this.cacheKey;
        String cachedText;
        JSONObject json;
        String freshText;
        JSONObject cached = this.cached;
        ContentStore store = this.store;
        JSONObject fresh = ContentStore.parseObject(body);
        ArticleRenderer bodyCallback = this.callback;
        // A good answer is cached and rendered only if it differs from what is
        // shown; a failed one renders the empty state only when nothing was cached.
        if (code == 200 && fresh.has("blocks")) {
            // A good answer is written under cacheKey on the executor even when it matches the
            // cache, so the stored copy is renewed every time.
            HttpClient.executor.execute(new tasks.DeliverTask(store, cacheKey, body, 2));
            freshText = fresh.toString();
            cachedText = cached.toString();
            json = fresh;
        } else {
            // Example: a timeout (code 0) with cached blocks returns silently and leaves the
            // cached article on screen; with none cached, renderArticle(null) shows the empty
            // state.
            if (!cached.has("blocks")) {
                bodyCallback.renderArticle(null);
                return;
            }
            return;
        }
        if (!freshText.equals(cachedText)) {
            bodyCallback.renderArticle(json);
        }
    }
}
