package com.zenvidor.hongyan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TabHost;

import com.android.volley.RequestQueue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenvidor.hongyan.android.activity.LaunchPageActivity;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.UserInfoCache;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.StarBeautyManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Loopback stand-in for the backend, one per test: answers each path with {"status":1,"data":...}
 * (a reply starting with {"status" goes as it is, a path without reply gets 404) and records what the
 * app sent.
 */
public class DiscoveryServer extends ExternalResource {

    /**
     * Robolectric's own TabHost shadow adds tab indicators to the host instead of its tab widget and
     * looks the widget up in the activity, so a tab host nested in a page finds the main screen's
     * widget. With these shadows, which replace nothing, tab hosts and their specs run their real code.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * Keys are paths without the leading slash, e.g. "app/coqq". A value is either the bare data
     * or a whole reply that starts with {"status".
     */
    public final Map<String, String> data = new ConcurrentHashMap<>();
    /**
     * Each entry reads "path?query body". A request without a query is recorded as "path?null
     * body". The list is copy-on-write so that await can read it while the server thread appends.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * Volatile so that the ticking thread sees the false that after() writes.
     */
    private volatile boolean running = true;
    /**
     * Holds each host property's earlier value, or "" if it was unset, so that after() can put it
     * back.
     */
    private final Map<String, String> hosts = new ConcurrentHashMap<>();

    @Override
    protected void before() throws Exception {
        // Port 0 takes any free port on loopback only.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        for (String key : new String[]{"hongyan.api.host", "hongyan.web.host"}) {
            hosts.put(key, System.getProperty(key, ""));
            System.setProperty(key, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        // Ticks until after() clears running.
        new Thread(this::tick).start();
        // the sandbox's classes outlive a test: the caches a fresh app process starts without are dropped
        Field cache = UserInfoCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
        StarBeautyManager.reset();
    }

    @Override
    protected void after() {
        // Stops the ticker before anything else is torn down.
        running = false;
        // requests still out are dropped, so their answers reach no later test
        sfApplication.getRequestQueue().cancelAll((RequestQueue.RequestFilter) request -> true);
        // A delay of 0 closes the server without waiting for exchanges still in progress.
        server.stop(0);
        for (Map.Entry<String, String> host : hosts.entrySet()) {
            // An empty saved value counts as unset, so the property is removed rather than set to
            // "".
            if (host.getValue().isEmpty()) {
                System.clearProperty(host.getKey());
            } else {
                System.setProperty(host.getKey(), host.getValue());
            }
        }
    }

    /**
     * Lets the paused clock run as on a device: the pull-to-refresh header scrolls by reposting itself
     * until its scroller's time is up, which a clock that never moves would never reach.
     */
    private void tick() {
        // Each pass moves the paused clock by 16 ms. The real 4 ms sleep keeps the loop from
        // spinning a core.
        while (running) {
            SystemClock.sleep(16);
            try {
                Thread.sleep(4);
            } catch (InterruptedException e) {
                // An interrupt ends ticking for good.
                return;
            }
        }
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        // Drops the leading "/" so the path matches the keys in data.
        String path = exchange.getRequestURI().getPath().substring(1);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        // The body is read in full before it is recorded or answered.
        for (int b; (b = in.read()) != -1; ) {
            body.write(b);
        }
        // The request is recorded before its reply is written, which is why await waits a little
        // after seeing it.
        requests.add(path + "?" + exchange.getRequestURI().getRawQuery() + " " + body);
        String reply = data.get(path);
        // For example, {"num":3} goes out as {"status":1,"data":{"num":3}}, while
        // {"status":0,"msg":"busy"} goes out unchanged.
        byte[] bytes = (reply == null ? "" : reply.startsWith("{\"status\"") ? reply
                : "{\"status\":1,\"data\":" + reply + "}").getBytes(StandardCharsets.UTF_8);
        // -1 sends no body, which is what a 404 with an empty reply needs.
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Whether a recorded request carries the parameter, e.g. "uid=55", in its query or form body. */
    public static boolean has(String request, String param) {
        // The padding and the '?'→'&' swap make a parameter match only whole: at the query start,
        // after '&', or at the body start. "uid=55" matches "u?uid=55&x=1 null" but not "u?uid=550
        // null".
        return (" " + request.replace('?', '&') + " ").matches(".*[& ]" + Pattern.quote(param) + "[& ].*");
    }

    /** Idles the main looper until a request to path arrived and was answered (bounded), then returns it. */
    public String await(String path) throws InterruptedException {
        // At most 500 rounds of 20 ms, so about 10 s plus idling time.
        for (int i = 0; i < 500; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String r : requests) {
                // The trailing "?" keeps "app/coqq" from matching a longer path that starts with
                // it.
                if (r.startsWith(path + "?")) {
                    // Gives the reply time to reach the app, then idles again to deliver it.
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                    return r;
                }
            }
        }
        throw new AssertionError("no request to " + path + " in " + requests);
    }

    /** Idles the main looper until done holds (at most 10 s), and asserts that it does. */
    public static void until(Callable<Boolean> done) throws Exception {
        // Checked before each idle. The final assert calls done once more, so a condition met by
        // the last idle still passes.
        for (long end = System.currentTimeMillis() + 10000; !done.call() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * Signs user 1001 in the way the sign-in pages do (the user info reply loaded, with the fields
     * given, then the login flag set) and runs the app's start-up as its entry screen does.
     */
    public static void signIn(String fields) throws Exception {
        // fields is spliced in ahead of the fixed keys, so it must be empty or end with a comma,
        // e.g. "\"vip\":1,".
        AccountManager.getInstance().loadUserInfo(new JSONObject("{" + fields + "\"uid\":\"1001\",\"tokens\":\"tk1001\","
                + "\"nickname\":\"Me\",\"platform_shenhe_status\":0,\"u_ext\":{\"biankuang\":{},\"weideng\":{}}}"));
        // Set only after the user info is loaded, in the same order as the sign-in pages.
        AccountManager.getInstance().setLoggedIn(true);
        CountDownLatch done = new CountDownLatch(1);
        sfApplication.initialize(sfApplication.getInstance(), done::countDown);
        done.await(10, TimeUnit.SECONDS);
    }

    /** Signs in and starts the app as its launch page does for a signed-in user: the main screen opens. */
    public MainActivity startMain(String fields) throws Exception {
        // putIfAbsent keeps any tab setting the test put earlier.
        data.putIfAbsent("app/coqq", "{\"li_t\":30}");
        signIn(fields);
        LaunchPageActivity launch = Robolectric.buildActivity(LaunchPageActivity.class).setup().get();
        // The main screen is built from the launch page's own intent, so it gets the same extras.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
