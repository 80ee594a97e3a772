/*
 * Part of the stand-in for the app's backend (see Backend): the paths of chat, calls, voice rooms and gifts.
 * Every answer is computed from the store. This file holds the private chat (talk rules, the charge per
 * message, intimacy), gifts, broadcasts and calls; RoomArea holds the voice rooms. The catalogues come
 * from seed.json ("talk", "gifts", "calls", "rooms"); the tables written here are intimacy, talks,
 * chat_replies, gifts, call_asks, calls, call_clicks, voip_signals, call_invites and matches.
 *
 * Three requests of the app (user/call, user/callpay, user/finishcall) carry their content only
 * RSA-encrypted under a key the app keeps empty, so it never arrives: a call is the one the user
 * last asked the price of (user/beautychatprice, as the app does right before each call), and
 * callpay/finishcall act on the user's open call. Their "t" can't be echoed for the same reason.
 */
package backend;

import backend.Backend.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class ChatArea {

    /** What the gift sheet and call screens take as "coins too few" (the app's str_not_sufficient_funds). */
    static final String SHORT_OF_COINS = "Not enough balance";

    /** The answer to a request of this area, or null when the path is not this area's. */
    static JSONObject answer(Request r, Store store) throws Exception {
        if (r.path.startsWith("room/") || r.path.equals("user/indexroom")) {
            return RoomArea.answer(r, store);
        }
        switch (r.path) {
            case "talk_huihe_config":
                return Backend.ok(obj("config", store.seed.getJSONObject("talk").getJSONObject("config")));
            case "common_talk_limits":
            case "talk_huihe_num":
            case "update_huihe_num":
            case "msgsend":
            case "user/chatreply":
            case "imbeautyselfintroduction":
            case "publicimshotinfo":
            case "qinmi_info":
            case "common_qinmilevel":
            case "qinmifriend_v3":
            case "giftlist_all_v2":
            case "sendgiftlist_v2":
            case "sendgift_v2":
            case "beauty/gift_log":
            case "askmatch":
            case "msgbroadcast":
            case "chatroom_headline_news":
            case "tuhao":
            case "user/beautychatprice":
            case "user/call":
            case "user/callpay":
            case "user/finishcall":
            case "user/callfeedback":
            case "user/call/history":
            case "user/call/idle":
            case "user/invitecall":
            case "beauty/user/invitecall":
            case "user/simulatecallclick":
            case "voip/send":
            case "callingvideo":
            case "livematch/page":
                break;
            default:
                return null;
        }
        if (r.user == null) {
            return Backend.fail("nologin");
        }
        seedOnce(store);
        switch (r.path) {
            case "common_talk_limits":
                return talkLimits(r, store);
            case "talk_huihe_num":
                return Backend.ok(obj("huihe", pair(store, r.uid(), r.intParam("u_id", 0)).optInt("huihe")));
            case "update_huihe_num":
                return updateHuihe(r, store);
            case "msgsend":
                return msgSend(r, store);
            case "user/chatreply":
                store.table("chat_replies").add(obj("uid", r.uid(), "beauty_uid", r.intParam("beauty_uid", 0),
                        "content", r.param("content_str"), "type", r.intParam("content_type", 0), "time", now()));
                return Backend.ok(null);
            case "imbeautyselfintroduction":
                return selfIntroduction(r, store);
            case "publicimshotinfo":
                return imUserInfo(r, store);
            case "qinmi_info":
                return intimacyInfo(r, store);
            case "common_qinmilevel":
                return intimacyLevel(r, store);
            case "qinmifriend_v3":
                return intimateFriends(r, store);
            case "giftlist_all_v2":
                return giftList(store);
            case "sendgiftlist_v2":
                return Backend.ok(obj("gift_ids", gifts(store).getJSONObject("send_lists").optJSONArray(r.param("scene"))));
            case "sendgift_v2":
                return sendGift(r, store);
            case "beauty/gift_log":
                return giftLog(r, store);
            case "askmatch":
                return hookUp(r, store);
            case "msgbroadcast":
            case "chatroom_headline_news":
                return broadcasts(r, store);
            case "tuhao":
                return richList(r, store);
            default:
                return CallArea.answer(r, store);
        }
    }

    // ---- shared helpers (RoomArea and CallArea use them too)

    /** A JSON object of name/value pairs. */
    static JSONObject obj(Object... pairs) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o;
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static String time(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000L));
    }

    /** A user as the app's small user beans read one (uid, nickname, header, level, role, svip...). */
    static JSONObject brief(JSONObject u) throws JSONException {
        String header = Backend.url(u.optString("avatar"));
        return obj("uid", u.optInt("uid"), "nickname", u.optString("nickname"), "header", header, "avatar", header,
                "level", u.optInt("level"), "role", u.optInt("role"), "svip", u.optInt("vip"), "sex", u.optInt("sex"),
                "age", u.optInt("age"), "city", u.optString("city"),
                "u_ext", obj("biankuang", obj("user_star_beauty_biankuang", -1, "beauty_star_beauty_biankuang", -1),
                        "weideng", obj("user_star_beauty_weideng", -1, "beauty_star_beauty_weideng", -1)));
    }

    /** One page of a list as the app's paged loaders read it: {"page":{"current_page","last_page","list"}}. */
    static JSONObject page(List<JSONObject> all, int page, int size) throws JSONException {
        page = Math.max(page, 1);
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.put(all.get(i));
        }
        int last = Math.max(1, (all.size() + size - 1) / size);
        return obj("page", obj("current_page", page, "last_page", last, "list", list));
    }

    /** Copies the seed's intimacy and rooms into the store's tables once. */
    static void seedOnce(Store store) throws JSONException {
        if (!store.table("chat_seeded").isEmpty()) {
            return;
        }
        store.table("chat_seeded").add(new JSONObject());
        JSONArray intimacy = store.seed.getJSONObject("talk").getJSONArray("intimacy");
        for (int i = 0; i < intimacy.length(); i++) {
            store.table("intimacy").add(new JSONObject(intimacy.getJSONObject(i).toString()));
        }
        RoomArea.seed(store);
    }

    /** Whether DiscoveryArea's table (follows, blacklist: {from, to}) holds from -> to. */
    static boolean has(Store store, String table, int from, int to) {
        for (JSONObject row : store.table(table)) {
            if (row.optInt("from") == from && row.optInt("to") == to) {
                return true;
            }
        }
        return false;
    }

    // ---- intimacy

    /** The intimacy record of two users (either order), created at 0 when they have none. */
    static JSONObject pair(Store store, int a, int b) throws JSONException {
        for (JSONObject p : store.table("intimacy")) {
            if (p.optInt("uid") == a && p.optInt("u_id") == b || p.optInt("uid") == b && p.optInt("u_id") == a) {
                return p;
            }
        }
        JSONObject p = obj("uid", a, "u_id", b, "num", 0, "huihe", 0);
        store.table("intimacy").add(p);
        return p;
    }

    static JSONArray config(Store store, String name) throws JSONException {
        return store.seed.getJSONObject("talk").getJSONObject("config").getJSONArray(name);
    }

    /** The intimacy level of a number of points: the last level whose need it reaches. */
    static int level(Store store, int num) throws JSONException {
        JSONArray need = config(store, "qinmi_upgrade_need");
        int level = 0;
        for (int i = 0; i < need.length(); i++) {
            if (num >= need.getInt(i)) {
                level = i;
            }
        }
        return level;
    }

    static JSONObject levelOf(Store store, int num) throws JSONException {
        int level = level(store, num);
        return obj("level", level, "name", store.seed.getJSONObject("talk").getJSONArray("level_names").optString(level));
    }

    /** Adds points to two users' intimacy; returns the upgrade notice when that raised the level, else null. */
    static JSONObject addIntimacy(Store store, int a, int b, int points) throws JSONException {
        JSONObject p = pair(store, a, b);
        int before = level(store, p.optInt("num"));
        p.put("num", p.optInt("num") + points);
        JSONObject now = levelOf(store, p.optInt("num"));
        if (now.getInt("level") <= before) {
            return null;
        }
        return obj("key", "qinmi_level_" + now.getInt("level"), "gift_num", 0,
                "current_qinmi_level", now.getInt("level"), "current_qinmi_level_name", now.getString("name"));
    }

    private static JSONObject talkLimits(Request r, Store store) throws JSONException {
        JSONObject other = store.user(r.intParam("u_id", 0));
        if (other == null) {
            return Backend.fail("No such user");
        }
        JSONObject shutup = store.seed.getJSONObject("talk").getJSONObject("shutup");
        // self_shutup: until when (epoch seconds) the user may not talk; other_shutup: seconds the other has left
        int selfUntil = shutup.optInt(String.valueOf(r.uid()));
        int otherLeft = Math.max(0, shutup.optInt(String.valueOf(other.optInt("uid"))) - now());
        JSONObject p = pair(store, r.uid(), other.optInt("uid"));
        return Backend.ok(obj("shutup_data", obj("self_shutup", String.valueOf(selfUntil > now() ? selfUntil : 0),
                        "other_shutup", String.valueOf(otherLeft)),
                "black_data", obj("is_in_others_blacklist", has(store, "blacklist", other.optInt("uid"), r.uid()) ? "1" : "0",
                        "is_others_in_myblacklist", has(store, "blacklist", r.uid(), other.optInt("uid")) ? "1" : "0"),
                "qinmi_data", obj("level", String.valueOf(level(store, p.optInt("num")))),
                "huihe", String.valueOf(p.optInt("huihe")), "role", String.valueOf(other.optInt("role"))));
    }

    /** A number of talk rounds more: the rounds are kept and raise the intimacy by the next level's factor. */
    private static JSONObject updateHuihe(Request r, Store store) throws JSONException {
        int other = r.intParam("u_id", 0);
        int rounds = r.intParam("huihe", 0);
        if (store.user(other) == null || rounds <= 0) {
            return Backend.fail("No such user");
        }
        JSONObject p = pair(store, r.uid(), other);
        p.put("huihe", p.optInt("huihe") + rounds);
        JSONArray factor = config(store, "factor");
        int next = Math.min(level(store, p.optInt("num")) + 1, factor.length() - 1);
        JSONObject upgrade = addIntimacy(store, r.uid(), other, (int) Math.round(factor.getDouble(next) * rounds));
        JSONObject data = obj("qinmi", levelOf(store, p.optInt("num")));
        if (upgrade != null) {
            data.put("qinmi_upgrade_gift", upgrade);
        }
        return Backend.ok(data);
    }

    /**
     * The charge for one message (text 1, voice 3) to a beauty-role user, per the seed's prices: free for
     * a VIP, for the beauty role and to ordinary users; refused with status -1 (the app offers recharge)
     * when the coins are too few. The request's content comes Blowfish-encrypted under its tk.
     */
    private static JSONObject msgSend(Request r, Store store) throws Exception {
        JSONObject sent;
        try {
            Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec((r.param("tk") + "<key-suffix>").getBytes("UTF-8"), "Blowfish"));
            sent = new JSONObject(new String(cipher.doFinal(Base64.getMimeDecoder().decode(r.param("jsonstring"))), "UTF-8"));
        } catch (Exception e) {
            return Backend.fail("Bad request");
        }
        JSONObject me = r.user;
        JSONObject to = store.user(sent.optInt("beauty_id"));
        if (to == null) {
            return Backend.fail("No such user");
        }
        int price = 0;
        if (me.optInt("role") == 0 && to.optInt("role") == 1 && me.optInt("vip") == 0) {
            price = store.seed.getJSONObject("talk").getJSONObject("prices").optInt(String.valueOf(sent.optInt("type")))
                    * Math.max(1, sent.optInt("num"));
        }
        if (me.optInt("coins") < price) {
            return Backend.fail(-1, "Not enough coins to send this message");
        }
        me.put("coins", me.optInt("coins") - price);
        store.table("talks").add(obj("uid", r.uid(), "to", to.optInt("uid"), "type", sent.optInt("type"),
                "gold", price, "time", now()));
        return Backend.ok(obj("status", 0, "gold", me.optInt("coins"), "del_gold", price));
    }

    private static JSONObject selfIntroduction(Request r, Store store) throws JSONException {
        JSONObject u = store.user(r.intParam("beauty_uid", 0));
        if (u == null) {
            return Backend.fail("No such user");
        }
        JSONArray photos = u.optJSONArray("photos");
        return Backend.ok(obj("text", u.optString("signature"), "img", photos == null || photos.length() == 0 ? ""
                : Backend.url(photos.optString(0)), "video", "", "qq_show", "", "weixin_show", ""));
    }

    /** The users named ids[0], ids[1]... keyed by uid. */
    private static JSONObject imUserInfo(Request r, Store store) throws JSONException {
        JSONObject data = new JSONObject();
        JSONObject appAccounts = store.seed.getJSONObject("app_accounts");
        for (int i = 0; r.params.containsKey("ids[" + i + "]"); i++) {
            String id = r.param("ids[" + i + "]");
            JSONObject u = store.user(r.intParam("ids[" + i + "]", 0));
            if (u != null) {
                JSONObject info = brief(u);
                info.put("online_text", u.optInt("online") == 1 ? "Online" : "Offline");
                info.put("distance", "");
                data.put(String.valueOf(u.optInt("uid")), info);
            } else if (appAccounts.has(id)) {
                // the app's own accounts (service, visitors, close friends) carry their names and a picture
                data.put(id, obj("uid", r.intParam("ids[" + i + "]", 0), "nickname", appAccounts.getString(id),
                        "header", Backend.url("img/u" + id + ".png")));
            }
        }
        return Backend.ok(data);
    }

    private static JSONObject intimacyInfo(Request r, Store store) throws JSONException {
        JSONObject other = store.user(r.intParam("u_id", 0));
        if (other == null) {
            return Backend.fail("No such user");
        }
        int num = pair(store, r.uid(), other.optInt("uid")).optInt("num");
        JSONObject level = levelOf(store, num);
        JSONArray need = config(store, "qinmi_upgrade_need");
        int next = Math.min(level.getInt("level") + 1, need.length() - 1);
        JSONObject user = r.user.optInt("role") == 1 ? other : r.user;
        JSONObject beauty = user == other ? r.user : other;
        return Backend.ok(obj("qinmi_num", num, "next_level_num", need.getInt(next),
                "next_level_name", store.seed.getJSONObject("talk").getJSONArray("level_names").optString(next),
                "user", brief(user), "beauty", brief(beauty), "qinmi_info", level));
    }

    private static JSONObject intimacyLevel(Request r, Store store) throws JSONException {
        JSONObject other = store.user(r.intParam("u_id", 0));
        if (other == null) {
            return Backend.fail("No such user");
        }
        JSONObject p = pair(store, r.uid(), other.optInt("uid"));
        JSONArray huihe = config(store, "huihe");
        return Backend.ok(obj("qinmi", levelOf(store, p.optInt("num")), "top", config(store, "qinmi_upgrade_need").length() - 1,
                "qinmi_num", p.optInt("num"), "if_attend", has(store, "follows", r.uid(), other.optInt("uid")) ? 1 : 0, "svip", r.user.optInt("vip"),
                "user_level", r.user.optInt("level"), "user_level_top", 10, "talk_huihe_top", huihe.getInt(huihe.length() - 1),
                "talk_limit_sign", new JSONArray(), "qianzhihe", 0));
    }

    /** The users the signed-in one has intimacy with, closest first. */
    private static JSONObject intimateFriends(Request r, Store store) throws JSONException {
        List<JSONObject> pairs = new ArrayList<>();
        for (JSONObject p : store.table("intimacy")) {
            if ((p.optInt("uid") == r.uid() || p.optInt("u_id") == r.uid()) && p.optInt("num") > 0) {
                pairs.add(p);
            }
        }
        Collections.sort(pairs, (a, b) -> b.optInt("num") - a.optInt("num"));
        List<JSONObject> friends = new ArrayList<>();
        for (JSONObject p : pairs) {
            JSONObject u = store.user(p.optInt("uid") == r.uid() ? p.optInt("u_id") : p.optInt("uid"));
            JSONObject f = brief(u);
            f.put("beauty_uid", String.valueOf(u.optInt("uid")));
            f.put("qinmi_data", obj("level", level(store, p.optInt("num"))));
            friends.add(f);
        }
        return Backend.ok(page(friends, r.intParam("page", 1), r.intParam("pagesize", 20)));
    }

    // ---- gifts

    static JSONObject gifts(Store store) throws JSONException {
        return store.seed.getJSONObject("gifts");
    }

    static JSONObject gift(Store store, int id) throws JSONException {
        JSONArray list = gifts(store).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optInt("id") == id) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject giftList(Store store) throws JSONException {
        JSONArray list = new JSONArray(gifts(store).getJSONArray("list").toString());
        for (int i = 0; i < list.length(); i++) {
            JSONObject img = list.getJSONObject(i).optJSONObject("img");
            for (Iterator<String> it = img == null ? Collections.<String>emptyIterator() : img.keys(); it.hasNext(); ) {
                String key = it.next();
                img.put(key, Backend.url(img.getString(key)));
            }
        }
        return Backend.ok(obj("list", list, "nums_config", gifts(store).getJSONArray("nums_config")));
    }

    /**
     * One gift (times the count chosen) from the signed-in user to another: the sender's coins go down by
     * its price, the receiver's income up, their intimacy up by its honey. Too few coins answers the
     * message the app's gift sheet takes for "go and recharge". Returns the record, or the failure reply.
     */
    static JSONObject give(Store store, JSONObject from, int to, int giftId, int count, int scene, int relateId) throws JSONException {
        JSONObject gift = gift(store, giftId);
        JSONObject receiver = store.user(to);
        if (gift == null || receiver == null || to == from.optInt("uid")) {
            return Backend.fail("This gift can't be sent");
        }
        int price = gift.optInt("gold") * count;
        if (from.optInt("coins") < price) {
            return Backend.fail(SHORT_OF_COINS);
        }
        from.put("coins", from.optInt("coins") - price);
        receiver.put("income", receiver.optInt("income") + price);
        int honey = gift.optInt("honey") * count;
        JSONObject upgrade = addIntimacy(store, from.optInt("uid"), to, honey);
        JSONObject record = obj("id", store.nextId(), "uid", from.optInt("uid"), "to", to, "gift_id", giftId,
                "gift_name", gift.optString("name"), "num", count, "gold", price, "honey", honey, "scene", scene,
                "relate_id", relateId, "time", now());
        if (upgrade != null) {
            record.put("upgrade", upgrade);
        }
        store.table("gifts").add(record);
        return record;
    }

    private static JSONObject sendGift(Request r, Store store) throws JSONException {
        int count = 1;
        JSONArray nums = gifts(store).getJSONArray("nums_config");
        for (int i = 0; i < nums.length(); i++) {
            if (r.intParam("num_type", 0) != 0 && nums.getJSONObject(i).optInt("index") == r.intParam("num_type", 0)) {
                count = nums.getJSONObject(i).optInt("num");
            }
        }
        JSONObject record = give(store, r.user, r.intParam("beauty_uid", 0), r.intParam("gift_id", 0), count,
                r.intParam("scene", 0), r.intParam("relate_id", 0));
        if (!record.has("gift_id")) {
            return record;
        }
        JSONObject data = obj("honey", record.getInt("honey"), "gold", r.user.optInt("coins"), "is_burst", 0);
        if (record.has("upgrade")) {
            data.put("qinmi_upgrade_gift", record.get("upgrade"));
        }
        return Backend.ok(data);
    }

    /** The gifts the signed-in user gave (ordinary role; nickname the receiver's) or was given (beauty role), newest first, ten a page. */
    private static JSONObject giftLog(Request r, Store store) throws JSONException {
        List<JSONObject> log = new ArrayList<>();
        boolean given = r.user.optInt("role") == 0;
        for (JSONObject g : store.table("gifts")) {
            if (g.optInt(given ? "uid" : "to") == r.uid()) {
                JSONObject from = store.user(g.optInt(given ? "to" : "uid"));
                log.add(0, obj("gift_name", g.optString("gift_name") + " x" + g.optInt("num"), "time", time(g.optInt("time")),
                        "nickname", from == null ? "" : from.optString("nickname"), "sum_gold", String.valueOf(g.optInt("gold"))));
            }
        }
        return Backend.ok(page(log, r.intParam("page", 1), 10));
    }

    /** "Hook up" on a room's info card: the seed's hook-up gift to her, counted to the room. */
    private static JSONObject hookUp(Request r, Store store) throws JSONException {
        int giftId = gifts(store).optInt("hook_up_gift");
        JSONObject record = give(store, r.user, r.intParam("beauty_uid", 0), giftId, 1, 11, r.intParam("room_id", 0));
        if (!record.has("gift_id")) {
            return record;
        }
        return Backend.ok(obj("honey", record.getInt("honey"), "is_burst", 0, "gift_id", giftId,
                "qinmi_upgrade_gift", record.has("upgrade") ? record.get("upgrade") : new JSONObject()));
    }

    /** Big gifts as news: all of them (msgbroadcast) or those given in rooms (chatroom_headline_news), after "time". */
    private static JSONObject broadcasts(Request r, Store store) throws JSONException {
        boolean roomsOnly = r.path.equals("chatroom_headline_news");
        JSONArray list = new JSONArray();
        for (JSONObject g : store.table("gifts")) {
            if (g.optInt("gold") < gifts(store).optInt("broadcast_min_gold") || g.optInt("time") <= r.intParam("time", 0)
                    || roomsOnly && g.optInt("relate_id") == 0) {
                continue;
            }
            JSONObject from = store.user(g.optInt("uid"));
            JSONObject to = store.user(g.optInt("to"));
            list.put(obj("content", from.optString("nickname") + " gave " + to.optString("nickname") + " "
                            + g.optInt("num") + " x " + g.optString("gift_name"),
                    "ext", obj("style", 1, "uid", g.optInt("uid"), "beauty_uid", String.valueOf(g.optInt("to"))),
                    "time", g.optInt("time"), "type", 1));
        }
        return Backend.ok(obj("list", list));
    }

    /** The biggest givers of the day, week or month ("rank"), by the coins their gifts cost. */
    private static JSONObject richList(Request r, Store store) throws JSONException {
        int since = now() - ("month".equals(r.param("rank")) ? 30 : "week".equals(r.param("rank")) ? 7 : 1) * 86400;
        List<JSONObject> ranks = new ArrayList<>();
        for (JSONObject u : store.users.values()) {
            int spent = 0;
            for (JSONObject g : store.table("gifts")) {
                if (g.optInt("uid") == u.optInt("uid") && g.optInt("time") >= since) {
                    spent += g.optInt("gold");
                }
            }
            if (spent > 0) {
                ranks.add(obj("nickname", u.optString("nickname"), "header", Backend.url(u.optString("avatar")),
                        "gold", spent, "role", u.optInt("role"), "level", u.optInt("level")));
            }
        }
        Collections.sort(ranks, (a, b) -> b.optInt("gold") - a.optInt("gold"));
        return Backend.ok(obj("lists", new JSONArray(ranks)));
    }
}
