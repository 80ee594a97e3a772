/*
 * Part of the stand-in for the app's backend (see Backend): its in-memory store, seeded from
 * seed.json beside this file (or the file that the setting hongyan.backend.seed names). Users are
 * JSON objects keyed by uid; each area keeps its records in named tables of JSON objects. What a
 * request changes stays here and is read back by later requests, for as long as the JVM runs.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** The seed data file, as read: areas take their catalogues (gifts, pay ways...) from it. */
    public final JSONObject seed;
    /** Every user, of both roles, by uid. */
    public final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    /** Session tokens ("tokens" parameter) to uid. */
    public final Map<String, Integer> sessions = new HashMap<>();
    /** Records by table name ("follows", "trades", ...), each table owned by the area that writes it. */
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    /** Files the backend serves under files/KEY: uploads, and what the areas put there. */
    public final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 100000;

    Store(JSONObject seed) throws Exception {
        this.seed = seed;
        JSONArray list = seed.getJSONArray("users");
        for (int i = 0; i < list.length(); i++) {
            JSONObject user = list.getJSONObject(i);
            users.put(user.getInt("uid"), user);
        }
    }

    static Store seeded() throws Exception {
        File file = seedFile();
        return new Store(new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
    }

    private static File seedFile() {
        return new File(System.getProperty("hongyan.backend.seed", "stubs/backend/seed.json"));
    }

    /** The one placeholder picture, beside the data file. */
    public static File placeholder() {
        return new File(seedFile().getParentFile(), "placeholder.png");
    }

    /** A new id, unique in this store (uids, orders, records). */
    public synchronized int nextId() {
        return ++nextId;
    }

    public JSONObject user(int uid) {
        return users.get(uid);
    }

    public JSONObject userByToken(String token) {
        Integer uid = token == null || token.isEmpty() ? null : sessions.get(token);
        return uid == null ? null : users.get(uid);
    }

    /** Users of one role (0 the ordinary users, 1 the beauty role), in seed order. */
    public List<JSONObject> usersOfRole(int role) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject user : users.values()) {
            if (user.optInt("role") == role) {
                found.add(user);
            }
        }
        return found;
    }

    /** A table's records, created empty when first asked for. */
    public List<JSONObject> table(String name) {
        List<JSONObject> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(name, table);
        }
        return table;
    }
}
