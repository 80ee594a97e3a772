/*
 * Part of the stand-in for the app's backend (see Backend): what is served as files, not as the
 * API's JSON. img/... is the one plain placeholder image (placeholder.png beside this file), files/KEY
 * a file the store holds (uploads, update packages), and a path ending in .html a plain web page.
 * It is also the upload host the Qiniu SDK posts to (the setting hongyan.upload.host): a multipart
 * form (token, key, file) posted to the root keeps the file under its key (or its hash) and is
 * answered as the upload service answers: the reply of the token's callbackUrl (asked with its
 * callbackBody, $(key) $(hash) $(fsize) $(fname) $(x:...) filled in), else its returnBody, else
 * {"key","hash"}. A token is "ak:sign:" + URL-safe Base64 of its policy JSON (scope, deadline...).
 * The file is then served as Backend.url("files/" + key).
 */
package backend;

import backend.Backend.Request;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;

class FilesArea {

    /** A file to send as it is. */
    static class File {
        final int status;
        final String type;
        final byte[] bytes;

        File(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static Object answer(Request r, Store store) throws Exception {
        if (r.path.isEmpty() && r.files.containsKey("file")) {
            return upload(r, store);
        }
        if (r.path.startsWith("img/")) {
            return new File(200, "image/png", Files.readAllBytes(Store.placeholder().toPath()));
        }
        if (r.path.startsWith("files/")) {
            byte[] bytes = store.files.get(r.path.substring("files/".length()));
            return bytes == null ? new File(404, "text/plain", new byte[0])
                    : new File(200, "application/octet-stream", bytes);
        }
        if (r.path.endsWith(".html") || r.path.isEmpty()) {
            String page = "<html><head><title>" + r.path + "</title></head><body><p>" + r.path + "</p></body></html>";
            return new File(200, "text/html; charset=utf-8", page.getBytes("UTF-8"));
        }
        return null;
    }

    /** An upload as the Qiniu upload host takes it. */
    private static Object upload(Request r, Store store) throws Exception {
        JSONObject policy = policy(r.param("token"));
        if (policy == null || policy.optString("scope").isEmpty()) {
            return json(401, new JSONObject().put("error", "bad token"));
        }
        if (policy.optLong("deadline") * 1000 < System.currentTimeMillis()) {
            return json(401, new JSONObject().put("error", "expired token"));
        }
        byte[] bytes = r.files.get("file");
        String hash = hash(bytes);
        String key = r.param("key");
        if (key.isEmpty()) {
            key = policy.optString("saveKey", hash);
        }
        store.files.put(key, bytes);
        if (!policy.optString("callbackUrl").isEmpty()) {
            String url = policy.getString("callbackUrl");
            String path = url.contains("//") ? url.substring(url.indexOf('/', url.indexOf("//") + 2) + 1) : url.replaceFirst("^/+", "");
            Request callback = new Request(path.replaceFirst("\\?.*", ""), "POST");
            for (String pair : fill(policy.optString("callbackBody"), r, key, hash, bytes).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    callback.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            callback.user = store.userByToken(callback.param("tokens"));
            Object reply = Backend.get().answer(callback);
            if (!(reply instanceof JSONObject)) {
                return json(579, new JSONObject().put("error", "callback failed"));
            }
            return json(200, (JSONObject) reply);
        }
        if (!policy.optString("returnBody").isEmpty()) {
            return json(200, new JSONObject(fill(policy.getString("returnBody"), r, key, hash, bytes)));
        }
        return json(200, new JSONObject().put("key", key).put("hash", hash));
    }

    /** The policy JSON inside an upload token, or null. */
    private static JSONObject policy(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3) {
            return null;
        }
        try {
            // Only the policy is read; the signature is never checked, unlike Qiniu, which rejects
            // a wrongly signed token.
            return new JSONObject(new String(Base64.getUrlDecoder().decode(parts[2].replace("=", "")), "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /** A callbackBody or returnBody with the upload's magic variables filled in. */
    private static String fill(String body, Request r, String key, String hash, byte[] bytes) {
        String filled = body.replace("$(key)", key).replace("$(hash)", hash).replace("$(etag)", hash)
                .replace("$(fsize)", String.valueOf(bytes.length)).replace("$(fname)", r.param("file"))
                .replace("$(mimeType)", "application/octet-stream");
        for (String name : r.params.keySet()) {
            if (name.startsWith("x:")) {
                filled = filled.replace("$(" + name + ")", r.params.get(name));
            }
        }
        return filled;
    }

    /** The upload service's hash of a file of up to 4 MB: 0x16 and the SHA-1, URL-safe Base64. */
    private static String hash(byte[] bytes) throws Exception {
        // One SHA-1 of the whole file with prefix 0x16, whatever its size; Qiniu hashes a file
        // over 4 MB as 0x96 and the SHA-1 of its 4 MB blocks' SHA-1s.
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(bytes);
        byte[] etag = new byte[sha1.length + 1];
        etag[0] = 0x16;
        System.arraycopy(sha1, 0, etag, 1, sha1.length);
        return Base64.getUrlEncoder().encodeToString(etag);
    }

    private static File json(int status, JSONObject reply) throws Exception {
        return new File(status, "application/json", reply.toString().getBytes("UTF-8"));
    }
}
