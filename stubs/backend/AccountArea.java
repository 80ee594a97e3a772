/*
 * Part of the stand-in for the app's backend (see Backend): the paths of start-up and account: advert, configuration, csrf, token refresh, IM token, registration, sign-in, password reset, user info, sign-out.
 * Every answer is computed from the store. Passwords come Blowfish-encrypted under the app's
 * password key (CryptoUtils.encrypt), but quick registration's key comes as hex text
 * (CryptoUtils.encode); the csrf key comes back encrypted under the app's csrf key. Sign-in gives a
 * new random session token (Store.sessions) and the IM token "<uid>@im". SMS codes are "sent" by
 * printing them on Backend.out. Its tables: "csrf" {key,use,time}, "sms" {mobile,code,use,time},
 * "labels" {uid,type,ids}. A path may come with the beauty role's prefix "beauty/".
 */
package backend;

import backend.Backend.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

class AccountArea {

    /** The keys the app encrypts passwords and csrf keys under (CryptoUtils, RegisterRequest). */
    private static final String PASSWORD_KEY = "PASSWORD_KEY";
    private static final String CSRF_KEY = "CSRF_KEY";
    /** How long a csrf key and an SMS code stay good. */
    private static final long CSRF_LIFE = 10 * 60 * 1000L;
    private static final long CODE_LIFE = 10 * 60 * 1000L;
    private static final Random random = new SecureRandom();

    /** The answer to a request of this area, or null when the path is not this area's. */
    static JSONObject answer(Request r, Store store) throws Exception {
        if (r.path.equals("beauty/login")) {
            return signIn(r, store, 1);
        }
        boolean beauty = r.path.startsWith("beauty/");
        String path = beauty ? r.path.substring("beauty/".length()) : r.path;
        switch (path) {
            case "advert":
                return advert(r, store);
            case "app/coqq":
                return Backend.ok(new JSONObject(store.seed.getJSONObject("config").toString()));
            case "user/heartbeat":
                return Backend.ok(new JSONObject().put("time", System.currentTimeMillis() / 1000L));
            case "csrf":
                return csrf(r, store);
            case "randnickname":
                return randNickname(store);
            case "label/peek":
                return labels(r, store);
            case "checkmobile":
                return byMobile(store, r.param("mobile"), -1) != null ? Backend.ok(null) : Backend.fail("This mobile is not registered");
            case "registertoken":
                return byMobile(store, r.param("mobile"), -1) != null ? Backend.fail("This mobile is already registered")
                        : sendCode(store, r.param("mobile"), "register");
            case "rebackpwdtoken":
                return byMobile(store, r.param("mobile"), beauty ? 1 : 0) == null ? Backend.fail("This mobile is not registered")
                        : sendCode(store, r.param("mobile"), "reset");
            case "resetpwd":
                return resetPassword(r, store, beauty ? 1 : 0);
            case "register":
                return register(r, store);
            case "register_withcsrf":
                return quickRegister(r, store);
            case "login":
            case "loginwithnum":
                return signIn(r, store, 0);
        }
        if (!isPersonal(path)) {
            return null;
        }
        if (r.user == null) {
            return Backend.fail("nologin");
        }
        JSONObject user = r.user;
        switch (path) {
            case "freshentokens":
                return Backend.ok(account(store, user, r.param("tokens")));
            case "rongcloudtoken":
            case "refreshrongcloudtoken":
                return Backend.ok(new JSONObject().put("token", user.optInt("uid") + "@im"));
            case "rongclouduserrefresh":
                return Backend.ok(null);
            case "user/plugininstall":
                user.put("plugin_version", r.intParam("version_code", 0));
                return Backend.ok(null);
            case "logout":
                store.sessions.remove(r.param("tokens"));
                return Backend.ok(null);
            case "userinfo_v3":
                return Backend.ok(girl(store, user));
            case "usercenterbaseV3":
                return userCentre(store, r);
            case "perfectuserinfo":
                return perfectInfo(r, user);
            case "label/set":
                return setLabels(r, store, user);
            case "bindmobiletoken":
                JSONObject owner = byMobile(store, r.param("mobile"), -1);
                return owner != null && owner != user ? Backend.fail("This mobile is already bound to another account")
                        : sendCode(store, r.param("mobile"), "bind");
            case "useraccountbind":
                return bind(r, store, user);
            case "useraccountbindstatus":
                return Backend.ok(new JSONObject().put("mobile", user.optString("mobile").isEmpty() ? 0 : 1)
                        .put("qq", 0).put("weibo", 0).put("weixin", 0));
            case "usermobile":
                return Backend.ok(new JSONObject().put("mobile", user.optString("mobile")));
            case "setnewpwd":
                if (!user.optString("password").equals(decrypt(r.param("oldpassword")))) {
                    return Backend.fail("The old password is wrong");
                }
                return setPassword(user, decrypt(r.param("newpassword")));
            default:
                return null;
        }
    }

    private static boolean isPersonal(String path) {
        switch (path) {
            case "freshentokens":
            case "rongcloudtoken":
            case "refreshrongcloudtoken":
            case "rongclouduserrefresh":
            case "user/plugininstall":
            case "logout":
            case "userinfo_v3":
            case "usercenterbaseV3":
            case "perfectuserinfo":
            case "label/set":
            case "bindmobiletoken":
            case "useraccountbind":
            case "useraccountbindstatus":
            case "usermobile":
            case "setnewpwd":
                return true;
            default:
                return false;
        }
    }

    /** The adverts of one type, their images and links made absolute. */
    private static JSONObject advert(Request r, Store store) throws Exception {
        JSONArray adverts = store.seed.getJSONArray("adverts");
        JSONArray list = new JSONArray();
        for (int i = 0; i < adverts.length(); i++) {
            JSONObject advert = new JSONObject(adverts.getJSONObject(i).toString());
            if (advert.optInt("type") == r.intParam("type", 0)) {
                advert.put("src", Backend.url(advert.optString("src")));
                JSONObject ext = advert.optJSONObject("ext");
                if (ext != null) {
                    ext.put("url", Backend.url(ext.optString("url")));
                }
                list.put(advert);
            }
        }
        return Backend.ok(Backend.listOf("advert", list).put("ratio", new JSONObject().put("w", 750).put("h", 280)));
    }

    private static JSONObject csrf(Request r, Store store) throws Exception {
        String key = token(16);
        store.table("csrf").add(new JSONObject().put("key", key).put("use", r.param("use")).put("time", System.currentTimeMillis()));
        return Backend.ok(new JSONObject().put("csrf", key));
    }

    /** A few nicknames nobody has yet, and an avatar to start with. */
    private static JSONObject randNickname(Store store) throws Exception {
        JSONArray names = store.seed.getJSONArray("nicknames");
        JSONArray free = new JSONArray();
        for (int i = 0, start = random.nextInt(names.length()); i < names.length() && free.length() < 3; i++) {
            String name = names.getString((start + i) % names.length());
            if (byNickname(store, name) == null) {
                free.put(name);
            }
        }
        String header = "img/avatar" + (1 + random.nextInt(6)) + ".png";
        return Backend.ok(new JSONObject().put("nickname", free).put("header", header).put("header_url", Backend.url(header)));
    }

    private static JSONObject labels(Request r, Store store) throws Exception {
        JSONArray labels = store.seed.getJSONObject("labels").optJSONArray(r.param("type"));
        return Backend.ok(Backend.listOf("labels", labels == null ? new JSONArray() : labels));
    }

    private static JSONObject setLabels(Request r, Store store, JSONObject user) throws Exception {
        List<JSONObject> table = store.table("labels");
        for (Iterator<JSONObject> it = table.iterator(); it.hasNext(); ) {
            JSONObject row = it.next();
            if (row.optInt("uid") == user.optInt("uid") && row.optString("type").equals(r.param("type"))) {
                it.remove();
            }
        }
        table.add(new JSONObject().put("uid", user.optInt("uid")).put("type", r.param("type")).put("ids", r.param("ids")));
        return Backend.ok(null);
    }

    /** The contents of the labels of the type the user chose (label/set's ids), as the user centre shows them. */
    private static JSONArray chosenLabels(Store store, int uid, String type) throws Exception {
        JSONArray chosen = new JSONArray();
        JSONArray labels = store.seed.getJSONObject("labels").optJSONArray(type);
        for (JSONObject row : store.table("labels")) {
            if (row.optInt("uid") == uid && row.optString("type").equals(type)) {
                for (int i = 0; labels != null && i < labels.length(); i++) {
                    if (("," + row.optString("ids") + ",").contains("," + labels.getJSONObject(i).optString("id") + ",")) {
                        chosen.put(labels.getJSONObject(i).optString("content"));
                    }
                }
            }
        }
        return chosen;
    }

    /** Makes a code, keeps it for the mobile and the use, and "sends" it. */
    private static JSONObject sendCode(Store store, String mobile, String use) throws Exception {
        if (mobile.trim().isEmpty()) {
            return Backend.fail("Please enter a mobile number");
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        store.table("sms").add(new JSONObject().put("mobile", mobile).put("code", code).put("use", use)
                .put("time", System.currentTimeMillis()));
        Backend.out.println("SMS to " + mobile + ": code " + code);
        return Backend.ok(null);
    }

    /** Whether the code is the last one sent to the mobile for the use and still good; a good one is used up. */
    private static boolean checkCode(Store store, String mobile, String use, String code) {
        List<JSONObject> sms = store.table("sms");
        for (int i = sms.size() - 1; i >= 0; i--) {
            JSONObject sent = sms.get(i);
            if (sent.optString("mobile").equals(mobile) && sent.optString("use").equals(use)) {
                boolean good = sent.optString("code").equals(code.trim())
                        && System.currentTimeMillis() - sent.optLong("time") < CODE_LIFE;
                if (good) {
                    sms.remove(i);
                }
                return good;
            }
        }
        return false;
    }

    /** Registration by mobile, password and code (RegisterActivity); the profile is completed afterwards. */
    private static JSONObject register(Request r, Store store) throws Exception {
        String mobile = r.param("mobile").trim();
        if (byMobile(store, mobile, -1) != null) {
            return Backend.fail("This mobile is already registered");
        }
        if (!checkCode(store, mobile, "register", r.param("token"))) {
            return Backend.fail("Wrong verification code");
        }
        JSONObject user = newUser(store, "", "", "img/default_header_user.png");
        user.put("mobile", mobile).put("password", decrypt(r.param("password")));
        return Backend.ok(account(store, user, signInAs(store, user)));
    }

    /** Quick registration (QRegisterActivity): needs a good csrf key; the new user is signed in. */
    private static JSONObject quickRegister(Request r, Store store) throws Exception {
        String key = Backend.decrypt(r.param("csrf"), CSRF_KEY);
        JSONObject issued = null;
        for (JSONObject row : store.table("csrf")) {
            if (row.optString("key").equals(key)) {
                issued = row;
            }
        }
        if (issued == null || System.currentTimeMillis() - issued.optLong("time") > CSRF_LIFE) {
            return Backend.fail("csrftimeout");
        }
        store.table("csrf").remove(issued);
        String nickname = r.param("nickname").trim();
        if (nickname.isEmpty()) {
            return Backend.fail("Please enter a nickname");
        }
        String header = r.param("header");
        JSONObject user = newUser(store, nickname, r.param("city"), header.isEmpty() ? "img/default_header_user.png"
                : store.files.containsKey(header) ? "files/" + header : header.startsWith("img/") ? header : "img/" + header);
        user.put("birthday", r.param("birthday")).put("age", age(r.param("birthday")))
                .put("password", new String(hex(r.param("password")), "UTF-8"));
        return Backend.ok(account(store, user, signInAs(store, user)));
    }

    private static JSONObject newUser(Store store, String nickname, String city, String avatar) throws Exception {
        int uid = store.nextId();
        JSONObject user = new JSONObject().put("uid", uid).put("role", 0).put("nickname", nickname).put("mobile", "")
                .put("password", "").put("sex", 1).put("age", 0).put("city", city).put("signature", "")
                .put("avatar", avatar).put("photos", new JSONArray()).put("coins", 0).put("income", 0).put("vip", 0)
                .put("level", 1).put("online", 1);
        store.users.put(uid, user);
        return user;
    }

    /** Sign-in by mobile (or uid) and password: role 0 on the ordinary pages, role 1 on the beauty page. */
    private static JSONObject signIn(Request r, Store store, int role) throws Exception {
        String mobile = r.param("mobile").trim();
        JSONObject user = byMobile(store, mobile, -1);
        if (user == null && mobile.matches("\\d{1,9}")) {
            user = store.user(Integer.parseInt(mobile));
        }
        for (JSONObject sent : store.table("host_applications")) {
            if (user == null && role == 1 && sent.optString("mobile").equals(mobile)) {
                return Backend.fail("Your application to join is waiting for review");
            }
        }
        if (user == null) {
            return Backend.fail("This account does not exist");
        }
        if (user.optInt("role") != role) {
            return Backend.fail(role == 1 ? "This account is not a host account" : "Host accounts sign in on the host page");
        }
        if (user.optString("password").isEmpty() || !user.optString("password").equals(decrypt(r.param("password")))) {
            return Backend.fail("Wrong password");
        }
        String token = signInAs(store, user);
        return Backend.ok(role == 1 ? beautyAccount(user, token) : account(store, user, token));
    }

    private static String signInAs(Store store, JSONObject user) {
        String token = token(16);
        store.sessions.put(token, user.optInt("uid"));
        return token;
    }

    /** The account as AccountManager.loadUserInfo and TokenRefresher read it (role 0). */
    static JSONObject account(Store store, JSONObject user, String token) throws Exception {
        JSONObject ext = new JSONObject().put("biankuang", new JSONObject().put("user_star_beauty_biankuang", 0))
                .put("weideng", new JSONObject().put("user_star_beauty_weideng", 0));
        int vip = user.optInt("vip");
        return new JSONObject().put("uid", String.valueOf(user.optInt("uid"))).put("tokens", token)
                .put("rong_token", user.optInt("uid") + "@im").put("nickname", user.optString("nickname"))
                .put("header", Backend.url(user.optString("avatar"))).put("level", String.valueOf(user.optInt("level")))
                .put("birthday", String.valueOf(user.optInt("age") > 0 || user.optString("birthday").equals(birthday(user)) ? seconds(birthday(user)) : 0)).put("city", user.optString("city"))
                .put("lbs_city", user.optString("city")).put("svip", vip).put("u_ext", ext)
                .put("sbm", user.optString("mobile").isEmpty() ? 1 : 0)
                .put("platform_shenhe_status", store.seed.getJSONObject("config").optInt("platform_shenhe_status"))
                .put("purchased_vip", vip).put("paying_user", vip > 0 ? 1 : 0)
                .put("svip_remain", new JSONObject().put("month", vip > 0 ? 1 : 0).put("day", 0))
                .put("server_millisecond", System.currentTimeMillis());
    }

    /** The account as AccountManager.loadLoginResponse reads it (role 1). */
    private static JSONObject beautyAccount(JSONObject user, String token) throws Exception {
        JSONObject ext = new JSONObject().put("biankuang", new JSONObject().put("beauty_star_beauty_biankuang", 0))
                .put("weideng", new JSONObject().put("beauty_star_beauty_weideng", 0));
        return new JSONObject().put("beauty_uid", String.valueOf(user.optInt("uid"))).put("tokens", token)
                .put("rong_token", user.optInt("uid") + "@im").put("nickname", user.optString("nickname"))
                .put("header", Backend.url(user.optString("avatar"))).put("beauty_level", String.valueOf(user.optInt("level")))
                .put("lbs_city", user.optString("city")).put("u_ext", ext);
    }

    /** A beauty-role user's own info (userinfo_v3, read as a GirlBean): the gifts received ("gifts") by kind, her top honeys. */
    private static JSONObject girl(Store store, JSONObject user) throws Exception {
        String header = Backend.url(user.optString("avatar"));
        Map<Integer, Integer> kinds = new LinkedHashMap<>();
        int received = 0;
        int meili = 0;
        for (JSONObject gift : store.table("gifts")) {
            if (gift.optInt("to") == user.optInt("uid")) {
                kinds.put(gift.optInt("gift_id"), kinds.getOrDefault(gift.optInt("gift_id"), 0) + gift.optInt("num"));
                received += gift.optInt("num");
                meili += gift.optInt("gold");
            }
        }
        JSONArray gifts = new JSONArray();
        for (Map.Entry<Integer, Integer> kind : kinds.entrySet()) {
            gifts.put(new JSONObject().put("gift_id", kind.getKey()).put("num", kind.getValue()));
        }
        List<JSONObject> honeys = DiscoveryArea.honeys(store, user.optInt("uid"));
        JSONArray top3 = new JSONArray(honeys.subList(0, Math.min(3, honeys.size())));
        return new JSONObject().put("zodiac_sign", "").put("job", user.optString("job"))
                .put("hobby", user.optJSONArray("hobby") == null ? new JSONArray() : user.optJSONArray("hobby")).put("medal", new JSONArray()).put("honey", new JSONObject().put("count", honeys.size()).put("top3", top3))
                .put("gift_list_v2", new JSONObject().put("gift_num_sum", received).put("gift_list", gifts))
                .put("uid", user.optInt("uid")).put("beauty_uid", String.valueOf(user.optInt("uid")))
                .put("nickname", user.optString("nickname")).put("header", header).put("beauty_header", header)
                .put("age", user.optString("birthday").equals(birthday(user)) ? age(birthday(user)) : user.optInt("age"))
                .put("province", user.optString("province")).put("city", user.optString("city")).put("birthday", birthday(user))
                .put("height", user.optInt("height")).put("waist", user.optString("waist")).put("hip", user.optString("hip"))
                .put("bust", user.optString("bust"))
                .put("signature", user.optString("signature")).put("level", user.optInt("level"))
                .put("beauty_level", user.optInt("level")).put("gold", String.valueOf(user.optInt("coins")))
                .put("tixian_gold", user.optInt("income")).put("svip", user.optInt("vip")).put("meili", meili)
                .put("beauty_fans_num", count(store, "to", user.optInt("uid"))).put("attention_num", count(store, "from", user.optInt("uid")))
                .put("pic_count", user.optJSONArray("photos") == null ? 0 : user.optJSONArray("photos").length());
    }

    /** A user's centre (usercenterbaseV3, read as a UserBean): one's own, or the uid's as the asker sees it. */
    private static JSONObject userCentre(Store store, Request r) throws Exception {
        JSONObject user = r.param("uid").isEmpty() ? r.user : store.user(r.intParam("uid", 0));
        if (user == null) {
            return Backend.fail(200, "This account is not valid");
        }
        int uid = user.optInt("uid");
        DiscoveryArea.visit(store, r.uid(), uid);
        JSONArray photos = new JSONArray();
        JSONArray own = user.optJSONArray("photos");
        for (int i = 0; own != null && i < own.length(); i++) {
            String src = Backend.url(own.getString(i));
            photos.put(new JSONObject().put("p_id", i + 1).put("src", src).put("src_lit", src).put("verify_status", 1));
        }
        int vip = user.optInt("vip");
        boolean attends = false;
        for (JSONObject follow : store.table("follows")) {
            attends |= follow.optInt("from") == r.uid() && follow.optInt("to") == uid;
        }
        JSONObject ext = new JSONObject().put("biankuang", new JSONObject().put("user_star_beauty_biankuang", 0))
                .put("weideng", new JSONObject().put("user_star_beauty_weideng", 0));
        String birthday = birthday(user);
        JSONArray hobby = user.optJSONArray("hobby");
        return Backend.ok(new JSONObject().put("uid", String.valueOf(uid)).put("nickname", user.optString("nickname"))
                .put("header", Backend.url(user.optString("avatar")))
                .put("age", String.valueOf(user.optString("birthday").equals(birthday) ? age(birthday) : user.optInt("age")))
                .put("birthday", birthday).put("signature", user.optString("signature"))
                .put("province", user.optString("province")).put("city", user.optString("city")).put("level", user.optInt("level"))
                .put("exp", user.optInt("level") * 100).put("next_exp", (user.optInt("level") + 1) * 100)
                .put("gold", user.optLong("coins")).put("vip", vip)
                .put("svip_remain", new JSONObject().put("forever_vip", 0).put("month", vip > 0 ? 1 : 0).put("day", 0))
                .put("attent_num", count(store, "from", uid)).put("fans_num", count(store, "to", uid))
                .put("if_attend", attends ? 1 : 0).put("photo", photos).put("medal", new JSONArray())
                .put("talk_label", chosenLabels(store, uid, "2")).put("like_label", chosenLabels(store, uid, "1"))
                .put("hobby", hobby == null ? new JSONArray() : hobby).put("star", "").put("height", user.optString("height", "0"))
                .put("income", user.optString("income_bracket")).put("job", user.optString("job"))
                .put("chengjiu", user.optString("chengjiu")).put("u_ext", ext)
                .put("id_card", auth(store, "identity", uid)).put("car_id", auth(store, "car", uid)));
    }

    /** An authentication's state as the user centre shows it (none 0, waiting 1, refused 2, passed 3), from its table. */
    private static JSONObject auth(Store store, String table, int uid) throws Exception {
        int status = 0;
        for (JSONObject record : store.table(table)) {
            if (record.optInt("uid") == uid) {
                status = record.optInt("is_check") == 0 ? 1 : record.optInt("is_check") == 1 ? 3 : 2;
            }
        }
        return new JSONObject().put("status", status).put("msg", "");
    }

    /** Follow records ("follows", written by the discovery area) from or to the user. */
    private static int count(Store store, String side, int uid) {
        int count = 0;
        for (JSONObject follow : store.table("follows")) {
            if (follow.optInt(side) == uid) {
                count++;
            }
        }
        return count;
    }

    private static JSONObject perfectInfo(Request r, JSONObject user) throws Exception {
        String nickname = r.param("nickname").trim();
        if (nickname.isEmpty()) {
            return Backend.fail("Please enter a nickname");
        }
        user.put("nickname", nickname);
        return Backend.ok(null);
    }

    /** Binds a mobile (checked by its code) and a password to the signed-in account. */
    private static JSONObject bind(Request r, Store store, JSONObject user) throws Exception {
        if (!r.param("type").equals("mobile2")) {
            return Backend.fail("Binding failed");
        }
        String mobile = r.param("mobile").trim();
        JSONObject owner = byMobile(store, mobile, -1);
        if (owner != null && owner != user) {
            return Backend.fail("This mobile is already bound to another account");
        }
        if (!checkCode(store, mobile, "bind", r.param("token"))) {
            return Backend.fail("Wrong verification code");
        }
        String password = decrypt(r.param("pwd"));
        if (password.isEmpty()) {
            return Backend.fail("Please enter a password");
        }
        user.put("mobile", mobile).put("password", password);
        return Backend.ok(null);
    }

    private static JSONObject resetPassword(Request r, Store store, int role) throws Exception {
        JSONObject user = byMobile(store, r.param("mobile").trim(), role);
        if (user == null) {
            return Backend.fail("This mobile is not registered");
        }
        if (!checkCode(store, user.optString("mobile"), "reset", r.param("token"))) {
            return Backend.fail("Wrong verification code");
        }
        return setPassword(user, decrypt(r.param("newpassword")));
    }

    private static JSONObject setPassword(JSONObject user, String password) throws Exception {
        if (password.isEmpty()) {
            return Backend.fail("Please enter a password");
        }
        user.put("password", password);
        return Backend.ok(null);
    }

    /** The user with the mobile (of the role, or any role for -1), or null. */
    private static JSONObject byMobile(Store store, String mobile, int role) {
        for (JSONObject user : store.users.values()) {
            if (!mobile.isEmpty() && user.optString("mobile").equals(mobile) && (role < 0 || user.optInt("role") == role)) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject byNickname(Store store, String nickname) {
        for (JSONObject user : store.users.values()) {
            if (user.optString("nickname").equals(nickname)) {
                return user;
            }
        }
        return null;
    }

    /** A password as the app sends it (Blowfish under the password key, Base64), or "" when it isn't one. */
    private static String decrypt(String encrypted) {
        String plain = Backend.decrypt(encrypted, PASSWORD_KEY);
        return plain == null ? "" : plain;
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static String token(int bytes) {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            token.append(String.format("%02x", random.nextInt(256)));
        }
        return token.toString();
    }

    /** The user's birthday, yyyy-MM-dd: the one given, else the first of January of the year the age gives. */
    private static String birthday(JSONObject user) {
        String birthday = user.optString("birthday");
        if (birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return birthday;
        }
        return (Calendar.getInstance().get(Calendar.YEAR) - Math.max(user.optInt("age"), 18)) + "-01-01";
    }

    private static int age(String birthday) {
        return birthday.matches("\\d{4}-.*") ? Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4)) : 0;
    }

    private static long seconds(String birthday) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(birthday).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }
}
