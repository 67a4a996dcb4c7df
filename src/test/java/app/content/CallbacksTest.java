/*
 * Robolectric tests that feed ContentCallback and BlocksCallback answers by hand, with no network.
 * The first checks when the shared ContentStore keeps its data object, how its refreshed flag
 * moves, and when a counted completion Task fires. The second checks that an ArticleRenderer
 * leaves its column alone for an unchanged article, redraws it for a changed one, writes good
 * answers to a file, and shows an empty state when nothing is cached.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.feen.hub.MainActivity;
import com.feen.hub.Screens;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tasks.Task;

/** The rules the refresh and the article fetch rest on, fed answers directly. */
@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {

    @Test
    public void contentIsReplacedOnlyByAnOkAnswerThatDiffers() {
        MainActivity activity = Screens.start();
        ContentStore store = activity.content;
        JSONObject before = store.data;
        boolean[] done = {false};
        // A mode 5 Task counting down from 5, which runs the mode 1 Task setting done[0] when the
        // count hits 0. The five callbacks below each count it once, so done[0] stays false after
        // four calls and turns true after the fifth.
        Task onDone = new Task(new int[] {5}, 5, new Task((Runnable) () -> done[0] = true, 1, null));

        // A body with ok false at status 200 and a body with ok true at status 500 must both leave
        // data as the same object.
        new ContentCallback(store, onDone, 0).onResult("{\"ok\": false, \"services\": []}", 200);
        new ContentCallback(store, onDone, 0).onResult("{\"ok\": true, \"services\": []}", 500);
        assertSame(before, store.data);
        assertTrue(store.refreshed);
        // An identical body at 200 must still keep the old object and write no data.json.
        new ContentCallback(store, onDone, 0).onResult(before.toString(), 200);
        // The index 1 callback handles posts. A 404 keeps the two posts the store already holds.
        new ContentCallback(store, onDone, 1).onResult("{\"posts\": []}", 404);
        Screens.settle();
        assertSame(before, store.data);
        assertEquals(2, store.posts.length());
        assertFalse(new File(activity.getFilesDir(), "content/data.json").exists());
        assertFalse(done[0]);

        // An empty body with status 0 is the only answer here that clears refreshed. It is also
        // the fifth countdown, so the completion runs.
        new ContentCallback(store, onDone, 0).onResult("", 0);
        assertFalse(store.refreshed);
        assertTrue(done[0]);
    }

    @Test
    public void articleAnswerRedrawsOnlyWhenItChangesAndFailureKeepsTheCachedCopy() {
        MainActivity activity = Screens.start();
        LinearLayout column = new LinearLayout(activity);
        View shown = new View(activity);
        column.addView(shown);
        ArticleRenderer renderer = new ArticleRenderer(column, activity);
        String article = "{\"title\": \"Cached\", \"blocks\": [{\"t\": \"p\", \"h\": \"Old text\"}]}";
        JSONObject cached = ContentStore.parseObject(article);

        // A failed answer, then a body equal to the cached article, must leave the original first
        // child in place. The 200 answer is still saved as post-a.json.
        new BlocksCallback(activity.content, "post-a.json", cached, renderer).onResult("", 0);
        new BlocksCallback(activity.content, "post-a.json", cached, renderer).onResult(article, 200);
        Screens.settle();
        assertSame(shown, column.getChildAt(0));
        assertTrue(new File(activity.getFilesDir(), "content/post-a.json").exists());

        // Changing only the paragraph text is enough to make the renderer redraw the column.
        new BlocksCallback(activity.content, "post-a.json", cached, renderer).onResult(article.replace("Old", "New"), 200);
        assertNotNull(Screens.find(column, "New text"));

        // An empty cached object plus a failed answer leaves nothing to show, so the first-time
        // empty state appears.
        new BlocksCallback(activity.content, "post-b.json", new JSONObject(), renderer).onResult("{\"ok\": false}", 404);
        assertNotNull(Screens.find(column, "This article needs the internet the first time."));
    }
}
