package com.zenvidor.hongyan.android;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Loopback backend for the core tests: answers every path with the status and body set, and queues
 * each request's path and parameters (query and form body). It points ApiUrls at itself.
 */
public class CoreBackend implements HttpHandler {

    /**
     * Unbounded, so the handler never blocks on adding a request.
     */
    public final LinkedBlockingQueue<Map<String, String>> requests = new LinkedBlockingQueue<>();
    public volatile int status = 200;
    public volatile String reply = "{}";
    /** When set, replies are Blowfish-encrypted under the request's tk plus this suffix. */
    public volatile String tkSuffix;
    private final HttpServer server;

    public CoreBackend() throws Exception {
        // Port 0 takes any free port on loopback; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        // The real port is only known after binding, so the property is set after start.
        System.setProperty("hongyan.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public void stop() {
        server.stop(0);
    }

    /** The next request the app sent (waits up to 10 s), with its path under "path" and its method under "method". */
    public Map<String, String> next() throws InterruptedException {
        // Returns null if no request arrives within 10 s.
        return requests.poll(10, TimeUnit.SECONDS);
    }

    @Override
    public void handle(HttpExchange ex) {
        try {
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            String query = ex.getRequestURI().getRawQuery();
            Map<String, String> params = new HashMap<>();
            // Query and form body are joined with "&" and parsed in one pass; a body parameter
            // overrides a query parameter of the same name.
            for (String pair : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
                int eq = pair.indexOf('=');
                // Pieces without "=" or with an empty name, such as the empty piece from a missing
                // query, are dropped.
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            // Path has its leading slash removed; "path" and "method" overwrite any parameter of
            // those names.
            params.put("path", ex.getRequestURI().getPath().substring(1));
            params.put("method", ex.getRequestMethod());
            // Queued before replying, so the test sees the request even if the reply fails.
            requests.add(params);
            String text = reply;
            if (tkSuffix != null) {
                Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
                // Key is the request's tk plus the suffix; with no tk, Java string concatenation
                // makes it the text "null" plus the suffix.
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec((params.get("tk") + tkSuffix).getBytes("UTF-8"), "Blowfish"));
                // Base64 keeps the encrypted reply as text.
                text = Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")));
            }
            byte[] out = text.getBytes("UTF-8");
            // Length is the UTF-8 byte count, so multibyte characters are counted right.
            ex.sendResponseHeaders(status, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            // Any failure closes the exchange with no reply, and the client sees the connection
            // drop.
            ex.close();
        }
    }
}
