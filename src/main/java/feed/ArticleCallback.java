/*
 * Receives a parsed article to draw, or null when there is none to show.
 */
package feed;

import org.json.JSONObject;

public interface ArticleCallback {
    void renderArticle(JSONObject article);
}
