/*
 * Part of the stand-in for the app's backend (see Backend, ChatArea): the paths of the voice rooms
 * (room/..., user/indexroom). The rooms, their tags, the users in them with their seats, and their red
 * envelopes come from seed.json's "rooms"; the tables written here are rooms, room_members,
 * room_follows, room_messages, room_entries, red_packets and red_draws. A red envelope's money is
 * drawn from its sender's coins, share by share; gifts given in a room (ChatArea's "gifts" with the
 * room as relate_id) make its contribution list.
 */
package backend;

import static backend.ChatArea.now;
import static backend.ChatArea.obj;

import backend.Backend.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class RoomArea {

    static JSONObject answer(Request r, Store store) throws Exception {
        switch (r.path) {
            case "room/tags":
            case "room/get":
            case "user/indexroom":
            case "room/enter":
            case "room/enter/callback":
            case "room/heartbeat":
            case "room/users":
            case "room/get_microphone":
            case "room/clear_microphone":
            case "room/sendmsg":
            case "room/redpacket/draw":
            case "room/redpacket/detail":
            case "room/contribution":
            case "room/follow":
            case "room/pk":
            case "room/pk/takeside":
            case "room/quit":
                break;
            default:
                return null;
        }
        if (r.user == null) {
            return Backend.fail("nologin");
        }
        ChatArea.seedOnce(store);
        if (r.path.equals("room/tags")) {
            JSONObject rooms = store.seed.getJSONObject("rooms");
            return Backend.ok(obj("tags", rooms.getJSONArray("tags"), "default_tag_id", rooms.getInt("default_tag_id")));
        }
        if (r.path.equals("room/get") || r.path.equals("user/indexroom")) {
            return list(r, store);
        }
        JSONObject room = room(store, r.intParam("room_id", 0));
        if (room == null) {
            return Backend.fail("This room is closed");
        }
        int id = room.getInt("id");
        JSONObject me = member(store, id, r.uid());
        switch (r.path) {
            case "room/enter":
                return enter(r, store, room);
            case "room/enter/callback":
                store.table("room_entries").add(obj("room_id", id, "uid", r.uid(), "err_code", r.intParam("err_code", 0), "time", now()));
                return Backend.ok(null);
            case "room/heartbeat":
                if (me != null) {
                    me.put("beat", now());
                }
                return Backend.ok(beat(store, room));
            case "room/users":
                return users(store, id);
            case "room/contribution":
                return Backend.ok(obj("list", new JSONArray(contribution(store, id))));
            case "room/follow":
                return follow(r, store, id);
            case "room/pk":
                return Backend.ok(obj("server_time", System.currentTimeMillis(), "pk_id", "", "pk_theme", "",
                        "pk_start_time", 0, "pk_end_time", 0, "pk_burst_start_time", 0, "pk_burst_end_time", 0,
                        "teams", new JSONArray(), "user_pk_team", 0, "pk_result_end_time", 0));
            case "room/pk/takeside":
                return Backend.fail("There is no PK in this room now");
            case "room/redpacket/detail":
                return envelope(r, store, id);
            default:
                break;
        }
        if (me == null) {
            return Backend.fail("Enter the room first");
        }
        switch (r.path) {
            case "room/get_microphone":
                return takeSeat(r, store, room, me);
            case "room/clear_microphone":
                return clearSeat(r, store, room, me);
            case "room/sendmsg":
                store.table("room_messages").add(obj("room_id", id, "uid", r.uid(), "time", now()));
                return Backend.ok(null);
            case "room/redpacket/draw":
                return draw(r, store, id);
            default:
                store.table("room_members").remove(me);
                return Backend.ok(null);
        }
    }

    /** The seed's rooms, the users sitting in them and their red envelopes, into the tables (once, see ChatArea.seedOnce). */
    static void seed(Store store) throws JSONException {
        JSONArray rooms = store.seed.getJSONObject("rooms").getJSONArray("list");
        for (int i = 0; i < rooms.length(); i++) {
            JSONObject room = new JSONObject(rooms.getJSONObject(i).toString());
            JSONArray members = (JSONArray) room.remove("members");
            JSONArray packets = (JSONArray) room.remove("red_packets");
            store.table("rooms").add(room);
            for (int j = 0; members != null && j < members.length(); j++) {
                JSONObject m = members.getJSONObject(j);
                store.table("room_members").add(obj("room_id", room.getInt("id"), "uid", m.getInt("uid"), "seat", m.optInt("seat", -1), "beat", now()));
            }
            for (int j = 0; packets != null && j < packets.length(); j++) {
                JSONObject p = packets.getJSONObject(j);
                store.table("red_packets").add(obj("id", store.nextId(), "room_id", room.getInt("id"), "owner_uid", p.getInt("owner_uid"),
                        "total", p.getInt("total"), "count", p.getInt("count"), "remaining", p.getInt("total"), "cheer", p.optString("cheer"),
                        "start", now(), "end", now() + p.getInt("minutes") * 60));
            }
        }
    }

    static JSONObject room(Store store, int id) {
        for (JSONObject room : store.table("rooms")) {
            if (room.optInt("id") == id) {
                return room;
            }
        }
        return null;
    }

    static JSONObject member(Store store, int room, int uid) {
        for (JSONObject m : store.table("room_members")) {
            if (m.optInt("room_id") == room && m.optInt("uid") == uid) {
                return m;
            }
        }
        return null;
    }

    /** The room a user is in, or 0. */
    static int roomOf(Store store, int uid) {
        for (JSONObject m : store.table("room_members")) {
            if (m.optInt("uid") == uid) {
                return m.optInt("room_id");
            }
        }
        return 0;
    }

    static List<JSONObject> members(Store store, int room) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : store.table("room_members")) {
            if (m.optInt("room_id") == room) {
                found.add(m);
            }
        }
        return found;
    }

    private static String tagName(Store store, int tag) throws JSONException {
        JSONArray tags = store.seed.getJSONObject("rooms").getJSONArray("tags");
        for (int i = 0; i < tags.length(); i++) {
            if (tags.getJSONObject(i).getInt("id") == tag) {
                return tags.getJSONObject(i).getString("name");
            }
        }
        return "";
    }

    /** The rooms of one tag (room/get, tag_id; 0 for all, -1 the followed), or all busiest first (user/indexroom). */
    private static JSONObject list(Request r, Store store) throws JSONException {
        List<JSONObject> rooms = new ArrayList<>();
        int want = r.intParam("tag_id", 0);
        for (JSONObject room : store.table("rooms")) {
            int tag = room.optInt("tag_id");
            if (r.path.equals("user/indexroom") || want == 0 || want == tag
                    || want == -1 && follows(store, room.getInt("id"), r.uid()) != null) {
                rooms.add(obj("id", room.getInt("id"), "name", room.optString("name"), "subtitle", room.optString("subtitle"),
                        "picture", Backend.url(room.optString("picture")), "tag", tagName(store, tag), "tag_id", tag,
                        "online_users", members(store, room.getInt("id")).size(), "under_pk", 0));
            }
        }
        if (r.path.equals("user/indexroom")) {
            Collections.sort(rooms, (a, b) -> b.optInt("online_users") - a.optInt("online_users"));
        }
        return Backend.ok(obj("rooms", new JSONArray(rooms)));
    }

    /** Entering: a room may ask for a number of coins (status 0, error 2: the app offers recharge). */
    private static JSONObject enter(Request r, Store store, JSONObject room) throws Exception {
        int id = room.getInt("id");
        if (r.user.optInt("coins") < room.optInt("min_coins")) {
            return obj("status", 0, "msg", obj("2", "You need " + room.optInt("min_coins") + " coins to enter this room"));
        }
        int other = roomOf(store, r.uid());
        if (other != 0 && other != id) {
            store.table("room_members").remove(member(store, other, r.uid()));
        }
        if (member(store, id, r.uid()) == null) {
            store.table("room_members").add(obj("room_id", id, "uid", r.uid(), "seat", -1, "beat", now()));
        }
        JSONObject owner = store.user(room.optInt("owner_uid"));
        JSONObject detail = beat(store, room);
        detail.put("room_id", id);
        detail.put("room_picture", Backend.url(room.optString("picture")));
        detail.put("room_subtitle", room.optString("subtitle"));
        detail.put("owner_uid", room.optInt("owner_uid"));
        detail.put("owner_nickname", owner == null ? "" : owner.optString("nickname"));
        detail.put("owner_avatar", owner == null ? "" : Backend.url(owner.optString("avatar")));
        detail.put("announcement", room.optString("announcement"));
        detail.put("heartbeat_interval", store.seed.getJSONObject("rooms").getInt("heartbeat_interval"));
        detail.put("channel_name", "room" + id);
        detail.put("channel_key", "");
        detail.put("disablesendmsg", 0);
        detail.put("is_followed", follows(store, id, r.uid()) != null ? 1 : 0);
        detail.put("pk_id", "");
        detail.put("user_pk_team", 0);
        // the room's newest red envelope still open, and whether this user has drawn it (user_act_status 1)
        for (JSONObject p : store.table("red_packets")) {
            if (p.optInt("room_id") == id && p.optInt("end") > now()) {
                JSONObject from = store.user(p.optInt("owner_uid"));
                detail.put("act_id", p.getInt("id"));
                detail.put("act_owner_id", p.getInt("owner_uid"));
                detail.put("act_owner_nickname", from.optString("nickname"));
                detail.put("act_owner_avatar", Backend.url(from.optString("avatar")));
                detail.put("act_start_time", p.getInt("start"));
                detail.put("act_end_time", p.getInt("end"));
                detail.put("act_status", 1);
                detail.put("user_act_status", drawOf(store, p.getInt("id"), r.uid()) != null ? 1 : 0);
            }
        }
        return Backend.ok(detail);
    }

    /** What the heartbeat answers (and entering too): head count, seats, the top giver. */
    private static JSONObject beat(Store store, JSONObject room) throws Exception {
        int id = room.getInt("id");
        JSONArray seats = new JSONArray();
        for (int num = 0; num < room.optInt("seats", 8); num++) {
            JSONObject seat = obj("num", num, "uid", 0, "status", 0, "is_mvp", 0, "team_num", 0);
            for (JSONObject m : members(store, id)) {
                JSONObject u = store.user(m.optInt("uid"));
                if (m.optInt("seat") == num && u != null) {
                    seat.put("uid", u.optInt("uid"));
                    seat.put("nickname", u.optString("nickname"));
                    seat.put("avatar", Backend.url(u.optString("avatar")));
                    seat.put("role", u.optInt("role"));
                }
            }
            seats.put(seat);
        }
        List<JSONObject> ranks = contribution(store, id);
        int score = 0;
        for (JSONObject rank : ranks) {
            score += rank.optInt("consume");
        }
        JSONObject top = ranks.isEmpty() ? null : ranks.get(0);
        JSONObject family = DiscoveryArea.familyOfRoom(store, id);
        return obj("room_name", room.optString("name"), "online_users", members(store, id).size(), "screen_status", 0,
                "top_user", top == null ? 0 : top.optInt("uid"), "top_user_avatar", top == null ? "" : top.optString("avatar"),
                "mvp_user", top == null ? 0 : top.optInt("uid"), "mvp_beauty", 0, "server_time", System.currentTimeMillis(),
                "has_manager", 0, "family_id", family.getInt("family_id"), "family_name", family.getString("family_name"),
                "family_member_count", family.getInt("family_member_count"), "pk_status", 0, "score", score,
                "winner_team", 0, "microphones", seats, "teams", new JSONArray(),
                "wore_emblem", obj("family_id", 0, "family_name", "", "level", 0));
    }

    private static JSONObject users(Store store, int id) throws JSONException {
        JSONArray data = new JSONArray();
        for (JSONObject m : members(store, id)) {
            JSONObject u = store.user(m.optInt("uid"));
            if (u != null) {
                data.put(obj("uid", u.optInt("uid"), "nickname", u.optString("nickname"), "avatar", Backend.url(u.optString("avatar")),
                        "role", u.optInt("role"), "level", u.optInt("level"), "microphone", m.optInt("seat") + 1));
            }
        }
        return Backend.ok(obj("data", data));
    }

    /** The room's givers by the coins their gifts there cost, biggest first. */
    static List<JSONObject> contribution(Store store, int id) throws JSONException {
        List<JSONObject> ranks = new ArrayList<>();
        for (JSONObject g : store.table("gifts")) {
            if (g.optInt("relate_id") != id || g.optInt("scene") == 1) {
                continue;
            }
            JSONObject rank = null;
            for (JSONObject found : ranks) {
                if (found.optInt("uid") == g.optInt("uid")) {
                    rank = found;
                }
            }
            if (rank == null) {
                JSONObject u = store.user(g.optInt("uid"));
                JSONObject m = member(store, id, g.optInt("uid"));
                rank = obj("uid", u.optInt("uid"), "avatar", Backend.url(u.optString("avatar")), "role", u.optInt("role"),
                        "nickname", u.optString("nickname"), "level", u.optInt("level"), "consume", 0,
                        "microphone", m == null ? -1 : m.optInt("seat"));
                ranks.add(rank);
            }
            rank.put("consume", rank.optInt("consume") + g.optInt("gold"));
        }
        Collections.sort(ranks, (a, b) -> b.optInt("consume") - a.optInt("consume"));
        return ranks;
    }

    private static JSONObject follows(Store store, int room, int uid) {
        for (JSONObject f : store.table("room_follows")) {
            if (f.optInt("room_id") == room && f.optInt("uid") == uid) {
                return f;
            }
        }
        return null;
    }

    /** type 1 follows the room, 0 stops following it. */
    private static JSONObject follow(Request r, Store store, int id) throws JSONException {
        JSONObject f = follows(store, id, r.uid());
        if (r.intParam("type", 1) == 1 && f == null) {
            store.table("room_follows").add(obj("room_id", id, "uid", r.uid(), "time", now()));
        } else if (r.intParam("type", 1) == 0 && f != null) {
            store.table("room_follows").remove(f);
        }
        return Backend.ok(obj("is_followed", r.intParam("type", 1) == 1 ? 1 : 0));
    }

    /**
     * A seat ("num") for the user: seat 0 is the owner's; a seat someone holds is refused with error 2
     * (the app's "seat taken" dialog). The user leaves the seat held before.
     */
    private static JSONObject takeSeat(Request r, Store store, JSONObject room, JSONObject me) throws JSONException {
        int num = r.intParam("num", -1);
        if (num < 0 || num >= room.optInt("seats", 8)) {
            return Backend.fail("No such seat");
        }
        if (num == 0 && room.optInt("owner_uid") != r.uid()) {
            return Backend.fail(3, "This seat is the host's");
        }
        for (JSONObject m : members(store, room.getInt("id"))) {
            if (m.optInt("seat") == num && m != me) {
                return Backend.fail(2, "Someone is on this seat");
            }
        }
        me.put("seat", num);
        return Backend.ok(obj("num", num));
    }

    /** Frees a seat: the user's own, or any for the room's owner. */
    private static JSONObject clearSeat(Request r, Store store, JSONObject room, JSONObject me) throws JSONException {
        int num = r.intParam("num", -1);
        for (JSONObject m : members(store, room.getInt("id"))) {
            if (m.optInt("seat") == num) {
                if (m != me && room.optInt("owner_uid") != r.uid()) {
                    return Backend.fail("Only the host can clear another's seat");
                }
                m.put("seat", -1);
            }
        }
        return Backend.ok(obj("num", num));
    }

    private static JSONObject packet(Store store, int room, int id) {
        for (JSONObject p : store.table("red_packets")) {
            if (p.optInt("room_id") == room && p.optInt("id") == id) {
                return p;
            }
        }
        return null;
    }

    private static JSONObject drawOf(Store store, int packet, int uid) {
        for (JSONObject d : store.table("red_draws")) {
            if (d.optInt("packet_id") == packet && d.optInt("uid") == uid) {
                return d;
            }
        }
        return null;
    }

    /** One share of a red envelope (what is left over the draws left), moved from its sender's coins to the user's. */
    private static JSONObject draw(Request r, Store store, int room) throws JSONException {
        JSONObject p = packet(store, room, r.intParam("red_packet_id", 0));
        if (p == null || p.optInt("end") <= now()) {
            return Backend.fail("This red envelope is over");
        }
        if (drawOf(store, p.getInt("id"), r.uid()) != null) {
            return Backend.fail("You have drawn this red envelope");
        }
        int draws = 0;
        for (JSONObject d : store.table("red_draws")) {
            if (d.optInt("packet_id") == p.getInt("id")) {
                draws++;
            }
        }
        JSONObject from = store.user(p.getInt("owner_uid"));
        int share = draws >= p.getInt("count") ? 0 : p.getInt("remaining") / (p.getInt("count") - draws);
        share = Math.min(share, from.optInt("coins"));
        if (share <= 0) {
            return Backend.fail("This red envelope is empty");
        }
        from.put("coins", from.optInt("coins") - share);
        r.user.put("coins", r.user.optInt("coins") + share);
        p.put("remaining", p.getInt("remaining") - share);
        store.table("red_draws").add(obj("packet_id", p.getInt("id"), "uid", r.uid(), "money", share, "time", now()));
        return Backend.ok(obj("money", share, "cheer", p.optString("cheer"), "show_cheer", 0));
    }

    private static JSONObject envelope(Request r, Store store, int room) throws JSONException {
        JSONObject p = packet(store, room, r.intParam("red_packet_id", 0));
        if (p == null) {
            return Backend.fail("No such red envelope");
        }
        JSONObject from = store.user(p.getInt("owner_uid"));
        JSONArray detail = new JSONArray();
        for (JSONObject d : store.table("red_draws")) {
            JSONObject u = store.user(d.optInt("uid"));
            if (d.optInt("packet_id") == p.getInt("id") && u != null) {
                detail.put(obj("uid", u.optInt("uid"), "nickname", u.optString("nickname"), "avatar", Backend.url(u.optString("avatar")),
                        "time", d.optInt("time"), "money", d.optInt("money")));
            }
        }
        return Backend.ok(obj("uid", from.optInt("uid"), "nickname", from.optString("nickname"), "avatar", Backend.url(from.optString("avatar")),
                "time", p.getInt("start"), "total_money", p.getInt("total"), "remaining_money", p.getInt("remaining"), "detail", detail));
    }
}
