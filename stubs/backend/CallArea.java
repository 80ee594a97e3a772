/*
 * Part of the stand-in for the app's backend (see Backend, ChatArea): the paths of calls. A call costs
 * the ordinary user its price a minute (seed "calls", per beauty-role user or the defaults), goes to the
 * other side's income, and is kept in the table "calls" for the history. ChatArea's top comment tells
 * why user/call, user/callpay and user/finishcall are read from the store rather than from the request.
 */
package backend;

import static backend.ChatArea.brief;
import static backend.ChatArea.now;
import static backend.ChatArea.obj;

import backend.Backend.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class CallArea {

    static JSONObject answer(Request r, Store store) throws Exception {
        switch (r.path) {
            case "user/beautychatprice":
                return prices(r, store);
            case "user/call":
                return call(r, store);
            case "user/callpay":
                return pay(r, store);
            case "user/finishcall":
                return finish(r, store);
            case "user/callfeedback":
                JSONObject rated = byChannel(store, r.intParam("channel_id", 0));
                if (rated == null) {
                    return Backend.fail("No such call");
                }
                rated.put("feedback", r.intParam("feedback", 0));
                return Backend.ok(null);
            case "user/call/history":
                return history(r, store);
            case "user/call/idle":
                return match(r, store);
            case "user/invitecall":
            case "beauty/user/invitecall":
                return invite(r, store);
            case "user/simulatecallclick":
                store.table("call_clicks").add(obj("uid", r.uid(), "call_id", r.param("call_id"),
                        "operate", r.intParam("operate", 0), "time", now()));
                return Backend.ok(null);
            case "voip/send":
                store.table("voip_signals").add(obj("uid", r.uid(), "target_uid", r.param("target_uid"),
                        "cmd", r.param("cmd"), "type", r.intParam("type", 0), "time", now()));
                return Backend.ok(null);
            case "callingvideo":
                // nobody streams live in this stand-in
                return Backend.ok(obj("list", new JSONArray()));
            case "livematch/page":
                return live(r, store);
            default:
                return null;
        }
    }

    /** The per-minute price of a call to a user: the seed's defaults, or that user's own. */
    static int price(Store store, int uid, String kind) throws JSONException {
        JSONObject calls = store.seed.getJSONObject("calls");
        JSONObject own = calls.getJSONObject("prices").optJSONObject(String.valueOf(uid));
        return own != null && own.has(kind) ? own.getInt(kind) : calls.getInt(kind);
    }

    /** The user's call going on (as caller or called), or null. */
    static JSONObject openCall(Store store, int uid) {
        List<JSONObject> calls = store.table("calls");
        for (int i = calls.size() - 1; i >= 0; i--) {
            JSONObject c = calls.get(i);
            if ("open".equals(c.optString("state")) && (c.optInt("uid") == uid || c.optInt("target") == uid)) {
                return c;
            }
        }
        return null;
    }

    private static JSONObject byChannel(Store store, int channel) {
        for (JSONObject c : store.table("calls")) {
            if (c.optInt("channel_id") == channel) {
                return c;
            }
        }
        return null;
    }

    /** What a call to her costs and whether she takes calls; the app asks right before each call. */
    private static JSONObject prices(Request r, Store store) throws JSONException {
        JSONObject her = store.user(r.intParam("beauty_uid", 0));
        if (her == null) {
            return Backend.fail("No such user");
        }
        store.table("call_asks").add(obj("uid", r.uid(), "target", her.optInt("uid"), "time", now()));
        int takes = her.optInt("role") == 1 ? 1 : 0;
        return Backend.ok(obj("voice_status", takes, "video_status", takes,
                "voice_price", price(store, her.optInt("uid"), "voice_price"), "video_price", price(store, her.optInt("uid"), "video_price"),
                "beauty_status", 0, "user_gold", r.user.optInt("coins"), "online", her.optInt("online"), "last_active_time", "",
                "age", her.optInt("age"), "level", her.optInt("level"), "in_room", RoomArea.roomOf(store, her.optInt("uid")),
                "beauty_shutup", 0, "msg_price", store.seed.getJSONObject("talk").getJSONObject("prices").optInt("1"),
                "msg_tips", "", "vip_msg_tips", "", "vip_video_price_tips", "", "vip_voice_price_tips", ""));
    }

    /** Opens a call to the user whose price the caller asked last. */
    private static JSONObject call(Request r, Store store) throws JSONException {
        List<JSONObject> asks = store.table("call_asks");
        JSONObject ask = null;
        for (int i = asks.size() - 1; ask == null && i >= 0; i--) {
            if (asks.get(i).optInt("uid") == r.uid()) {
                ask = asks.get(i);
            }
        }
        JSONObject her = ask == null ? null : store.user(ask.optInt("target"));
        if (her == null) {
            return Backend.fail("No one to call");
        }
        if (her.optInt("online") != 1) {
            return Backend.fail(her.optString("nickname") + " is not online now");
        }
        if (openCall(store, her.optInt("uid")) != null) {
            return Backend.fail(her.optString("nickname") + " is in another call");
        }
        int price = price(store, her.optInt("uid"), "voice_price");
        if (r.user.optInt("role") == 0 && r.user.optInt("coins") < price) {
            return Backend.fail(ChatArea.SHORT_OF_COINS);
        }
        JSONObject left = openCall(store, r.uid());
        if (left != null) {
            left.put("state", "ended");
            left.put("end", now());
        }
        int id = store.nextId();
        JSONObject c = obj("channel_id", id, "channel_name", "ch" + id, "channel_time", now(), "uid", r.uid(),
                "target", her.optInt("uid"), "price", price, "state", "open", "start", now(), "minutes", 0,
                "charged", 0, "paid_from", 0, "end", 0, "feedback", 0);
        store.table("calls").add(c);
        JSONObject me = brief(r.user);
        return Backend.ok(obj("uid", r.uid(), "channel_id", id, "channel_time", c.getInt("channel_time"),
                "channel_name", c.getString("channel_name"), "channel_key", "", "target_channel_key", "",
                "target_uid", String.valueOf(her.optInt("uid")), "target_nickname", her.optString("nickname"),
                "target_header", Backend.url(her.optString("avatar")), "nickname", me.getString("nickname"),
                "header", me.getString("header"), "price", price, "limit_time", 0, "targetLevel", her.optInt("level"),
                "target_age", her.optInt("age"), "distance", "", "title", "", "tips", "", "caller_tips", "", "receiver_tips", ""));
    }

    /** One minute of the user's call: the ordinary user's side pays it to the other side. */
    private static JSONObject pay(Request r, Store store) throws JSONException {
        JSONObject c = openCall(store, r.uid());
        if (c == null) {
            return Backend.fail("No call going on");
        }
        JSONObject caller = store.user(c.optInt("uid"));
        JSONObject payer = caller.optInt("role") == 0 ? caller : store.user(c.optInt("target"));
        JSONObject paid = payer == caller ? store.user(c.optInt("target")) : caller;
        int price = c.optInt("price");
        if (payer.optInt("coins") < price) {
            return Backend.ok(obj("t", 0, "insufficient", 1, "gold", payer.optInt("coins"),
                    "insufficient_tips", ChatArea.SHORT_OF_COINS));
        }
        payer.put("coins", payer.optInt("coins") - price);
        paid.put("income", paid.optInt("income") + price);
        c.put("minutes", c.optInt("minutes") + 1);
        c.put("charged", c.optInt("charged") + price);
        if (c.optInt("paid_from") == 0) {
            c.put("paid_from", now());
        }
        return Backend.ok(obj("t", 0, "insufficient", 0, "gold", payer.optInt("coins"), "insufficient_tips", ""));
    }

    /** Ends the user's call: its length runs from the first minute paid; the coins it cost become intimacy. */
    private static JSONObject finish(Request r, Store store) throws JSONException {
        JSONObject c = openCall(store, r.uid());
        if (c == null) {
            return Backend.ok(obj("honey", 0, "duration", 0, "gold", r.user.optInt("coins")));
        }
        c.put("state", "ended");
        c.put("end", now());
        c.put("duration", c.optInt("paid_from") == 0 ? 0 : now() - c.optInt("paid_from"));
        ChatArea.addIntimacy(store, c.optInt("uid"), c.optInt("target"), c.optInt("charged"));
        return Backend.ok(obj("channel_id", c.optInt("channel_id"), "honey", c.optInt("charged"),
                "duration", c.optInt("duration"), "minutes", c.optInt("minutes"), "gold", r.user.optInt("coins")));
    }

    /** The user's ended calls, newest first, each under the other side. */
    private static JSONObject history(Request r, Store store) throws JSONException {
        JSONArray list = new JSONArray();
        List<JSONObject> calls = store.table("calls");
        for (int i = calls.size() - 1; i >= 0; i--) {
            JSONObject c = calls.get(i);
            if (!"ended".equals(c.optString("state")) || c.optInt("uid") != r.uid() && c.optInt("target") != r.uid()) {
                continue;
            }
            JSONObject other = store.user(c.optInt("uid") == r.uid() ? c.optInt("target") : c.optInt("uid"));
            list.put(obj("beauty_uid", other.optInt("uid"), "nickname", other.optString("nickname"),
                    "header", Backend.url(other.optString("avatar")), "call_time", c.optInt("start"),
                    "duration", c.optInt("duration"), "minutes", c.optInt("minutes"), "chat_type", 0));
        }
        return Backend.ok(obj("beauties", list));
    }

    /** Quick match: the next beauty-role user online and not in a call; a day's matches are limited unless VIP. */
    private static JSONObject match(Request r, Store store) throws JSONException {
        JSONObject calls = store.seed.getJSONObject("calls");
        int today = 0;
        int after = 0;
        for (JSONObject m : store.table("matches")) {
            if (m.optInt("uid") == r.uid() && m.optInt("time") > now() - 86400) {
                today++;
            }
            if (String.valueOf(m.optInt("id")).equals(r.param("match_id"))) {
                after = m.optInt("beauty");
            }
        }
        int left = calls.getInt("matches_per_day") - today;
        if (r.user.optInt("vip") == 0 && left <= 0) {
            return Backend.fail("No quick matches left today");
        }
        List<JSONObject> free = new ArrayList<>();
        for (JSONObject u : store.usersOfRole(1)) {
            if (u.optInt("online") == 1 && openCall(store, u.optInt("uid")) == null) {
                free.add(u);
            }
        }
        if (free.isEmpty()) {
            return Backend.fail("Nobody is free right now, try again later");
        }
        JSONObject her = free.get(0);
        JSONArray headers = new JSONArray();
        for (JSONObject u : free) {
            headers.put(Backend.url(u.optString("avatar")));
            if (u.optInt("uid") > after && her.optInt("uid") <= after) {
                her = u;
            }
        }
        int id = store.nextId();
        store.table("matches").add(obj("id", id, "uid", r.uid(), "beauty", her.optInt("uid"), "time", now()));
        return Backend.ok(obj("beauty_uid", String.valueOf(her.optInt("uid")), "beauty_nickname", her.optString("nickname"),
                "beauty_header", Backend.url(her.optString("avatar")), "match_id", String.valueOf(id),
                "remain_count", Math.max(0, left - 1), "max_wait_seconds", calls.getInt("match_wait_seconds"), "headers", headers));
    }

    /** "Invite a call": once in a number of minutes (fewer for VIP). */
    private static JSONObject invite(Request r, Store store) throws JSONException {
        JSONObject rule = store.seed.getJSONObject("calls").getJSONObject("invite");
        int minutes = r.user.optInt("vip") == 1 ? rule.getInt("vip_interval") : rule.getInt("interval");
        for (JSONObject i : store.table("call_invites")) {
            int wait = i.optInt("time") + minutes * 60 - now();
            if (i.optInt("uid") == r.uid() && wait > 0) {
                return Backend.fail("You can invite again in " + ((wait + 59) / 60) + " minute(s)");
            }
        }
        store.table("call_invites").add(obj("uid", r.uid(), "time", now()));
        return Backend.ok(obj("countdown", rule.getInt("countdown"), "interval", rule.getInt("interval"),
                "vip_interval", rule.getInt("vip_interval")));
    }

    /** The beauty-role users online, as the live list shows them ("skip", "num"). */
    private static JSONObject live(Request r, Store store) throws JSONException {
        List<JSONObject> online = new ArrayList<>();
        for (JSONObject u : store.usersOfRole(1)) {
            if (u.optInt("online") == 1) {
                online.add(u);
            }
        }
        JSONArray list = new JSONArray();
        int skip = Math.max(0, r.intParam("skip", 0));
        for (int i = skip; i < Math.min(online.size(), skip + r.intParam("num", 10)); i++) {
            JSONObject u = online.get(i);
            list.put(obj("beauty_uid", String.valueOf(u.optInt("uid")), "beautylevel", u.optInt("level"),
                    "call_price_tips", price(store, u.optInt("uid"), "video_price") + " coins/min", "if_attend", 0,
                    "img", Backend.url(u.optString("avatar")), "live_id", "", "nickname", u.optString("nickname"),
                    "rtmpUrl", "", "topice", u.optString("signature")));
        }
        return Backend.ok(obj("count", online.size(), "list", list));
    }
}
