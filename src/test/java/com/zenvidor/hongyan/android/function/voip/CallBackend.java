package com.zenvidor.hongyan.android.function.voip;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.tools.crypto.BlowfishEncrypt;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The app's backend on loopback for the call tests: answers the paths given in {@link #answers}
 * (data wrapped and encrypted as the app's requests expect), 404 for the rest; keeps each request
 * asked as "path form".
 */
final class CallBackend implements HttpHandler {
    /**
     * Values are bare data objects; they are always wrapped as a success.
     */
    final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Keeps every request in arrival order and is never cleared; request() returns the first per
     * path.
     */
    final List<String> asked = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    CallBackend() throws IOException {
        // Port 0 picks a free port for each backend.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("hongyan.api.host", host);
        System.setProperty("hongyan.web.host", host);
        // the device can play the app's ring tones (an hour long: the shadow doubles its events at each loop)
        ShadowMediaPlayer.setMediaInfoProvider(new RingInfo());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        // The body comes first and the query last, the reverse of RoomBackend. With no query the
        // text ends "&null".
        String form = read(exchange.getRequestBody()) + "&" + exchange.getRequestURI().getRawQuery();
        // The whole text is decoded after joining, so an encoded "&" or "=" in a value looks like
        // a separator in the log.
        asked.add(path + " " + URLDecoder.decode(form, "UTF-8"));
        String data = answers.get(path);
        byte[] body = new byte[0];
        if (data != null) {
            String json = "{\"status\":1,\"data\":" + data + "}";
            // Pairs are split before decoding, so an encoded "&" inside a value does not split it.
            for (String pair : form.split("&")) {
                if (pair.startsWith("tk=")) {
                    // The token value is URL-decoded, then the fixed suffix is appended to form
                    // the key.
                    json = BlowfishEncrypt.BlowfishEncrypt(json, URLDecoder.decode(pair.substring(3), "UTF-8") + "YOUR_TOKEN_KEY_SUFFIX");
                }
            }
            body = json.getBytes("UTF-8");
        }
        // -1 tells HttpServer there is no body. A length of 0 would mean chunked. Unknown paths
        // get a bare 404.
        exchange.sendResponseHeaders(data != null ? 200 : 404, body.length > 0 ? body.length : -1);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The form of the first request to the path, or null. */
    String request(String path) {
        for (String request : asked) {
            if (request.startsWith(path + " ")) {
                return request;
            }
        }
        return null;
    }

    void stop() {
        server.stop(0);
    }

    /** Runs the app's start-up (as its entry screen does), then signs the user in. */
    static void startAndSignIn(String uid) throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        sfApplication.initialize(sfApplication.getInstance(), started::countDown);
        started.await(10, TimeUnit.SECONDS);
        // the app's singletons outlive a test (Robolectric reuses the class loader): no call going on
        VoipManager.getInstance().reset();
        AccountManager.getInstance().loadLoginResponse(new JSONObject().put("beauty_uid", uid).put("tokens", "t" + uid));
        VoipManager.getInstance().login();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most 30 s); returns whether it did. */
    static boolean until(Callable<Boolean> condition) throws Exception {
        // 1500 rounds of 20 ms give about 30 s, three times the room tests' wait.
        for (int i = 0; i < 1500; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
        }
        return false;
    }

    private static final class RingInfo implements ShadowMediaPlayer.MediaInfoProvider {
        @Override
        public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
            // 3600000 ms is one hour.
            return new ShadowMediaPlayer.MediaInfo(3600000, 0);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
