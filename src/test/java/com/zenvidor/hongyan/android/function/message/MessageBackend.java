package com.zenvidor.hongyan.android.function.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenvidor.hongyan.android.application.InitCallback;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.tools.crypto.BlowfishEncrypt;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;

/**
 * The app's backend on loopback for the message tests: each path answers {"status":1,"data":...}
 * (encrypted with the request's tk as the app expects), or a raw body given with a leading '!'.
 * It also signs a user in the way the sign-in screens do and connects the IM.
 */
public final class MessageBackend {
    public final Map<String, String> answers = new HashMap<>();
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    public String otherwise = "{}";
    private final HttpServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    public MessageBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        answers.put("user/heartbeat", "{\"time\":1700000000}");
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("hongyan.api.host", host);
        System.setProperty("hongyan.web.host", host);
    }

    /** Starts an activity as the system would; stop() destroys it, so it leaves no listeners behind for later tests. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(0, controller);
        return controller.get();
    }

    public void stop() {
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop(0);
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        String form = buf.toString("UTF-8") + "&" + ex.getRequestURI().getRawQuery();
        String tk = null;
        for (String pair : form.split("&")) {
            if (pair.startsWith("tk=")) {
                tk = URLDecoder.decode(pair.substring(3), "UTF-8");
            }
        }
        calls.add(path + "?" + URLDecoder.decode(form, "UTF-8"));
        String data = answers.containsKey(path) ? answers.get(path) : otherwise;
        String body = data.startsWith("!") ? data.substring(1) : "{\"status\":1,\"data\":" + data + "}";
        if (tk != null) {
            body = BlowfishEncrypt.BlowfishEncrypt(body, tk + "YOUR_TOKEN_KEY_SUFFIX");
        }
        byte[] out = body.getBytes("UTF-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** Paths the app asked for, in order. */
    public String called() {
        StringBuilder paths = new StringBuilder();
        synchronized (calls) {
            for (String call : calls) {
                paths.append(call, 0, call.indexOf('?')).append(' ');
            }
        }
        return paths.toString();
    }

    /** Runs the main looper until done (bounded, in real time: Volley answers on its own threads). */
    public void waitFor(String what, Callable<Boolean> done) throws Exception {
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
        }
        throw new AssertionError("timed out: " + what + "; asked: " + called());
    }

    /** The app's start-up, then a user signed in with a stored account and the IM connected. */
    public void signIn(String uid) throws Exception {
        sfApplication app = sfApplication.getInstance();
        sfApplication.initialize(app, new NoCallback());
        // the IM keeps one store per process: start from a signed-out client, as after the app's sign-out
        RongIM.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        AccountManager.getInstance().loadUserInfo(new JSONObject("{\"uid\":\"" + uid + "\",\"tokens\":\"tok\",\"rong_token\":\"" + uid
                + "@im\",\"nickname\":\"Me\",\"platform_shenhe_status\":0,\"paying_user\":0,\"u_ext\":{\"biankuang\":{},\"weideng\":{}}}"));
        RongIM.connect(AccountManager.getInstance().getAccountInfo().getRong_token(), RongListeners.getDefaultConnectCallback());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(uid, RongIM.getInstance().getCurrentUserId());
    }

    /** Types text into the chat's input bar and presses its send button. */
    public static void type(RongExtension bar, String text) {
        bar.getInputEditText().setText(text);
        sendButton(bar).performClick();
    }

    private static View sendButton(ViewGroup bar) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            View found = child instanceof ViewGroup ? sendButton((ViewGroup) child) : null;
            if (found != null || child instanceof Button && "Send".contentEquals(((Button) child).getText())) {
                return found != null ? found : child;
            }
        }
        return null;
    }

    private static class NoCallback implements InitCallback {
        @Override
        public void onComplete() {
        }
    }
}
