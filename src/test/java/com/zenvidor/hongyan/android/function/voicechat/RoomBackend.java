package com.zenvidor.hongyan.android.function.voicechat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.PayBackend;
import com.zenvidor.hongyan.android.utils.tools.crypto.BlowfishEncrypt;

import io.rong.imkit.RongIM;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Loopback backend for the room, gift, family and rank tests: answers a path with its whole reply, or
 * {"status":1,"data":...} for a bare data object; a request carrying a token (tk) gets its reply
 * encrypted with it, as the app's protocol expects. Records the last request to each path.
 */
public class RoomBackend {

    /**
     * Keyed by path without the leading slash, e.g. "room/enter". A value starting with {"status"
     * is sent as it is; anything else is the bare data object and gets wrapped as a success.
     */
    public final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Holds the last request to each path as "query&body". await removes the entry, so a second
     * await on the same path waits for a new request.
     */
    public final Map<String, String> requests = new ConcurrentHashMap<>();
    private final HttpServer server;

    public RoomBackend() throws Exception {
        // Port 0 lets the system pick a free port, so a fresh server per test never clashes with
        // one not yet released.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Both hosts end in "/" because answer() strips the leading slash from the path to build
        // its keys.
        System.setProperty("hongyan.api.host", host);
        System.setProperty("hongyan.web.host", host);
    }

    private void answer(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        // "\A" as the delimiter reads the whole body as one token. An empty body has no token,
        // hence the hasNext check.
        Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        // With no query string, getRawQuery gives null and the text starts "null&". The checks
        // only search it with contains and the tk pattern, which accepts a match after "&".
        String request = exchange.getRequestURI().getRawQuery() + "&" + (in.hasNext() ? in.next() : "");
        // An unregistered path answers with empty data, so it still looks like a success:
        // {"status":1,"data":{}}.
        String reply = replies.containsKey(path) ? replies.get(path) : "{}";
        // Only an exact {"status" prefix counts, with no leading space. This is how a test sends a
        // failure such as status 0.
        reply = reply.startsWith("{\"status\"") ? reply : "{\"status\":1,\"data\":" + reply + "}";
        // Only digits are taken, and only at the start or after "&", so a field merely ending in
        // "tk=" does not match. Only the first match is used.
        Matcher tk = Pattern.compile("(?:^|&)tk=(\\d+)").matcher(request);
        if (tk.find()) {
            // The key is the token's digits followed by the fixed suffix.
            reply = BlowfishEncrypt.BlowfishEncrypt(reply, tk.group(1) + "YOUR_TOKEN_KEY_SUFFIX");
        }
        // The request is recorded before its reply is written. await can therefore see it while
        // the app is still reading, which is why it sleeps and idles again.
        requests.put(path, request);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        // The length is counted in UTF-8 bytes, not chars, so non-ASCII names keep the declared
        // length right.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Idles the main looper until a request to path was answered (at most 10 s), then returns it. */
    public String await(String path) throws InterruptedException {
        // 500 rounds of 20 ms give about 10 s.
        for (int i = 0; i < 500; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (requests.containsKey(path)) {
                // Gives the app time to read the reply and post its handling to the main looper,
                // which the next idle then runs.
                Thread.sleep(150);
                shadowOf(Looper.getMainLooper()).idle();
                return requests.remove(path);
            }
        }
        // Lists the paths requested but not yet awaited.
        throw new AssertionError("no request to " + path + " in " + requests.keySet());
    }

    /** Idles the main looper until the app starts another screen (at most 10 s). */
    public static Intent awaitStarted() throws InterruptedException {
        // Unlike await, this returns null after about 10 s rather than throwing, so callers must
        // check.
        for (int i = 0; i < 500; i++, Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent, so each started screen is returned once.
            Intent next = shadowOf(sfApplication.getInstance()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** Runs the app's start-up as its entry screen does, then signs a user in (and into the IM) as the sign-in pages do. */
    public static void startUpSignedIn() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The wait is bounded at 10 s; its result is not checked.
        sfApplication.initialize(sfApplication.getInstance(), done::countDown);
        done.await(10, TimeUnit.SECONDS);
        // User 42 with token "tk42". u_ext carries both objects, though empty.
        AccountManager.getInstance().loadUserInfo(new JSONObject("{\"uid\":\"42\",\"tokens\":\"tk42\",\"rong_token\":\"42@im\","
                + "\"nickname\":\"Me\",\"level\":\"1\",\"u_ext\":{\"biankuang\":{},\"weideng\":{}}}"));
        AccountManager.getInstance().setLoggedIn(true);
        // The idle below runs whatever the connect posts to the main looper.
        RongIM.connect(AccountManager.getInstance().getAccountInfo().getRong_token(), RongListeners.getDefaultConnectCallback());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Enters room 7 as a user does (microphone allowed) with the given extra room fields, eight seats
     * (seat 1 held by a listener "Annabelle", seat 2 by an anchor "Bo"), and returns the room screen's controller.
     */
    public ActivityController<ChatRoomActivity> openRoom(String detailFields) throws Exception {
        // Granted up front so entering does not stop at a permission request.
        shadowOf(sfApplication.getInstance()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // detailFields is spliced after heartbeat_interval, so it must be empty or start with a
        // comma, e.g. ",\"is_followed\":0".
        replies.put("room/enter", "{\"room_id\":7,\"room_name\":\"Blue Lounge\",\"online_users\":3,"
                + "\"heartbeat_interval\":30" + detailFields + "}");
        // Seat 0 is empty, seat 1 is Annabelle, seat 2 is Bo with role 1. The loop adds empty
        // seats 3 to 7, eight in all.
        StringBuilder seats = new StringBuilder("{\"num\":0,\"uid\":0},{\"num\":1,\"uid\":5,\"nickname\":\"Annabelle\"},"
                + "{\"num\":2,\"uid\":6,\"nickname\":\"Bo\",\"role\":1}");
        for (int i = 3; i < 8; i++) {
            seats.append(",{\"num\":").append(i).append(",\"uid\":0}");
        }
        replies.put("room/heartbeat", "{\"room_name\":\"Blue Lounge\",\"online_users\":3,\"teams\":[],\"microphones\":[" + seats + "]}");
        replies.put("advert", "{\"advert\":[]}");
        VoiceChatManager.enterRoom(sfApplication.getInstance(), 7);
        // await consumes the recorded request, so this is its only check.
        if (!await("room/enter").contains("room_id=7")) {
            throw new AssertionError("room/enter did not name the room");
        }
        Intent next = awaitStarted();
        if (next == null || !ChatRoomActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the room screen was not opened: " + next);
        }
        // setup() takes the screen through create, start and resume.
        ActivityController<ChatRoomActivity> room = Robolectric.buildActivity(ChatRoomActivity.class, next).setup();
        await("room/heartbeat");
        // the seats show once the heartbeat's reply is handled (at most 30 s, for a loaded machine)
        PayBackend.waitFor(() -> RoomTest.seat(room.get(), 7) != null);
        return room;
    }

    public void stop() {
        server.stop(0);
    }
}
