/*
 * Stand-in for a device: starts the app under Robolectric as a phone would (Application, then
 * MainActivity, then the main looper running), with the content-server stand-in answering on this
 * machine. Prints the page shown and the tab labels and writes a picture of the screen.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dscreen=target/screen.png]
 */
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.content.HttpClient;

import com.feen.hub.MainActivity;

import contentserver.ContentServer;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer server = ContentServer.start(443, Paths.get("stubs/server/data"), Paths.get("target/enquiries"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Let the start-up refresh answer and be drawn.
            ThreadPoolExecutor executor = (ThreadPoolExecutor) HttpClient.executor;
            for (int i = 0; i < 200 && (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup page = (ViewGroup) activity.container.getChildAt(0);
            System.out.println("Page shown: " + ((TextView) ((ViewGroup) page.getChildAt(0)).getChildAt(0)).getText());
            StringBuilder tabs = new StringBuilder();
            for (int i = 0; i < 5; i++) {
                tabs.append(i == 0 ? "" : " | ").append(activity.pages.navLabel(i));
            }
            System.out.println("Tabs: " + tabs);
            StringBuilder services = new StringBuilder();
            for (int i = 0; i < activity.content.getArray("services").length(); i++) {
                services.append(i == 0 ? "" : " | ").append(activity.content.getArray("services").optJSONObject(i).optString("title"));
            }
            System.out.println("Services: " + services + (activity.content.refreshed ? " (refreshed from the server)" : " (offline)"));
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            String file = System.getProperty("screen", "target/screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + file);
        } finally {
            server.stop();
        }
    }
}
