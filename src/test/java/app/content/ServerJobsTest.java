/*
 * Robolectric tests that run the app's fetches against a ContentServer started by Screens.server.
 * The first covers a refresh that redraws Home while keeping its scroll position and saves
 * data.json and posts.json. The next three cover an article that shows a local copy at once and
 * the fetched copy after settle, an article image placed in an ImageView and the memory cache, and
 * the empty state for an uncached article while offline. The last sends a contact form offline,
 * then to a server that rejects the email, then successfully.
 */
package app.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.feen.hub.MainActivity;
import com.feen.hub.Screens;
import com.feengroup.app.R;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The jobs that talk to the content server, over real HTTPS to the stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    /**
     * Stays null in tests that run offline, which is why stopServer checks it before stopping.
     */
    ContentServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void refreshShowsTheServersContentSavesItAndKeepsTheScroll() throws Exception {
        MainActivity activity = Screens.start();
        // With no server yet, the first fetch gets no answer, so MainActivity.refresh leaves the
        // offline notice as the latest toast.
        assertEquals("You are offline. Showing saved content.", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.find(Screens.shown(activity), "SEO care"));
        // The scroll is moved before the refresh so the rebuilt page can be checked for keeping
        // it.
        Screens.shown(activity).findViewById(R.id.page_scroll).scrollTo(0, 640);

        // The server starts only after the offline launch, so this refresh is the first that
        // reaches it.
        server = Screens.server();
        activity.refresh();
        Screens.settle();

        View home = Screens.shown(activity);
        assertNotNull(Screens.find(home, "SEO care"));
        // Home now shows the server's content, yet its page_scroll is still at 640.
        assertEquals(640, home.findViewById(R.id.page_scroll).getScrollY());
        File saved = new File(activity.getFilesDir(), "content");
        assertTrue(new String(Files.readAllBytes(new File(saved, "data.json").toPath())).contains("seo-care"));
        assertTrue(new String(Files.readAllBytes(new File(saved, "posts.json").toPath())).contains("fast-pages"));
        // The saved copy is what the next start reads.
        assertEquals(3, new ContentStore(activity).getArray("services").length());
    }

    @Test
    public void articleShowsTheLocalCopyAtOnceThenTheFetchedOneAndCachesIt() throws Exception {
        // Here the server is running before the activity starts, unlike the refresh test.
        server = Screens.server();
        MainActivity activity = Screens.start();
        View card = Screens.find(Screens.shown(activity), "What a small business website costs");
        // The matched view is the card's text, so the loop climbs parents until it reaches the
        // view holding the click listener.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        // Straight after the tap the page shows the local copy. The updated line appears only
        // after settle, and the answer is then cached as post-website-cost.json.
        assertNotNull(Screens.find(Screens.shown(activity), "A starter site costs"));
        assertNull(Screens.find(Screens.shown(activity), "Updated: prices checked again"));

        Screens.settle();
        assertNotNull(Screens.find(Screens.shown(activity), "Updated: prices checked again"));
        assertTrue(new File(activity.getFilesDir(), "content/post-website-cost.json").exists());
    }

    @Test
    public void articleImageIsDownloadedAndSet() throws Exception {
        server = Screens.server();
        MainActivity activity = Screens.start();
        // The article is opened by calling its click listener directly, passing null for the view.
        new ActionClickListener(activity, "own-your-domain", 0).onClick(null);
        Screens.settle();
        ImageView image = findImage(Screens.shown(activity));
        // The img_url tag must hold the requested URL, since DeliverTask mode 1 sets a bitmap only
        // when that tag matches its source.
        assertEquals("https://studio.example/images/sample.png", image.getTag(R.id.img_url));
        assertNotNull(image.getDrawable());
        assertNotNull(ImageDownloader.memoryCache.get("https://studio.example/images/sample.png"));
    }

    @Test
    public void articleOfflineWithNothingCachedShowsTheEmptyState() {
        MainActivity activity = Screens.start();
        // No server is started, and the article has no cached copy.
        new ActionClickListener(activity, "fast-pages", 0).onClick(null);
        Screens.settle();
        assertNotNull(Screens.find(Screens.shown(activity), "This article needs the internet the first time."));
    }

    @Test
    public void contactFormAcceptedRejectedAndOffline() throws Exception {
        MainActivity activity = Screens.start();
        activity.switchTab(4);
        fill(activity, "Your name *", "Sita Sharma");
        fill(activity, "Phone or WhatsApp number *", "9800000001");
        fill(activity, "Email (optional)", "sita@shop.x");
        SharedPreferences prefs = activity.getSharedPreferences("feen_hub", 0);

        // No server: the offline notice, drafts kept.
        Screens.tap(activity, "Send message");
        // Offline, the form shows the no-internet message, and the typed name stays saved as
        // draft_name.
        assertNotNull(Screens.find(Screens.shown(activity), "No internet right now."));
        assertEquals("Sita Sharma", prefs.getString("draft_name", null));

        // The server refuses the address the phone let through, and says why.
        server = Screens.server();
        // The same entries are sent again with the server up, and the server's reason for refusing
        // the email must show in a visible status view.
        Screens.tap(activity, "Send message");
        TextView status = Screens.find(Screens.shown(activity), "Please check the email address.");
        assertEquals(View.VISIBLE, status.getVisibility());

        // With a corrected address the send succeeds. Drafts are then cleared to empty strings
        // rather than removed, as the two assertEquals calls check.
        fill(activity, "Email (optional)", "sita@shop.example");
        Screens.tap(activity, "Send message");
        assertNotNull(Screens.find(Screens.shown(activity), "Message sent. Thank you!"));
        assertEquals("", prefs.getString("draft_name", null));
        assertEquals("", prefs.getString("draft_email", null));
        // Each accepted enquiry is expected to leave at least one file under target/enquiries.
        File[] enquiries = new File("target/enquiries").listFiles();
        assertTrue(enquiries != null && enquiries.length > 0);
    }

    /**
     * Finds the label's view, takes its parent as the form, and types into the child right after
     * the label, so each field must sit directly below its label.
     */
    static void fill(MainActivity activity, String label, String text) {
        ViewGroup form = (ViewGroup) Screens.find(Screens.shown(activity), label).getParent();
        int at = form.indexOfChild(Screens.find(form, label));
        ((EditText) form.getChildAt(at + 1)).setText(text);
    }

    /**
     * Depth-first search that returns the first ImageView tagged with img_url, or null when none
     * is found.
     */
    static ImageView findImage(View root) {
        if (root instanceof ImageView && root.getTag(R.id.img_url) != null) {
            return (ImageView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ImageView found = findImage(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
