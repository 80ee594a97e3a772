/*
 * Part of the stand-in for the app's backend (see Backend): the paths of discovery and profiles: recommended lists, ranks, search, find, online users, a person's space, follows, fans, visitors, blacklist, reports, intimacy, levels, families.
 * Every answer is computed from the store. This file holds the lists, search, a person's space,
 * follows, fans, blacklist, visitors, reports and intimacy; below them the families, ranks and
 * stars. Its tables: "follows" {from,to,time,seen}, "blacklist" {from,to,time}, "visits"
 * {from,to,time}, "reports" {from,to,type,content,time}. Intimacy is ChatArea's ("intimacy" table and
 * levels), the coins given ChatArea's "gifts" table ({uid (the giver),to,gift_id,num,gold,time,scene,relate_id}).
 * A path may come with the beauty role's prefix "beauty/".
 */
package backend;

import backend.Backend.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DiscoveryArea {

    /** The answer to a request of this area, or null when the path is not this area's. */
    static JSONObject answer(Request r, Store store) throws Exception {
        String path = r.path.startsWith("beauty/") ? r.path.substring("beauty/".length()) : r.path;
        int me = r.uid();
        switch (path) {
            case "beauty_listsV2":
            case "beauty_lists_adsh":
            case "beautyrecommendlistv3":
            case "nearbeautylist":
            case "reocmmenduser":
                return Backend.ok(page(people(store, me, recommended(store, r, path)), r, 20));
            case "sayhellobeautys":
                return Backend.ok(Backend.listOf("list", new JSONArray(people(store, me, sayHello(store, r)))));
            case "searchbeauty":
            case "searchuser":
                return Backend.ok(page(people(store, me, search(store, r)), r, 12));
            case "find_out":
                return Backend.ok(findOut(store));
            case "share_page_info":
                return Backend.ok(share(store));
        }
        JSONObject answer = answer(path, r, store);
        if (answer != null || !PERSONAL.contains(path)) {
            return answer;
        }
        if (r.user == null) {
            return Backend.fail("nologin");
        }
        switch (path) {
            case "beautyspacebeautyinfo":
                return space(store, me, user(store, r, "beauty_uid"));
            case "beautyspacephotoV2":
                return photos(store, r, user(store, r, "beauty_uid"));
            case "beautyspacehoneytop":
                return honeyTop(store, user(store, r, "beauty_uid"));
            case "beautyspacehoneylist_v3":
                return honeyList(store, r, user(store, r, r.params.containsKey("beauty_uid") ? "beauty_uid" : "uid"));
            case "common_user_info":
            case "common_user_shortinfo":
                return userInfo(store, r, me, user(store, r, "uid"));
            case "common_change_attend":
                return changeAttend(store, me, user(store, r, "attend_u_id"));
            case "common_attend_list":
                return attendList(store, r, me, false);
            case "common_fans_list":
                return attendList(store, r, me, true);
            case "common_newaddedfans_num":
                return Backend.ok(new JSONObject().put("num", newFans(store, me)));
            case "common_blacklist_add":
            case "common_blacklist_cancle":
                return blacklist(store, me, user(store, r, "black_id"), path.endsWith("add"));
            case "common_blacklist_is":
                return blocked(store, me, r.intParam("black_id", 0)) ? Backend.ok(null) : Backend.fail("");
            case "common_blacklist_is2":
                return blocked(store, r.intParam("u_id", 0), me) ? Backend.ok(null) : Backend.fail("");
            case "who_view_my_space_list2":
                return visitors(store, me);
            case "report":
            case "reporttalkckV3":
                return report(store, r, me, path);
            case "haoqilists_v3":
                return generous(store, r, me);
            default:
                return null;
        }
    }

    /** The paths below that answer for the signed-in user only. */
    private static final List<String> PERSONAL = java.util.Arrays.asList("beautyspacebeautyinfo", "beautyspacephotoV2",
            "beautyspacehoneytop", "beautyspacehoneylist_v3", "common_user_info", "common_user_shortinfo", "common_change_attend",
            "common_attend_list", "common_fans_list", "common_newaddedfans_num", "common_blacklist_add", "common_blacklist_cancle",
            "common_blacklist_is", "common_blacklist_is2", "who_view_my_space_list2", "report", "reporttalkckV3", "haoqilists_v3");

    /** The user a parameter names, or null. */
    static JSONObject user(Store store, Request r, String param) {
        return store.user(r.intParam(param, 0));
    }

    static int role(Store store, int uid) {
        JSONObject user = store.user(uid);
        return user == null ? 0 : user.optInt("role");
    }

    /** The users of the other role than the asker's, but those either has blocked. */
    static List<JSONObject> others(Store store, int me) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject user : store.usersOfRole(1 - role(store, me))) {
            int uid = user.optInt("uid");
            if (uid != me && !blocked(store, me, uid) && !blocked(store, uid, me)) {
                found.add(user);
            }
        }
        return found;
    }

    /** Online people first; the newcomers' list (tag_type 1) newest first, the nearby list the asker's city first. */
    private static List<JSONObject> recommended(Store store, Request r, String path) {
        final int me = r.uid();
        final String city = me == 0 ? "" : store.user(me).optString("city");
        final boolean newest = "1".equals(r.param("tag_type"));
        final boolean near = path.equals("nearbeautylist") || path.equals("beauty_lists_adsh");
        List<JSONObject> list = others(store, me);
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                if (near && city.equals(a.optString("city")) != city.equals(b.optString("city"))) {
                    return city.equals(a.optString("city")) ? -1 : 1;
                }
                if (a.optInt("online") != b.optInt("online")) {
                    return b.optInt("online") - a.optInt("online");
                }
                return newest ? b.optInt("uid") - a.optInt("uid") : a.optInt("uid") - b.optInt("uid");
            }
        });
        return list;
    }

    /** The online people of the other role, in the recommended order. */
    private static List<JSONObject> sayHello(Store store, Request r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject user : recommended(store, r, "")) {
            if (user.optInt("online") == 1) {
                list.add(user);
            }
        }
        return list;
    }

    /** People of the other role whose nickname holds the keyword, any case. */
    private static List<JSONObject> search(Store store, Request r) {
        String keyword = r.param("nickname").trim().toLowerCase();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject user : others(store, r.uid())) {
            if (user.optString("nickname").toLowerCase().contains(keyword)
                    || String.valueOf(user.optInt("uid")).equals(keyword)) {
                list.add(user);
            }
        }
        return list;
    }

    /** {"page":{"current_page","last_page","total","list"}}, paged by page and pagesize. */
    static JSONObject page(List<JSONObject> items, Request r, int defaultSize) throws Exception {
        int size = r.intParam("pagesize", defaultSize);
        size = size > 0 ? size : defaultSize;
        JSONObject paged = ChatArea.page(items, r.intParam("page", 1), size);
        paged.getJSONObject("page").put("total", items.size());
        return paged;
    }

    static List<JSONObject> people(Store store, int viewer, List<JSONObject> users) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject user : users) {
            list.add(person(store, user, viewer));
        }
        return list;
    }

    /** One person as the app's list beans read them (each bean takes the fields it names). */
    static JSONObject person(Store store, JSONObject user, int viewer) throws Exception {
        int uid = user.optInt("uid");
        String header = Backend.url(user.optString("avatar"));
        int qinmi = ChatArea.level(store, honey(store, viewer, uid));
        return new JSONObject().put("uid", uid).put("id", uid).put("u_id", uid).put("beauty_uid", String.valueOf(uid))
                .put("nickname", user.optString("nickname")).put("header", header).put("header_url", header)
                .put("beauty_header", header).put("avatar", header).put("age", user.optInt("age"))
                .put("city", user.optString("city")).put("signature", user.optString("signature"))
                .put("text_introduction", user.optString("signature")).put("sex", user.optInt("sex"))
                .put("role", user.optInt("role")).put("level", user.optInt("level")).put("vip", user.optInt("vip"))
                .put("svip", user.optInt("vip")).put("online", user.optInt("online")).put("distance", "")
                .put("height", user.optInt("height")).put("job", user.optString("job")).put("u_ext", ext())
                .put("qinmi_data", new JSONObject().put("level", qinmi)).put("honey_level", qinmi)
                .put("attention", follows(store, viewer, uid) ? 1 : 0).put("if_attend", follows(store, viewer, uid) ? 1 : 0);
    }

    /** No star frame or lamp (-1). */
    static JSONObject ext() throws Exception {
        return new JSONObject().put("biankuang", new JSONObject().put("user_star_beauty_biankuang", -1).put("beauty_star_beauty_biankuang", -1))
                .put("weideng", new JSONObject().put("user_star_beauty_weideng", -1).put("beauty_star_beauty_weideng", -1));
    }

    private static JSONObject findOut(Store store) throws Exception {
        JSONArray menu = new JSONArray();
        JSONArray items = store.seed.optJSONArray("find_menu");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            menu.put(new JSONObject().put("title", item.optString("title")).put("action", 1)
                    .put("ext", new JSONObject().put("url", Backend.url(item.optString("url")))));
        }
        return new JSONObject().put("menu", menu).put("advert", new JSONArray());
    }

    private static JSONObject share(Store store) throws Exception {
        JSONObject share = new JSONObject(store.seed.optJSONObject("share_page").toString());
        for (String key : new String[]{"hd_bg", "share_logo", "share_url"}) {
            share.put(key, Backend.url(share.optString(key)));
        }
        return new JSONObject().put("share", share);
    }

    /** A person's space (their profile page); opening someone else's counts as a visit. */
    private static JSONObject space(Store store, int me, JSONObject user) throws Exception {
        if (user == null) {
            return Backend.fail(201, "This account is not valid");
        }
        int uid = user.optInt("uid");
        visit(store, me, uid);
        JSONObject space = person(store, user, me);
        List<JSONObject> fans = fans(store, uid);
        JSONArray top3 = new JSONArray();
        List<JSONObject> honeys = honeys(store, uid);
        for (int i = 0; i < Math.min(3, honeys.size()); i++) {
            top3.put(honeys.get(i));
        }
        space.put("attention_num", fans.size()).put("beauty_fans_num", fans.size())
                .put("is_others_in_myblacklist", blocked(store, me, uid) ? 1 : 0).put("is_in_others_blacklist", blocked(store, uid, me) ? 1 : 0)
                .put("price_info", prices(store, uid)).put("call_probability", user.optString("call_probability"))
                .put("in_room", RoomArea.roomOf(store, uid))
                .put("pic_count", user.optJSONArray("photos") == null ? 0 : user.optJSONArray("photos").length())
                .put("honey", new JSONObject().put("count", honeys.size()).put("top3", top3))
                .put("medal", new JSONArray()).put("hobby", new JSONArray()).put("talk_label", new JSONArray()).put("special_label", new JSONArray());
        return Backend.ok(space);
    }

    /** The prices of a message (ChatArea's) and of a minute's call (CallArea's) to the person; members pay the same. */
    private static JSONObject prices(Store store, int uid) throws Exception {
        String text = String.valueOf(store.seed.getJSONObject("talk").getJSONObject("prices").optInt("1"));
        String voice = String.valueOf(CallArea.price(store, uid, "voice_price"));
        String video = String.valueOf(CallArea.price(store, uid, "video_price"));
        return new JSONObject().put("text_gold", text).put("voice_gold", voice).put("video_gold", video)
                .put("text_gold_vip", text).put("voice_gold_vip", voice).put("video_gold_vip", video);
    }

    private static JSONArray photoList(JSONObject user) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray photos = user.optJSONArray("photos");
        for (int i = 0; photos != null && i < photos.length(); i++) {
            String url = Backend.url(photos.getString(i));
            list.put(new JSONObject().put("id", i + 1).put("p_id", i + 1).put("type", 0).put("src", url).put("src_lit", url).put("verify_status", 1));
        }
        return list;
    }

    /** The photo album, paged; each photo as {"id","type":0,"src":{"source","lit"}}. */
    private static JSONObject photos(Store store, Request r, JSONObject user) throws Exception {
        if (user == null) {
            return Backend.fail(201, "This account is not valid");
        }
        List<JSONObject> list = new ArrayList<>();
        JSONArray photos = photoList(user);
        for (int i = 0; i < photos.length(); i++) {
            JSONObject photo = photos.getJSONObject(i);
            list.add(new JSONObject().put("id", photo.get("id")).put("type", 0)
                    .put("src", new JSONObject().put("source", photo.get("src")).put("lit", photo.get("src_lit"))));
        }
        return Backend.ok(page(list, r, 20));
    }

    private static JSONObject honeyTop(Store store, JSONObject user) throws Exception {
        if (user == null) {
            return Backend.fail("No such user");
        }
        List<JSONObject> honeys = honeys(store, user.optInt("uid"));
        JSONArray list = new JSONArray();
        for (int i = 0; i < Math.min(3, honeys.size()); i++) {
            list.put(new JSONObject().put("header", honeys.get(i).get("header")).put("vip", honeys.get(i).get("svip")));
        }
        return Backend.ok(new JSONObject().put("count", honeys.size()).put("list", list));
    }

    private static JSONObject honeyList(Store store, Request r, JSONObject user) throws Exception {
        if (user == null) {
            return Backend.fail("No such user");
        }
        return Backend.ok(page(honeys(store, user.optInt("uid")), r, 20));
    }

    /** Those who share intimacy with the person, most first, each with honey_num (the intimacy). */
    static List<JSONObject> honeys(Store store, int uid) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject user : store.users.values()) {
            int num = honey(store, user.optInt("uid"), uid);
            if (num > 0) {
                list.add(person(store, user, uid).put("honey_num", num));
            }
        }
        sortBy(list, "honey_num");
        return list;
    }

    static void sortBy(List<JSONObject> list, final String key) {
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.optLong(key), a.optLong(key));
            }
        });
    }

    /** A user's profile as another sees it (common_user_info), or its short form (common_user_shortinfo). */
    private static JSONObject userInfo(Store store, Request r, int me, JSONObject user) throws Exception {
        if (user == null && r.param("uid").isEmpty()) {
            user = r.user;
        }
        if (user == null) {
            return Backend.fail(200, "This account is not valid");
        }
        int uid = user.optInt("uid");
        if (r.path.endsWith("common_user_info")) {
            visit(store, me, uid);
        }
        JSONObject viewer = r.params.containsKey("beauty_uid") ? user(store, r, "beauty_uid") : r.user;
        int other = viewer == null ? me : viewer.optInt("uid");
        JSONObject info = person(store, user, other);
        info.put("uid", String.valueOf(uid)).put("fans_num", fans(store, uid).size()).put("user_fans_num", fans(store, uid).size())
                .put("attent_num", following(store, uid).size()).put("if_attend", follows(store, other, uid) ? 1 : 0)
                .put("is_others_in_myblacklist", blocked(store, other, uid) ? 1 : 0)
                .put("is_in_others_blacklist", blocked(store, uid, other) ? 1 : 0)
                .put("photo", photoList(user)).put("medal", new JSONArray()).put("hobby", new JSONArray())
                .put("star", "").put("income", "").put("exp", user.optInt("level") * 100).put("next_exp", (user.optInt("level") + 1) * 100);
        return Backend.ok(info);
    }

    static boolean follows(Store store, int from, int to) {
        for (JSONObject follow : store.table("follows")) {
            if (follow.optInt("from") == from && follow.optInt("to") == to) {
                return true;
            }
        }
        return false;
    }

    /** The follow records of the person's fans, newest first. */
    static List<JSONObject> fans(Store store, int uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject follow : store.table("follows")) {
            if (follow.optInt("to") == uid) {
                list.add(0, follow);
            }
        }
        return list;
    }

    static List<JSONObject> following(Store store, int uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject follow : store.table("follows")) {
            if (follow.optInt("from") == uid) {
                list.add(0, follow);
            }
        }
        return list;
    }

    /** Follows or, when already followed, unfollows. */
    private static JSONObject changeAttend(Store store, int me, JSONObject user) throws Exception {
        if (user == null) {
            return Backend.fail("No such user");
        }
        int uid = user.optInt("uid");
        if (uid == me) {
            return Backend.fail("You can't follow yourself");
        }
        for (JSONObject follow : store.table("follows")) {
            if (follow.optInt("from") == me && follow.optInt("to") == uid) {
                store.table("follows").remove(follow);
                return Backend.ok(new JSONObject().put("attend", 0));
            }
        }
        store.table("follows").add(new JSONObject().put("from", me).put("to", uid).put("time", System.currentTimeMillis()).put("seen", 0));
        return Backend.ok(new JSONObject().put("attend", 1));
    }

    /** Whom a person follows (u_id) or their fans (attend_u_id); reading one's own fans marks them seen. */
    private static JSONObject attendList(Store store, Request r, int me, boolean fansList) throws Exception {
        String param = fansList ? "attend_u_id" : "u_id";
        int uid = r.intParam(param, me);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject follow : fansList ? fans(store, uid) : following(store, uid)) {
            JSONObject other = store.user(follow.optInt(fansList ? "from" : "to"));
            if (other != null) {
                list.add(person(store, other, me).put("if_new", fansList && follow.optInt("seen") == 0 ? 1 : 0));
            }
        }
        JSONObject page = page(list, r, 20);
        if (fansList && uid == me) {
            for (JSONObject follow : fans(store, uid)) {
                follow.put("seen", 1);
            }
        }
        return Backend.ok(page);
    }

    private static int newFans(Store store, int me) {
        int num = 0;
        for (JSONObject follow : fans(store, me)) {
            num += follow.optInt("seen") == 0 ? 1 : 0;
        }
        return num;
    }

    static boolean blocked(Store store, int from, int to) {
        for (JSONObject black : store.table("blacklist")) {
            if (black.optInt("from") == from && black.optInt("to") == to) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject blacklist(Store store, int me, JSONObject user, boolean add) throws Exception {
        if (user == null) {
            return Backend.fail("No such user");
        }
        int uid = user.optInt("uid");
        if (add && !blocked(store, me, uid)) {
            store.table("blacklist").add(new JSONObject().put("from", me).put("to", uid).put("time", System.currentTimeMillis()));
        }
        for (JSONObject black : new ArrayList<>(store.table("blacklist"))) {
            if (!add && black.optInt("from") == me && black.optInt("to") == uid) {
                store.table("blacklist").remove(black);
            }
        }
        return Backend.ok(null);
    }

    /** Someone opening another's profile (a user centre, common_user_info) counts as a visit. */
    static void visit(Store store, int from, int to) throws Exception {
        if (from != to) {
            store.table("visits").add(new JSONObject().put("from", from).put("to", to).put("time", System.currentTimeMillis()));
        }
    }

    /** Who opened my space, each once, the latest visit first. */
    private static JSONObject visitors(Store store, int me) throws Exception {
        List<Integer> seen = new ArrayList<>();
        JSONArray list = new JSONArray();
        List<JSONObject> visits = store.table("visits");
        for (int i = visits.size() - 1; i >= 0; i--) {
            JSONObject visit = visits.get(i);
            JSONObject user = store.user(visit.optInt("from"));
            if (visit.optInt("to") == me && user != null && !seen.contains(visit.optInt("from"))) {
                seen.add(visit.optInt("from"));
                list.put(person(store, user, me).put("jiaoyoumudi", "").put("text", user.optString("signature")));
            }
        }
        return Backend.ok(new JSONObject().put("viewer_count", list.length()).put("list", list));
    }

    /** A report of a person (touid, type, content) or of a chat (r). */
    private static JSONObject report(Store store, Request r, int me, String path) throws Exception {
        int target = path.equals("report") ? r.intParam("touid", 0) : r.intParam("r", 0);
        if (store.user(target) == null) {
            return Backend.fail("No such user");
        }
        store.table("reports").add(new JSONObject().put("from", me).put("to", target).put("type", path.equals("report") ? r.param("type") : "talk")
                .put("content", r.param("content")).put("time", System.currentTimeMillis()));
        return Backend.ok(null);
    }

    /** The coins one person gave another in gifts. */
    static int coinsGiven(Store store, int from, int to) {
        int num = 0;
        for (JSONObject gift : store.table("gifts")) {
            if (gift.optInt("uid") == from && gift.optInt("to") == to) {
                num += gift.optInt("gold");
            }
        }
        return num;
    }

    /** The intimacy of two people (ChatArea's record of them, none: 0). */
    static int honey(Store store, int a, int b) throws Exception {
        ChatArea.seedOnce(store);
        for (JSONObject pair : store.table("intimacy")) {
            if (a != b && (pair.optInt("uid") == a && pair.optInt("u_id") == b || pair.optInt("uid") == b && pair.optInt("u_id") == a)) {
                return pair.optInt("num");
            }
        }
        return 0;
    }

    /** The people of the other role who gave me coins or were given coins by me, most first (haoqi: the coins). */
    private static JSONObject generous(Store store, Request r, int me) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject user : others(store, me)) {
            int coins = coinsGiven(store, me, user.optInt("uid")) + coinsGiven(store, user.optInt("uid"), me);
            if (coins > 0) {
                list.add(person(store, user, me).put("haoqi", String.valueOf(coins)).put("coins", coins));
            }
        }
        sortBy(list, "coins");
        return Backend.ok(page(list, r, 20));
    }

    /*
     * Families and badges and their rank, the weekly star ranking, videos and replays. Families, their
     * levels, missions, the star gifts and the videos come from seed.json; its table "family_members"
     * {family_id,uid,time,wore} starts with the seed families' members. Ranks count ChatArea's "gifts"
     * table ({uid (the giver),to,gift_id,num,gold,time,scene,relate_id}; a room's gifts have its id as relate_id).
     */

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
