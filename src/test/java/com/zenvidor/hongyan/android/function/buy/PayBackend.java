package com.zenvidor.hongyan.android.function.buy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.alipay.sdk.app.PayTask;
import com.cyvitro.pay.LiupayTools;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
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
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Loopback stand-in for the backend of the pay, wallet, withdrawal and invite tests: answers each
 * path with the JSON set for it (encrypted with the request's tk like the server does), 404 else,
 * and keeps what the app sent. One server for the JVM, since Robolectric keeps loaded classes (and
 * so the app's singletons) from test to test.
 */
public class PayBackend {
    /**
     * Kept for the whole JVM and reused by every start.
     */
    private static PayBackend instance;
    private final HttpServer server;
    private final String host;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    public final List<Map<String, String>> sent = new CopyOnWriteArrayList<>();

    private PayBackend() throws Exception {
        // Port 0 takes any free port, and the server listens on loopback only.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context at "/" handles every path.
        server.createContext("/", this::handle);
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The server with no answers set, the app started and pointed at it, with a fresh account and order state. */
    public static synchronized PayBackend start() throws Exception {
        if (instance == null) {
            instance = new PayBackend();
        }
        // another test class may have pointed the app at its own server
        System.setProperty("hongyan.api.host", instance.host);
        System.setProperty("hongyan.web.host", instance.host);
        // Clears the AccountManager singleton by reflection, so the next getInstance builds a
        // fresh account. This depends on the field being named "instance".
        Field account = AccountManager.class.getDeclaredField("instance");
        account.setAccessible(true);
        account.set(null, null);
        // the app's start-up, as its entry screen runs it
        CountDownLatch started = new CountDownLatch(1);
        // Runs after the reset, so start-up fills the fresh account.
        sfApplication.initialize(sfApplication.getInstance(), started::countDown);
        started.await(10, TimeUnit.SECONDS);
        // Order flags and both SDKs' pay results go back to unpaid on each start.
        BuyPayHelper.setBusy(false);
        BuyPayHelper.setConfirmed(false);
        PayTask.setPaidForTest(false);
        LiupayTools.setPaidForTest(false);
        // Cleared after start-up, so start-up requests are not in sent and no answers are left
        // over for the test.
        instance.answers.clear();
        instance.sent.clear();
        return instance;
    }

    /** Answers path with status 1 and data. */
    public PayBackend ok(String path, String data) {
        // data goes in raw, so it must be valid JSON.
        answers.put(path, "{\"status\":1,\"data\":" + data + "}");
        return this;
    }

    /** Answers path with status 0 and msg. */
    public PayBackend refuse(String path, String msg) {
        // msg goes in unescaped, so it must hold no quote or backslash.
        answers.put(path, "{\"status\":0,\"msg\":\"" + msg + "\"}");
        return this;
    }

    private void handle(HttpExchange ex) throws java.io.IOException {
        // The leading slash is dropped, so keys look like "buy" or "gold/buyvip".
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        params.put("path", path);
        // The query is parsed first, so a body field with the same name replaces it.
        parse(ex.getRequestURI().getRawQuery(), params);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            body.write(b);
        }
        parse(body.toString("UTF-8"), params);
        // Every request is recorded, answered or not.
        sent.add(params);
        String answer = answers.get(path);
        // Encrypted only when the request carries tk; otherwise the JSON goes out plain.
        if (answer != null && params.get("tk") != null) {
            answer = BlowfishEncrypt.BlowfishEncrypt(answer, params.get("tk") + "YOUR_TOKEN_KEY_SUFFIX");
        }
        byte[] out = (answer == null ? "{}" : answer).getBytes("UTF-8");
        // An unset path gets 404 with "{}".
        ex.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String form, Map<String, String> into) throws java.io.IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or an empty name are skipped, and "a=" gives an empty value.
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** The params of the first request the app sent to path, waiting for it. */
    public Map<String, String> request(String path) throws Exception {
        Map<String, String>[] found = new Map[1];
        waitFor(() -> {
            for (Map<String, String> p : sent) {
                if (p.get("path").equals(path)) {
                    found[0] = p;
                    return true;
                }
            }
            return false;
        });
        // Null if no such request arrived within 30 s, since the result of waitFor is not checked.
        return found[0];
    }

    /** Idles the main looper until done or 30 s have passed; returns done's last answer. */
    public static boolean waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Idling runs the main-thread callbacks posted by the app's network replies.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return true;
            }
            // done is checked before the deadline, so it is always called at least once, and again
            // after time runs out.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }
}
