package com.zenvidor.hongyan.android.function.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.utils.tools.crypto.BlowfishEncrypt;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Loopback stand-in for the app's backend in the account tests: answers each path with the JSON
 * set for it (Blowfish-encrypted under the request's tk, as the app's parser expects) and keeps
 * the form parameters of the last request per path.
 */
public class AccountBackend implements HttpHandler {

    private final HttpServer server;
    private final String host;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Keyed by path without the leading slash; a later request to the same path overwrites the
     * earlier one.
     */
    public final Map<String, Map<String, String>> requests = new ConcurrentHashMap<>();
    /** Paths asked, in order. */
    public final List<String> log = new CopyOnWriteArrayList<>();

    private AccountBackend() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * A new server with the app pointed at it, a signed-out account (Robolectric keeps loaded
     * classes, and so the account manager, between tests), the app's start-up run as the entry
     * screen runs it.
     */
    public static AccountBackend start() throws Exception {
        AccountBackend backend = new AccountBackend();
        // Both the API host and the web host point at this server.
        System.setProperty("hongyan.api.host", backend.host);
        System.setProperty("hongyan.web.host", backend.host);
        // The account singleton is set to null so the next getInstance builds a fresh, signed-out
        // account.
        Field account = AccountManager.class.getDeclaredField("instance");
        account.setAccessible(true);
        account.set(null, null);
        CountDownLatch started = new CountDownLatch(1);
        sfApplication.initialize(sfApplication.getInstance(), started::countDown);
        started.await(10, TimeUnit.SECONDS);
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The whole reply for a path, e.g. {"status":1,"data":{...}}. */
    public void reply(String path, String json) {
        replies.put(path, json);
    }

    @Override
    public void handle(HttpExchange ex) {
        try {
            // The leading slash is dropped so request paths match the keys given to reply.
            String path = ex.getRequestURI().getPath().substring(1);
            String form = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            // The query and the body are joined into one form, so a name present in both takes the
            // body's value.
            form += "&" + body.toString("UTF-8");
            Map<String, String> params = new HashMap<>();
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                // A piece with no '=' or with an empty name is skipped.
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            requests.put(path, params);
            log.add(path);
            // Paths with no reply set get a status 0 answer.
            String json = replies.containsKey(path) ? replies.get(path) : "{\"status\":0,\"msg\":\"unknown\"}";
            String tk = params.get("tk");
            // The reply is encrypted only when the request carried tk; the key is tk followed by a
            // fixed suffix. Otherwise plain JSON is sent.
            byte[] out = (tk == null ? json : BlowfishEncrypt.BlowfishEncrypt(json, tk + "YOUR_TOKEN_KEY_SUFFIX")).getBytes("UTF-8");
            ex.sendResponseHeaders(200, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            ex.close();
        }
    }

    /** Idles the main looper until the condition holds (bounded wait). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is 10000000000 ns = 10 s, idling every 20 ms before it throws.
        for (long end = System.nanoTime() + 10000000000L; System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }
}
