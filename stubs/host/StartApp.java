/*
 * Stand-in for a device: starts the app under Robolectric as a phone would (Application, then
 * MainActivity, then the main looper running), with the content-server stand-in answering on this
 * machine. Prints the page shown and the tab labels and writes a picture of the screen.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dscreen=target/screen.png]
 */
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.feen.hub.MainActivity;
import com.feen.hub.Screens;

import contentserver.ContentServer;

import java.io.FileOutputStream;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentServer server = Screens.server();
        try {
            // Screens.start lets the start-up refresh answer and be drawn.
            MainActivity activity = Screens.start();
            System.out.println("Page shown: " + Screens.title(activity));
            StringBuilder tabs = new StringBuilder();
            for (int i = 0; i < 5; i++) {
                tabs.append(i == 0 ? "" : " | ").append(activity.pages.navLabel(i));
            }
            System.out.println("Tabs: " + tabs);
            StringBuilder services = new StringBuilder();
            JSONArray shown = activity.content.getArray("services");
            for (int i = 0; i < shown.length(); i++) {
                services.append(i == 0 ? "" : " | ").append(shown.optJSONObject(i).optString("title"));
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
