/*
 * Blocking HTTP helpers, plus a shared three-thread pool that runs them off the main thread and a
 * main-looper Handler for posting back. request sends an optional UTF-8 JSON body and returns the
 * status and text as a pair instead of throwing. readText also serves local asset and file reads.
 */
package app.content;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class HttpClient {
    // === HTTP ===
    public static final ExecutorService executor = Executors.newFixedThreadPool(3);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Returns {status code, body}; {0, ""} when the request could not be made. */
    public static Object[] request(String method, String url, String body) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(12000);
            c.setReadTimeout(15000);
            c.setRequestProperty("User-Agent", "ExampleApp/1.0 Pro (group; Android " + Build.VERSION.RELEASE + ")");
            c.setRequestProperty("Accept", "application/json");
            c.setRequestProperty("X-Example-App", "group");
            // With a null body nothing is written and no Content-Type header is sent.
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            // Codes of 400 and above are read from the error stream, which may be null and then
            // gives an empty body. The code is boxed to an Integer in element 0.
            InputStream is = code >= 400 ? c.getErrorStream() : c.getInputStream();
            return new Object[]{code, is == null ? "" : readText(is)};
        } catch (Exception e) {
            // Any failure, such as a malformed URL, a timeout or a read error, yields code 0,
            // which ContentCallback treats as no answer.
            return new Object[]{0, ""};
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }

    public static String readText(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16 * 1024];
            int n;
            // Reads until read reports no bytes, closes the stream it was given, and decodes all
            // bytes as UTF-8 at the end, so multibyte characters split across chunks stay intact.
            while ((n = stream.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
