// Stands in for the studio's content server (https://company.example/api/app/group, /posts and
// /contact, https://studio.example/api/app/post/SLUG and the images it links), which can't be had.
// Plain JDK: an HttpsServer on the loopback address with the certificate in server.p12 next to the
// data directory; the hosts file points both host names here, so one set of handlers answers both.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ContentServer {
    private static final Map<String, String> IMAGE_TYPES = Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif", "webp", "image/webp");
    private static final String JSON = "application/json; charset=utf-8";
    private final HttpsServer server;
    private final Path dataDir;
    private final Path enquiryDir;
    private final AtomicInteger count = new AtomicInteger();

    private ContentServer(HttpsServer server, Path dataDir, Path enquiryDir) {
        this.server = server;
        this.dataDir = dataDir;
        this.enquiryDir = enquiryDir;
    }

    /** Serves dataDir over HTTPS on the loopback port, with the key in dataDir/../server.p12. */
    public static ContentServer start(int port, Path dataDir, Path enquiryDir) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dataDir.toAbsolutePath().getParent().resolve("server.p12"))) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ContentServer cs = new ContentServer(https, dataDir, enquiryDir);
        https.createContext("/", cs::handle);
        https.start();
        return cs;
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments, all optional: port (443), data dir (stubs/server/data), enquiry dir (target/enquiries). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        Path enquiries = Paths.get(args.length > 2 ? args[2] : "target/enquiries");
        start(port, data, enquiries);
        System.out.println("Content server on https://company.example:" + port + " serving " + data);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            boolean get = "GET".equals(ex.getRequestMethod());
            if (path.equals("/api/app/contact")) {
                if ("POST".equals(ex.getRequestMethod())) contact(ex);
                else fail(ex, 405, "Use POST.");
            } else if (get && path.equals("/api/app/group")) {
                file(ex, dataDir.resolve("group.json"), JSON);
            } else if (get && path.equals("/api/app/posts")) {
                file(ex, dataDir.resolve("posts.json"), JSON);
            } else if (get && path.matches("/api/app/post/[a-z0-9-]+")) {
                file(ex, dataDir.resolve("post").resolve(path.substring(14) + ".json"), JSON);
            } else if (get && path.matches("/images/[A-Za-z0-9_-]+\\.[a-z]+")) {
                String name = path.substring(8);
                file(ex, dataDir.resolve("images").resolve(name), IMAGE_TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream"));
            } else {
                fail(ex, 404, "Not found.");
            }
        }
    }

    private void file(HttpExchange ex, Path f, String type) throws IOException {
        if (!Files.isRegularFile(f)) {
            fail(ex, 404, "Not found.");
            return;
        }
        send(ex, 200, type, Files.readAllBytes(f));
    }

    private void contact(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> f;
        try {
            f = new Parser(body).object();
        } catch (RuntimeException e) {
            fail(ex, 400, "The request is not valid JSON.");
            return;
        }
        String name = text(f, "name").trim();
        String phone = text(f, "phone").trim();
        String email = text(f, "email").trim();
        String reason = name.length() < 2 ? "Please write your name."
                : !phone.matches("[0-9+\\-\\s]{7,20}") ? "Please enter a valid phone number."
                : !text(f, "hp").isEmpty() ? "The message could not be accepted."
                : !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}") ? "Please check the email address."
                : null;
        if (reason != null) {
            fail(ex, 422, reason);
            return;
        }
        Files.createDirectories(enquiryDir);
        Path out = enquiryDir.resolve("enquiry-" + System.currentTimeMillis() + "-" + count.incrementAndGet() + ".json");
        Files.write(out, body.getBytes(StandardCharsets.UTF_8));
        send(ex, 200, JSON, "{\"ok\":true}".getBytes(StandardCharsets.UTF_8));
    }

    private static String text(Map<String, Object> f, String key) {
        Object v = f.get(key);
        return v instanceof String ? (String) v : "";
    }

    private static void fail(HttpExchange ex, int code, String message) throws IOException {
        send(ex, code, JSON, ("{\"ok\":false,\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Reads one flat JSON object (string, number, true, false, null values); throws on anything else. */
    private static final class Parser {
        private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?");
        private final String s;
        private int i;

        Parser(String s) {
            this.s = s;
        }

        Map<String, Object> object() {
            Map<String, Object> m = new LinkedHashMap<>();
            expect('{');
            while (peek() != '}') {
                if (!m.isEmpty()) expect(',');
                String key = string();
                expect(':');
                m.put(key, value());
            }
            i++;
            if (peek() != 0) throw new IllegalArgumentException("trailing text");
            return m;
        }

        private Object value() {
            char c = peek();
            if (c == '"') return string();
            for (String lit : new String[]{"true", "false", "null"}) {
                if (s.startsWith(lit, i)) {
                    i += lit.length();
                    return lit.equals("null") ? null : Boolean.valueOf(lit);
                }
            }
            Matcher m = NUMBER.matcher(s).region(i, s.length());
            if (!m.lookingAt()) throw new IllegalArgumentException("bad value at " + i);
            i = m.end();
            return Double.valueOf(m.group());
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                if (e == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                else b.append("\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(e)));
            }
            return b.toString();
        }

        private char peek() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            return i < s.length() ? s.charAt(i) : 0;
        }

        private void expect(char c) {
            if (peek() != c) throw new IllegalArgumentException("expected " + c + " at " + i);
            i++;
        }
    }
}
