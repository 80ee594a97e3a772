/*
 * Part of the stand-in for the app's backend (see Backend and DiscoveryArea): families and badges
 * and their rank, the weekly star ranking, videos and replays. Families, their
 * levels, missions, the star gifts and the videos come from seed.json; its table "family_members"
 * {family_id,uid,time,wore} starts with the seed families' members. Ranks count ChatArea's "gifts"
 * table ({uid (the giver),to,gift_id,num,gold,time,scene,relate_id}; a room's gifts have its id as relate_id).
 */
package backend;

import backend.Backend.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DiscoveryArea2 {

    /** The store whose "family_members" table holds the seed families' members. */
    private static Store seeded;

    static JSONObject answer(String path, Request r, Store store) throws Exception {
        int me = r.uid();
        switch (path) {
            case "star_beauty_short_info":
                return Backend.ok(new JSONObject().put("this_week_star_gift", weekAct(store, week(0), 1))
                        .put("last_week_star_gift", weekAct(store, week(-1), 0)).put("h5_url", Backend.url("star_rule.html"))
                        .put("advert", new JSONArray()));
            case "star_beauty_activity_list_v3":
                return Backend.ok(Backend.listOf("list", starList(store, r.intParam("activity_id", week(0)), r.intParam("gift_id", 0))));
            case "last_week_star_beauty_top":
                return Backend.ok(Backend.listOf("list", starTop(store, week(-1))));
            case "current_week_star_beauty_rank":
                return Backend.ok(new JSONObject().put("rank", starRank(store, week(0), r.intParam("beauty_uid", 0), 0)));
            case "beauty_start_beauty_star_gift_rank":
                return starGiftRank(store, r.intParam("beauty_uid", 0));
            case "family/rank":
                return Backend.ok(Backend.listOf("families", families(store, me, false)));
            case "playvideo":
                JSONObject video = video(store, r.intParam("p_id", 0));
                return video == null ? Backend.fail("No such video") : Backend.ok(new JSONObject().put("play_url", Backend.url(video.optString("url"))));
            case "livereplaylist":
                return Backend.ok(DiscoveryArea.page(replays(store, me), r, 10));
        }
        if (!path.startsWith("family/")) {
            return null;
        }
        if (r.user == null) {
            return Backend.fail("nologin");
        }
        JSONObject family = family(store, r.intParam("family_id", 0));
        switch (path) {
            case "family/emblemlist":
                return Backend.ok(Backend.listOf("families", families(store, me, true)));
            case "family/emblem":
                return family == null ? Backend.fail("No such family") : Backend.ok(familyInfo(store, me, family));
            case "family/join":
                return join(store, r.user, family);
            case "family/dropout":
                return dropout(store, me, family);
            case "family/wear":
                return family == null && r.intParam("family_id", 0) != 0 ? Backend.fail("No such family") : wear(store, me, family);
            default:
                return null;
        }
    }

    /** The week number of now (0) or of weeks before (-1), weeks starting on Monday: the star ranking's activity id. */
    static int week(int offset) {
        return (int) ((System.currentTimeMillis() / 86400000L + 3) / 7) + offset;
    }

    /** A gift's time in milliseconds (a time in seconds taken as such). */
    private static long ms(JSONObject gift) {
        long time = gift.optLong("time");
        return time < 100000000000L ? time * 1000 : time;
    }

    private static int weekOf(JSONObject gift) {
        return (int) ((ms(gift) / 86400000L + 3) / 7);
    }

    private static JSONObject weekAct(Store store, int week, int thisWeek) throws Exception {
        JSONArray gifts = store.seed.optJSONArray("star_gifts");
        return new JSONObject().put("activity_id", gifts == null || gifts.length() == 0 ? 0 : week)
                .put("gift_ids", gifts == null ? new JSONArray() : gifts).put("if_this_week", thisWeek);
    }

    private static boolean isStarGift(Store store, int giftId) {
        JSONArray gifts = store.seed.optJSONArray("star_gifts");
        for (int i = 0; gifts != null && i < gifts.length(); i++) {
            if (gifts.optInt(i) == giftId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums of a key ("num" or "gold") per uid under a key ("to" or "uid", the giver) over the gifts that match:
     * of the week (0: any time) and gift (0: the star gifts in a week, else any), to the user (0:
     * anyone), in the room (null: anywhere). Most first, each person with "sum".
     */
    private static List<JSONObject> ranked(Store store, String who, String sum, int week, int giftId, int to, String roomId)
            throws Exception {
        Map<Integer, Integer> sums = new LinkedHashMap<>();
        for (JSONObject gift : store.table("gifts")) {
            boolean match = (week == 0 || weekOf(gift) == week)
                    && (giftId == 0 ? week == 0 || isStarGift(store, gift.optInt("gift_id")) : gift.optInt("gift_id") == giftId)
                    && (to == 0 || gift.optInt("to") == to)
                    && (roomId == null || gift.optInt("relate_id") != 0 && roomId.equals(gift.optString("relate_id")));
            if (match) {
                Integer uid = gift.optInt(who);
                sums.put(uid, (sums.containsKey(uid) ? sums.get(uid) : 0) + gift.optInt(sum, sum.equals("num") ? 1 : 0));
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : sums.entrySet()) {
            JSONObject user = store.user(entry.getKey());
            if (user != null) {
                list.add(DiscoveryArea.person(store, user, 0).put("sum", entry.getValue()));
            }
        }
        DiscoveryArea.sortBy(list, "sum");
        return list;
    }

    /** Per beauty who got the star gift that week: [the beauty, the one who gave her most of it], each with gift_sum. */
    private static JSONArray starList(Store store, int week, int giftId) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject beauty : ranked(store, "to", "num", week, giftId, 0, null)) {
            List<JSONObject> givers = ranked(store, "uid", "num", week, giftId, beauty.optInt("uid"), null);
            JSONObject giver = givers.get(0);
            list.put(new JSONArray().put(beauty.put("gift_sum", beauty.optInt("sum")).put("uid", String.valueOf(beauty.optInt("uid"))))
                    .put(giver.put("gift_sum", giver.optInt("sum")).put("uid", String.valueOf(giver.optInt("uid")))));
        }
        return list;
    }

    /** The star of each star gift that week. */
    private static JSONArray starTop(Store store, int week) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray gifts = store.seed.optJSONArray("star_gifts");
        for (int i = 0; gifts != null && i < gifts.length(); i++) {
            List<JSONObject> beauties = ranked(store, "to", "num", week, gifts.optInt(i), 0, null);
            if (!beauties.isEmpty()) {
                list.put(beauties.get(0).put("gift_id", gifts.optInt(i)).put("gift_sum", beauties.get(0).optInt("sum")));
            }
        }
        return list;
    }

    /** The beauty's place (from 1) among those given the star gift (0: all star gifts) that week, 0 when given none. */
    private static int starRank(Store store, int week, int uid, int giftId) throws Exception {
        List<JSONObject> beauties = ranked(store, "to", "num", week, giftId, 0, null);
        for (int i = 0; i < beauties.size(); i++) {
            if (beauties.get(i).optInt("uid") == uid) {
                return i + 1;
            }
        }
        return 0;
    }

    private static JSONObject starGiftRank(Store store, int uid) throws Exception {
        JSONObject user = store.user(uid);
        if (user == null) {
            return Backend.fail("No such user");
        }
        JSONArray info = new JSONArray();
        JSONArray gifts = store.seed.optJSONArray("star_gifts");
        for (int i = 0; gifts != null && i < gifts.length(); i++) {
            int giftId = gifts.optInt(i);
            List<JSONObject> sum = ranked(store, "to", "num", week(0), giftId, uid, null);
            info.put(new JSONObject().put("gift_id", giftId).put("gift_sum", sum.isEmpty() ? 0 : sum.get(0).optInt("sum"))
                    .put("rank", starRank(store, week(0), uid, giftId)));
        }
        return Backend.ok(new JSONObject().put("beauty", DiscoveryArea.person(store, user, 0)).put("star_gift_info", info));
    }

    private static JSONObject video(Store store, int id) {
        JSONArray videos = store.seed.optJSONArray("videos");
        for (int i = 0; videos != null && i < videos.length(); i++) {
            if (videos.optJSONObject(i).optInt("p_id") == id) {
                return videos.optJSONObject(i);
            }
        }
        return null;
    }

    /** The signed-in person's own videos as replays. */
    private static List<JSONObject> replays(Store store, int me) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        JSONArray videos = store.seed.optJSONArray("videos");
        for (int i = 0; videos != null && i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            if (video.optInt("uid") == me && me != 0) {
                list.add(DiscoveryArea.person(store, store.user(me), me).put("id", video.optInt("p_id"))
                        .put("live_id", String.valueOf(video.optInt("p_id"))).put("topic", video.optString("title"))
                        .put("img", Backend.url(video.optString("cover"))).put("recordurl", Backend.url(video.optString("url"))));
            }
        }
        return list;
    }

    /** The memberships, the seed families' members first added once per store. */
    private static List<JSONObject> members(Store store) throws Exception {
        List<JSONObject> members = store.table("family_members");
        if (seeded != store) {
            seeded = store;
            JSONArray families = store.seed.getJSONArray("families");
            for (int i = 0; i < families.length(); i++) {
                JSONArray uids = families.getJSONObject(i).getJSONArray("members");
                for (int j = 0; j < uids.length(); j++) {
                    members.add(new JSONObject().put("family_id", families.getJSONObject(i).getInt("family_id"))
                            .put("uid", uids.getInt(j)).put("time", 0).put("wore", 0));
                }
            }
        }
        return members;
    }

    private static JSONObject membership(Store store, int familyId, int uid) throws Exception {
        for (JSONObject member : members(store)) {
            if (member.optInt("family_id") == familyId && member.optInt("uid") == uid) {
                return member;
            }
        }
        return null;
    }

    private static JSONObject family(Store store, int id) throws Exception {
        JSONArray families = store.seed.getJSONArray("families");
        for (int i = 0; i < families.length(); i++) {
            if (families.getJSONObject(i).getInt("family_id") == id) {
                return families.getJSONObject(i);
            }
        }
        return null;
    }

    private static int memberCount(Store store, int familyId) throws Exception {
        int count = 0;
        for (JSONObject member : members(store)) {
            count += member.optInt("family_id") == familyId ? 1 : 0;
        }
        return count;
    }

    /** The family's score: its seed score, 10 a member, and the coins given in its voice room. */
    private static int score(Store store, JSONObject family) throws Exception {
        int score = family.optInt("score") + 10 * memberCount(store, family.getInt("family_id"));
        for (JSONObject gift : store.table("gifts")) {
            score += family.optString("room_id").equals(gift.optString("relate_id")) ? gift.optInt("gold") : 0;
        }
        return score;
    }

    /** The level the score reaches on the seed's family_levels (the least score of each level from 1). */
    private static int level(Store store, int score) throws Exception {
        JSONArray levels = store.seed.getJSONArray("family_levels");
        int level = 0;
        for (int i = 0; i < levels.length(); i++) {
            level += score >= levels.getInt(i) ? 1 : 0;
        }
        return level;
    }

    /** The family of a voice room as a room's detail names it: {"family_id","family_name","family_member_count"}, family 0 when none. */
    static JSONObject familyOfRoom(Store store, int roomId) throws Exception {
        JSONArray families = store.seed.getJSONArray("families");
        for (int i = 0; i < families.length(); i++) {
            JSONObject family = families.getJSONObject(i);
            if (family.optInt("room_id") == roomId) {
                return new JSONObject().put("family_id", family.getInt("family_id")).put("family_name", family.optString("family_name"))
                        .put("family_member_count", memberCount(store, family.getInt("family_id")));
            }
        }
        return new JSONObject().put("family_id", 0).put("family_name", "").put("family_member_count", 0);
    }

    /** The badge the user wears: {"family_id","family_name","level"}, family 0 when none. */
    static JSONObject worn(Store store, int uid) throws Exception {
        for (JSONObject member : members(store)) {
            if (member.optInt("uid") == uid && member.optInt("wore") == 1) {
                JSONObject family = family(store, member.optInt("family_id"));
                return new JSONObject().put("family_id", family.getInt("family_id")).put("family_name", family.optString("family_name"))
                        .put("level", level(store, score(store, family)));
            }
        }
        return new JSONObject().put("family_id", 0).put("family_name", "").put("level", 0);
    }

    /** All families by score (or those the user joined), as the rank and badge lists read them. */
    private static JSONArray families(Store store, int uid, boolean joinedOnly) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        JSONArray families = store.seed.getJSONArray("families");
        for (int i = 0; i < families.length(); i++) {
            JSONObject family = families.getJSONObject(i);
            JSONObject member = membership(store, family.getInt("family_id"), uid);
            if (!joinedOnly || member != null) {
                int score = score(store, family);
                list.add(new JSONObject().put("family_id", family.getInt("family_id")).put("family_name", family.optString("family_name"))
                        .put("family_avatar", Backend.url(family.optString("family_avatar"))).put("room_id", family.optInt("room_id"))
                        .put("score", score).put("level", level(store, score)).put("is_wore", member == null ? 0 : member.optInt("wore")));
            }
        }
        DiscoveryArea.sortBy(list, "score");
        return new JSONArray(list);
    }

    private static JSONObject familyInfo(Store store, int me, JSONObject family) throws Exception {
        int id = family.getInt("family_id");
        JSONObject member = membership(store, id, me);
        JSONObject worn = worn(store, me);
        int score = score(store, family);
        int ranking = 0;
        JSONArray ranks = families(store, me, false);
        for (int i = 0; i < ranks.length(); i++) {
            ranking = ranks.getJSONObject(i).getInt("family_id") == id ? i + 1 : ranking;
        }
        JSONArray missions = new JSONArray();
        JSONArray seedMissions = store.seed.getJSONArray("family_missions");
        for (int i = 0; i < seedMissions.length(); i++) {
            JSONObject mission = seedMissions.getJSONObject(i);
            boolean done = mission.optString("done").equals("member") ? member != null
                    : mission.optString("done").equals("wear") ? worn.getInt("family_id") == id
                    : gaveInRoom(store, me, family.optString("room_id"));
            missions.put(new JSONObject().put("mission_name", mission.optString("mission_name"))
                    .put("mission_tips", mission.optString("mission_tips")).put("is_complete", done ? 1 : 0));
        }
        JSONObject info = new JSONObject().put("family_id", id).put("family_name", family.optString("family_name"))
                .put("family_avatar", Backend.url(family.optString("family_avatar"))).put("chat_room_id", family.optString("room_id"))
                .put("family_level", level(store, score)).put("family_score", score).put("family_ranking", ranking)
                .put("family_member_count", memberCount(store, id)).put("family_price", family.optInt("family_price"))
                .put("is_member", member == null ? 0 : 1).put("is_wore", member == null ? 0 : member.optInt("wore"))
                .put("wearable_emblem_count", families(store, me, true).length()).put("missions", missions);
        return worn.getInt("family_id") == 0 ? info : info.put("wore_emblem", worn);
    }

    private static boolean gaveInRoom(Store store, int uid, String roomId) {
        for (JSONObject gift : store.table("gifts")) {
            if (gift.optInt("uid") == uid && roomId.equals(gift.optString("relate_id"))) {
                return true;
            }
        }
        return false;
    }

    /** Joining costs the family's price in coins; too few coins is error 2 (the app offers a recharge). */
    private static JSONObject join(Store store, JSONObject user, JSONObject family) throws Exception {
        if (family == null) {
            return Backend.fail("No such family");
        }
        int id = family.getInt("family_id");
        if (membership(store, id, user.getInt("uid")) != null) {
            return Backend.fail("You are already in this family");
        }
        int price = family.optInt("family_price");
        if (user.optInt("coins") < price) {
            return new JSONObject().put("status", 0).put("msg", new JSONObject().put("2", "Not enough coins"));
        }
        user.put("coins", user.optInt("coins") - price);
        members(store).add(new JSONObject().put("family_id", id).put("uid", user.getInt("uid"))
                .put("time", System.currentTimeMillis()).put("wore", 0));
        return Backend.ok(new JSONObject().put("family_id", id).put("family_name", family.optString("family_name"))
                .put("family_avatar", Backend.url(family.optString("family_avatar"))).put("greet_msg", family.optString("greet_msg")));
    }

    private static JSONObject dropout(Store store, int me, JSONObject family) throws Exception {
        JSONObject member = family == null ? null : membership(store, family.getInt("family_id"), me);
        if (member == null) {
            return Backend.fail("You are not in this family");
        }
        members(store).remove(member);
        return Backend.ok(new JSONObject().put("family_id", family.getInt("family_id")));
    }

    /** Wears the family's badge (family 0: takes the badge off). */
    private static JSONObject wear(Store store, int me, JSONObject family) throws Exception {
        JSONObject member = family == null ? null : membership(store, family.getInt("family_id"), me);
        if (family != null && member == null) {
            return Backend.fail("Join the family to wear its badge");
        }
        for (JSONObject other : members(store)) {
            if (other.optInt("uid") == me) {
                other.put("wore", other == member ? 1 : 0);
            }
        }
        return Backend.ok(worn(store, me));
    }
}
