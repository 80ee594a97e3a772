package com.zenvidor.hongyan.android.function.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenvidor.hongyan.android.application.InitCallback;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.UserInfoCache;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.tools.crypto.BlowfishEncrypt;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

/**
 * Stand-in backend on loopback for the tests of the mine tab, settings and updates, one per test: answers each
 * path with the reply set for it ({"status":1,"data":{}} by default) and keeps the last parameters sent to each
 * path. It also runs the app's start-up, as the entry screen does.
 */
public class MineServer extends ExternalResource implements HttpHandler {

    /** The profile the user-centre endpoint answers with. */
    public static final String USER = "{\"status\":1,\"data\":{\"uid\":\"1001\",\"nickname\":\"Anna\",\"age\":\"25\","
            + "\"star\":\"\",\"height\":\"0\",\"job\":\"\",\"city\":\"\",\"income\":\"\",\"talk_label\":[],\"like_label\":[],"
            + "\"attent_num\":3,\"fans_num\":5,\"gold\":10,\"svip_remain\":{\"month\":0,\"day\":0},\"photo\":[]}}";

    private HttpServer server;
    /**
     * Keyed by path without the leading slash or query, e.g. "app/coqq"; a later reply for a path
     * replaces the earlier one.
     */
    private final Map<String, byte[]> replies = new ConcurrentHashMap<>();
    /**
     * Only the last parameters per path are kept and never cleared during a test, so a second
     * request to a path overwrites the first.
     */
    private final Map<String, Map<String, String>> requests = new ConcurrentHashMap<>();
    public String host;

    @Override
    protected void before() throws Exception {
        // Port 0 takes any free port, so each test gets its own; backlog 0 leaves the queue length
        // to the system.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
        // Ends in a slash so paths such as "app/coqq" are appended directly.
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Cleared again in after(), so no test sees the port of a server that has stopped.
        System.setProperty("hongyan.api.host", host);
        System.setProperty("hongyan.web.host", host);
        // the sandbox's classes outlive a test: the cached tab setting a fresh app process starts without is dropped
        Field cache = UserInfoCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
        // the app's start-up, as PermissionActivity runs it (image loader, caches)
        final boolean[] ready = {false};
        sfApplication.initialize(sfApplication.getInstance(), new InitCallback() {
            @Override
            public void onComplete() {
                ready[0] = true;
            }
        });
        // Waits at most 500 rounds of 20 ms; a start-up that never completes does not fail here,
        // because waitFor returns without asserting.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ready[0];
            }
        });
    }

    @Override
    protected void after() {
        // requests still out are dropped, so their answers reach no later test
        sfApplication.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        server.stop(0);
        System.clearProperty("hongyan.api.host");
        System.clearProperty("hongyan.web.host");
    }

    /** Signs user 1001 in, as the sign-in reply does. */
    public static void signIn() throws Exception {
        AccountManager.getInstance().loadUserInfo(new JSONObject(
                "{\"uid\":\"1001\",\"tokens\":\"t1\",\"nickname\":\"Anna\",\"u_ext\":{\"biankuang\":{},\"weideng\":{}}}"));
        AccountManager.getInstance().setLoggedIn(true);
    }

    /**
     * Stored as UTF-8 bytes; the same bytes are used as the key input for encryption when a token
     * is sent.
     */
    public void reply(String path, String json) {
        replies.put(path, json.getBytes(StandardCharsets.UTF_8));
    }

    public void replyBytes(String path, byte[] body) {
        replies.put(path, body);
    }

    /** Waits (bounded) for a request to the path, running the main looper meanwhile; null if none came. */
    public Map<String, String> await(final String path) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requests.containsKey(path);
            }
        });
        return requests.get(path);
    }

    /** Gives the app a second to send a request to the path; true if none came. */
    public boolean sentNone(final String path) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requests.containsKey(path);
            }
        }, 50);
        return !requests.containsKey(path);
    }

    public static void waitFor(Callable<Boolean> done) {
        waitFor(done, 500);
    }

    /**
     * The trailing 100 ms pause and idle run even when done is already true, so work posted after
     * the last reply reaches the main thread. Any exception, including one from done, fails the
     * test as an AssertionError.
     */
    private static void waitFor(Callable<Boolean> done, int rounds) {
        try {
            for (int i = 0; i < rounds && !done.call(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // The leading slash is cut, so "/app/coqq" is recorded as "app/coqq"; the query is not
        // part of the key.
        String path = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new ConcurrentHashMap<>();
        // Query and form body are parsed as one string; a key in both ends with the body's value,
        // since it is put last.
        String all = (query == null ? "" : query) + "&" + new String(readAll(exchange.getRequestBody()), "UTF-8");
        for (String pair : all.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or an empty name (eq == 0) are skipped, as are the empty parts
            // left by the joining '&'.
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        // The default body is plain ASCII, so the platform charset of getBytes gives the same
        // bytes as UTF-8.
        byte[] body = replies.containsKey(path) ? replies.get(path) : "{\"status\":1,\"data\":{}}".getBytes();
        if (params.containsKey("tk")) {
            // requests with a token expect the reply encrypted with it
            body = BlowfishEncrypt.BlowfishEncrypt(new String(body, "UTF-8"), params.get("tk") + "YOUR_TOKEN_KEY_SUFFIX").getBytes();
        }
        // Recorded before the answer is written, so await can return before the app has the reply;
        // waitFor's trailing pause covers that gap.
        requests.put(path, params);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length is the byte count of the body as sent, after any encryption.
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
