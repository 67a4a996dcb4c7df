/*
 * Fetches an image URL's bytes over HTTPS with fixed timeouts, and owns the process-wide
 * BitmapMemoryCache that other code shares. download returns null for a non-https URL or an
 * oversized body, and throws IOException when the connection fails, so callers must handle both.
 */
package app.content;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads image bytes and holds the shared bitmap cache.
 */
public abstract class ImageDownloader {

    /** An eighth of the heap, capped at 24MB. */
    public static final BitmapMemoryCache memoryCache = new BitmapMemoryCache(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 24 * 1024 * 1024));

    /**
     * Example: a 3MB image is read in 16KB chunks and returned whole. The stream is closed by
     * try-with-resources and the connection by the finally block, on the early null return as
     * well.
     */
    public static byte[] download(String url) throws IOException {
        // Only https:// images are fetched.
        if (!url.startsWith("https://")) {
            return null;
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(12000);
        c.setReadTimeout(20000);
        c.setRequestProperty("User-Agent", "ExampleApp/1.0 Pro (group; Android " + Build.VERSION.RELEASE + ")");
        try {
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    // Hard cap: never pull down an 8MB-plus response, whatever it says.
                    if (out.size() > 8 * 1024 * 1024) return null;
                }
                return out.toByteArray();
            }
        } finally {
            c.disconnect();
        }
    }
}
