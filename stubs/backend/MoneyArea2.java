/*
 * Part of the stand-in for the app's backend (see Backend and MoneyArea): the profile's paths: profile
 * editing (stored on the user, as the user centre reads it), photos, the upload tokens, identity and car
 * authentication, video-authenticated hosts, joining as a host, feedback and settings. Every answer is
 * computed from the store.
 * An upload token is "ak:sign:" + URL-safe Base64 of its policy (FilesArea takes the upload under the
 * token's key): the avatar's and the photos' name a callback here that puts files/KEY on the user, the
 * registration avatar's a return body with its URL; the shown URL is always Backend.url("files/" + key).
 * A sent authentication or host application stays pending (0): nobody reviews it here.
 * Tables: "identity", "car" {uid, key, name, is_check}, "host_codes", "host_applications", "feedback".
 */
package backend;

import backend.Backend.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;
import java.util.List;
import java.util.Random;

class MoneyArea2 {

    /** The profile's fields the edit requests may set, by the name the app sends them under. */
    private static final String[] PROFILE = {"signature", "hide_give", "chengjiu", "height", "birthday", "province",
            "city", "nickname", "waist", "hip", "bust"};
    private static final Random random = new Random();

    static JSONObject answer(String path, Request r, Store store) throws Exception {
        switch (path) {
            case "user_hobby":
                return Backend.ok(Backend.listOf("list", store.seed.getJSONArray("hobbies")));
            case "cfg/jobs":
                return Backend.ok(Backend.listOf("list", store.seed.getJSONArray("jobs")));
            case "cfg/incomes":
                return Backend.ok(Backend.listOf("list", store.seed.getJSONArray("incomes")));
            case "qiniu/headeruptoken2":
                String newKey = "header/new/" + store.nextId() + ".jpg";
                String body = "{\"key\":\"$(key)\",\"data\":{\"header\":\"" + Backend.url("files/") + "$(key)\"}}";
                return Backend.ok(new JSONObject().put("key", newKey).put("token", token(newKey, null, null, body)));
            case "qiniu/callback/header":
            case "qiniu/callback/photo":
                return r.user == null ? Backend.fail("nologin") : uploaded(path, r.param("key"), store, r.user);
            case "beauty_auth_video":
                JSONArray list = new JSONArray();
                JSONArray videos = store.seed.getJSONArray("auth_videos");
                for (int i = 0; i < videos.length(); i++) {
                    JSONObject host = store.user(videos.getJSONObject(i).getInt("uid"));
                    list.put(new JSONObject().put("beauty_uid", host.optInt("uid")).put("nickname", host.optString("nickname"))
                            .put("header_url", Backend.url(host.optString("avatar")))
                            .put("video_cover_url", Backend.url(videos.getJSONObject(i).getString("cover"))));
                }
                return Backend.ok(Backend.listOf("list", list));
            case "beauty_auth_video/detail":
                return authVideo(store, r.intParam("beauty_uid", 0));
            case "ruzhutoken":
                return hostCode(store, r.param("mobile").trim());
            case "checkruzhutoken":
                return checkHostCode(store, r.param("mobile").trim(), r.param("token"), false)
                        ? Backend.ok(null) : Backend.fail("Wrong verification code");
            case "ios_ruzhu_uploadtoken":
                return hostApplication(store, r);
            case "updateuser":
            case "updateinfo":
            case "user/basic":
            case "deletephoto":
            case "qiniu/headeruptoken":
            case "qiniu/photouptoken":
            case "qiniu/videobackimg":
            case "useridentity/view":
            case "useridentity/add":
            case "usercar/view":
            case "usercar/add":
            case "postfeedback":
            case "setuserlivemessagepush":
            case "app/score":
                return r.user == null ? Backend.fail("nologin") : personal(path, r, store, r.user);
            default:
                return null;
        }
    }

    private static JSONObject personal(String path, Request r, Store store, JSONObject user) throws Exception {
        int uid = user.optInt("uid");
        switch (path) {
            case "updateuser":
            case "updateinfo":
                return update(r, store, user);
            case "user/basic":
                return Backend.ok(new JSONObject().put("hide_give", user.optInt("hide_give")));
            case "deletephoto":
                JSONArray photos = user.optJSONArray("photos");
                int index = r.intParam("p_id", 0) - 1;
                if (photos == null || index < 0 || index >= photos.length()) {
                    return Backend.fail("No such photo");
                }
                photos.remove(index);
                return Backend.ok(null);
            case "qiniu/headeruptoken":
                String key = "header/" + uid + "/" + store.nextId() + ".jpg";
                return Backend.ok(new JSONObject().put("key", key).put("token",
                        token(key, "qiniu/callback/header", "key=$(key)&tokens=" + r.param("tokens"), null)));
            case "qiniu/photouptoken":
                String photo = "photo/" + uid + "/" + store.nextId() + ".jpg";
                return Backend.ok(new JSONObject().put("key", photo).put("token",
                        token(photo, "qiniu/callback/photo", "key=$(key)&tokens=" + r.param("tokens"), null)));
            case "qiniu/videobackimg":
                String shot = "screenshot/" + r.param("channel_id") + "/" + store.nextId() + ".jpg";
                return Backend.ok(new JSONObject().put("key", shot).put("token", token(shot, null, null, null)));
            case "useridentity/view":
                return authView(store, "identity", uid, "id_token", "job_name", "working_card_url");
            case "usercar/view":
                return authView(store, "car", uid, "car_token", "car_name", "driving_license_url");
            case "useridentity/add":
                return authAdd(store, "identity", uid, r.param("key"), r.param("job_name").trim(), "Please enter your job");
            case "usercar/add":
                return authAdd(store, "car", uid, r.param("key"), r.param("car_name").trim(), "Please enter your car");
            case "postfeedback":
                if (r.param("content").trim().isEmpty()) {
                    return Backend.fail("Please write your feedback");
                }
                store.table("feedback").add(new JSONObject().put("uid", uid).put("content", r.param("content")).put("date", MoneyArea.now()));
                return Backend.ok(null);
            case "setuserlivemessagepush":
                if (r.param("switch").equals("0") || r.param("switch").equals("1")) {
                    user.put("live_push", r.intParam("switch", 1));
                }
                return Backend.ok(new JSONObject().put("switch", user.optInt("live_push", 1)));
            case "app/score":
                return Backend.ok(new JSONObject().put("url", Backend.url("score.html")));
            default:
                return null;
        }
    }

    /** Sets the profile fields the request names; a nickname must be given and nobody else's. */
    private static JSONObject update(Request r, Store store, JSONObject user) throws Exception {
        if (r.params.containsKey("nickname")) {
            String nickname = r.param("nickname").trim();
            if (nickname.isEmpty()) {
                return Backend.fail("Please enter a nickname");
            }
            for (JSONObject other : store.users.values()) {
                if (other != user && other.optString("nickname").equals(nickname)) {
                    return Backend.fail("This nickname is taken");
                }
            }
        }
        for (String name : PROFILE) {
            if (r.params.containsKey(name)) {
                user.put(name, r.param(name).trim());
            }
        }
        JSONArray jobs = store.seed.getJSONArray("jobs");
        int job = r.intParam("job", 0);
        // a job is its place in the list, whose first entry (no job) the app leaves out
        if (job >= 1 && job < jobs.length()) {
            user.put("job", jobs.getString(job));
        }
        if (r.params.containsKey("income")) {
            // the income bracket; the user's "income" is what the user earned
            user.put("income_bracket", r.param("income"));
        }
        JSONArray hobbies = store.seed.getJSONArray("hobbies");
        JSONArray chosen = new JSONArray();
        for (int i = 0; r.params.containsKey("hobby[" + i + "]"); i++) {
            int hobby = r.intParam("hobby[" + i + "]", -1);
            if (hobby >= 0 && hobby < hobbies.length()) {
                chosen.put(hobbies.getString(hobby));
            }
        }
        if (chosen.length() > 0) {
            user.put("hobby", chosen);
        }
        return Backend.ok(null);
    }

    /** After an upload: the avatar becomes the file, or the photo joins the user's photos. */
    private static JSONObject uploaded(String path, String key, Store store, JSONObject user) throws Exception {
        if (!store.files.containsKey(key)) {
            return Backend.fail("No such file");
        }
        String url = Backend.url("files/" + key);
        if (path.endsWith("header")) {
            user.put("avatar", "files/" + key);
            return Backend.ok(new JSONObject().put("key", key).put("header", url));
        }
        if (user.optJSONArray("photos") == null) {
            user.put("photos", new JSONArray());
        }
        user.getJSONArray("photos").put("files/" + key);
        return Backend.ok(new JSONObject().put("key", key).put("src", url));
    }

    private static JSONObject authRecord(Store store, String table, int uid) {
        for (JSONObject record : store.table(table)) {
            if (record.optInt("uid") == uid) {
                return record;
            }
        }
        return null;
    }

    /** The user's identity or car authentication: a token for the next photo, and what was sent (is_check -1: nothing). */
    private static JSONObject authView(Store store, String table, int uid, String tokenName, String nameName, String urlName)
            throws Exception {
        String key = table + "/" + uid + "/" + store.nextId() + ".jpg";
        JSONObject sent = authRecord(store, table, uid);
        JSONObject reply = new JSONObject().put("key", key).put(tokenName, token(key, null, null, null));
        if (sent == null) {
            return Backend.ok(reply.put("old_key", "").put(nameName, "").put("is_check", -1).put(urlName, ""));
        }
        return Backend.ok(reply.put("old_key", sent.getString("key")).put(nameName, sent.getString("name"))
                .put("is_check", sent.getInt("is_check")).put(urlName, Backend.url("files/" + sent.getString("key"))));
    }

    /** Sends an authentication: the uploaded photo and the name; it waits for review (is_check 0). */
    private static JSONObject authAdd(Store store, String table, int uid, String key, String name, String noName) throws Exception {
        if (name.isEmpty()) {
            return Backend.fail(noName);
        }
        if (!store.files.containsKey(key)) {
            return Backend.fail("Please upload the photo");
        }
        JSONObject old = authRecord(store, table, uid);
        if (old != null) {
            store.table(table).remove(old);
        }
        store.table(table).add(new JSONObject().put("uid", uid).put("key", key).put("name", name).put("is_check", 0));
        return Backend.ok(new JSONObject().put("url", Backend.url("files/" + key)));
    }

    private static JSONObject authVideo(Store store, int uid) throws Exception {
        JSONArray videos = store.seed.getJSONArray("auth_videos");
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            JSONObject host = store.user(uid);
            if (video.getInt("uid") == uid && host != null) {
                return Backend.ok(new JSONObject().put("beauty_uid", uid).put("nickname", host.optString("nickname"))
                        .put("header_url", Backend.url(host.optString("avatar"))).put("age", host.optInt("age")).put("distance", "")
                        .put("content", video.optString("content")).put("video_url", Backend.url(video.getString("video")))
                        .put("video_cover_url", Backend.url(video.getString("cover"))).put("can_video", 1).put("can_voice", 1));
            }
        }
        return Backend.fail("This host has no video");
    }

    /** Joining as a host, step one: a code "sent" to the mobile. */
    private static JSONObject hostCode(Store store, String mobile) throws Exception {
        if (mobile.isEmpty()) {
            return Backend.fail("Please enter a mobile number");
        }
        for (JSONObject user : store.usersOfRole(1)) {
            if (user.optString("mobile").equals(mobile)) {
                return Backend.fail("This mobile already has a host account");
            }
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        store.table("host_codes").add(new JSONObject().put("mobile", mobile).put("code", code));
        Backend.out.println("SMS to " + mobile + ": code " + code);
        return Backend.ok(null);
    }

    /** Whether the code is the last one sent to the mobile; a used one is gone. */
    private static boolean checkHostCode(Store store, String mobile, String code, boolean use) {
        List<JSONObject> codes = store.table("host_codes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            if (codes.get(i).optString("mobile").equals(mobile)) {
                boolean good = codes.get(i).optString("code").equals(code.trim());
                if (good && use) {
                    codes.remove(i);
                }
                return good;
            }
        }
        return false;
    }

    /** Joining as a host, last step: the application is kept (pending) and a token given for its video. */
    private static JSONObject hostApplication(Store store, Request r) throws Exception {
        String mobile = r.param("mobile").trim();
        if (r.param("realname").trim().isEmpty()) {
            return Backend.fail("Please enter your name");
        }
        if (!checkHostCode(store, mobile, r.param("token"), true)) {
            return Backend.fail("Wrong verification code");
        }
        String hex = r.param("password");
        byte[] password = new byte[hex.length() / 2];
        for (int i = 0; i < password.length; i++) {
            password[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        String key = "ruzhu/" + store.nextId() + ".mp4";
        store.table("host_applications").add(new JSONObject().put("realname", r.param("realname").trim()).put("mobile", mobile)
                .put("password", new String(password, "UTF-8")).put("invite_code", r.param("invidecode")).put("video", key)
                .put("status", 0).put("date", MoneyArea.now()));
        return Backend.ok(new JSONObject().put("key", key).put("token", token(key, null, null, null)));
    }

    /** An upload token for the key: its policy names the callback (a path here, asked with the body) or the return body. */
    private static String token(String key, String callback, String callbackBody, String returnBody) throws Exception {
        JSONObject policy = new JSONObject().put("scope", "hongyan:" + key).put("saveKey", key)
                .put("deadline", System.currentTimeMillis() / 1000 + 3600);
        if (callback != null) {
            policy.put("callbackUrl", Backend.url(callback)).put("callbackBody", callbackBody);
        }
        if (returnBody != null) {
            policy.put("returnBody", returnBody);
        }
        // The middle part is the literal "sign", unlike a real Qiniu upload token, whose middle
        // part is the HMAC-SHA1 of the encoded policy under the secret key.
        return "ak:sign:" + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes("UTF-8"));
    }
}
