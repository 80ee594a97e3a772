/*
 * Stand-in for the app's backend server, which can't be had: a small loopback HTTP server in the
 * JVM, started by the start (and usable by tests). It speaks the protocol as the app's request layer
 * expects it (common parameters, reply encryption under the request's tk; the sign is not checked,
 * as the request layer lets a request's own uid replace the signed one) and computes each answer
 * from its store (Store, seeded from seed.json beside this file). The areas answer their own paths:
 * AccountArea (start-up and account), DiscoveryArea, ChatArea (chat, calls, rooms, gifts),
 * MoneyArea (money and profile); FilesArea serves images, uploads, downloads and web pages.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Backend implements HttpHandler {

    /** The key of a reply's encryption is the request's tk followed by this. */
    static final String TOKEN_KEY_SUFFIX = "YOUR_TOKEN_KEY_SUFFIX";

    private static Backend instance;

    public final Store store;
    /** Where the backend tells what a person would see elsewhere (the SMS codes it "sends"). */
    public static PrintStream out = System.out;
    private final HttpServer server;
    private final String host;

    private Backend(Store store) throws Exception {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Starts the backend on a free loopback port with the store seeded from the data file, and points
     * the app's settings hongyan.api.host, hongyan.web.host and hongyan.upload.host at it.
     */
    public static synchronized Backend start() throws Exception {
        instance = new Backend(Store.seeded());
        System.setProperty("hongyan.api.host", instance.host);
        System.setProperty("hongyan.web.host", instance.host);
        System.setProperty("hongyan.upload.host", instance.host);
        return instance;
    }

    public static Backend get() {
        return instance;
    }

    public void stop() {
        server.stop(0);
    }

    /** The absolute URL of one of the backend's own paths ("img/u1.png"); an absolute one stays. */
    public static String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return instance.host + path;
    }

    /** One request: its path (no leading slash), its query and form parameters, and who sent it. */
    public static class Request {
        public final String path;
        public final String method;
        public final Map<String, String> params = new HashMap<>();
        /** The body of a request that is not a form (an upload), else empty. */
        public byte[] body = new byte[0];
        /** The file parts of a multipart form by field name (the field's parameter is the file name). */
        public final Map<String, byte[]> files = new HashMap<>();
        public String contentType = "";
        /** The signed-in user the request's tokens name, or null. */
        public JSONObject user;

        Request(String path, String method) {
            this.path = path;
            this.method = method;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The signed-in user's uid, or 0. */
        public int uid() {
            return user == null ? 0 : user.optInt("uid");
        }
    }

    /** {"status":1,"data":data} */
    public static JSONObject ok(Object data) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("status", 1);
            reply.put("data", data == null ? new JSONObject() : data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    /** {"status":0,"msg":msg} */
    public static JSONObject fail(String msg) {
        return fail(0, msg);
    }

    public static JSONObject fail(int status, String msg) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("status", status);
            reply.put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    /** {"list":[...]} and the like: an object with one array under the name. */
    public static JSONObject listOf(String name, JSONArray list) {
        JSONObject data = new JSONObject();
        try {
            data.put(name, list);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return data;
    }

    @Override
    public void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Request r = new Request(path, ex.getRequestMethod());
            r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            String query = ex.getRequestURI().getRawQuery();
            String form = query == null ? "" : query;
            if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
                form += "&" + body.toString("UTF-8");
            } else if (r.contentType.startsWith("multipart/form-data")) {
                readMultipart(r, body.toByteArray());
            } else {
                r.body = body.toByteArray();
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    r.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            synchronized (store) {
                r.user = store.userByToken(r.param("tokens"));
            }
            Object answer;
            synchronized (store) {
                answer = answer(r);
            }
            if (answer instanceof FilesArea.File) {
                FilesArea.File file = (FilesArea.File) answer;
                send(ex, file.status, file.type, file.bytes);
                return;
            }
            JSONObject reply = (JSONObject) answer;
            if (reply == null) {
                System.err.println("backend: no answer for " + path);
                reply = fail("unknown request " + path);
            }
            String text = reply.toString();
            String tk = r.params.get("tk");
            if (tk != null) {
                text = encrypt(text, tk + TOKEN_KEY_SUFFIX);
            }
            send(ex, 200, "text/plain; charset=utf-8", text.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            ex.close();
        }
    }

    /** Asks each area in turn; the first that knows the path answers (a JSONObject or a file). */
    Object answer(Request r) throws Exception {
        Object answer = AccountArea.answer(r, store);
        if (answer == null) {
            answer = DiscoveryArea.answer(r, store);
        }
        if (answer == null) {
            answer = ChatArea.answer(r, store);
        }
        if (answer == null) {
            answer = MoneyArea.answer(r, store);
        }
        if (answer == null) {
            answer = FilesArea.answer(r, store);
        }
        return answer;
    }

    /** The parts of a multipart/form-data body: text fields go to params, files to files. */
    private static void readMultipart(Request r, byte[] body) throws Exception {
        String boundary = r.contentType.replaceFirst(".*boundary=", "").replaceFirst(";.*", "").replace("\"", "").trim();
        byte[] delimiter = ("\r\n--" + boundary).getBytes("ISO-8859-1");
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int end = indexOf(data, delimiter, headersStart);
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes("ISO-8859-1"), headersStart);
            if (end < 0 || headersEnd < 0 || headersEnd > end) {
                break;
            }
            String headers = new String(data, headersStart, headersEnd - headersStart, "UTF-8");
            String name = headers.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] content = Arrays.copyOfRange(data, headersEnd + 4, end);
            if (headers.contains("filename=")) {
                r.params.put(name, headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
                r.files.put(name, content);
            } else {
                r.params.put(name, new String(content, "UTF-8"));
            }
            start = end;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** The reverse of encrypt (how the app encrypts passwords and csrf keys), or null when the text isn't so encrypted. */
    static String decrypt(String encrypted, String key) {
        try {
            Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "Blowfish"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.trim())), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** Blowfish/ECB/PKCS5Padding, Base64 text: the reply encryption the request layer undoes. */
    static String encrypt(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "Blowfish"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes("UTF-8")));
    }
}
