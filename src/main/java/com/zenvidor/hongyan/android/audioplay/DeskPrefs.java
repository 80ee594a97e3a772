/*
 * Wraps one SharedPreferences file and a single Editor created when it is opened. The plain
 * setters only buffer values on that editor, and nothing is written until commitEdits or a
 * committing method runs. Readers go straight to the preferences, so they see a buffered value
 * only after it is written. Several per-user flags build their keys by appending the current
 * account uid. The saved login list is stored as one JSON array string under "user_login".
 */
package com.zenvidor.hongyan.android.audioplay;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.function.account.AccountManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeskPrefs {
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    /**
     * Looked up once by reflection; null when Editor has no public apply(), in which case every
     * applyOrCommit call commits.
     */
    private static final Method applyMethod;

    static {
        applyMethod = findApplyMethod();
    }

    private static Method findApplyMethod() {
        try {
            return android.content.SharedPreferences.Editor.class.getMethod("apply");
        } catch (java.lang.NoSuchMethodException e) {
            return null;
        }
    }

    // Uses apply() when it can be invoked, otherwise falls back to commit().
    private static void applyOrCommit(android.content.SharedPreferences.Editor paramEditor) {
        if (applyMethod != null) {
            try {
                applyMethod.invoke(paramEditor);
                return;
            } catch (java.lang.reflect.InvocationTargetException ae) {
                ae.printStackTrace();
            } catch (java.lang.IllegalAccessException ae) {
                ae.printStackTrace();
            }
        }
        // Reached when apply() is unavailable or its reflective call threw; the exception is only
        // printed, so the edits are still written here, synchronously.
        paramEditor.commit();
    }

    /**
     * Writes every value buffered by the setters; does nothing when no editor was created.
     */
    public void commitEdits() {
        if (editor != null) {
            applyOrCommit(editor);
        }
    }

    /**
     * Returns the shared editor when present, so values put on it are written by commitEdits;
     * otherwise a fresh editor whose changes need their own commit, or null when no preferences
     * are open.
     */
    public SharedPreferences.Editor getEditor() {
        if (editor != null) {
            return editor;
        }
        if (prefs != null) {
            return prefs.edit();
        }
        return null;
    }

    /**
     * Commits the removal at once on a separate editor; values still buffered in the shared editor
     * are not written by this call.
     */
    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Each getter returns the caller's default when no preferences are open, so such an instance
     * reads as all defaults.
     */
    public boolean getBoolean(String paramString, boolean paramBoolean) {
        if (prefs != null) {
            paramBoolean = prefs.getBoolean(paramString, paramBoolean);
        }
        return paramBoolean;
    }

    public int getInt(String paramString, int paramInt) {
        if (prefs != null) {
            paramInt = prefs.getInt(paramString, paramInt);
        }
        return paramInt;
    }

    public long getLong(String paramString, long paramLong) {
        if (prefs != null) {
            paramLong = prefs.getLong(paramString, paramLong);
        }
        return paramLong;
    }

    public String getString(String paramString1, String paramString2) {
        if (prefs != null) {
            paramString2 = prefs.getString(paramString1, paramString2);
        }
        return paramString2;
    }

    public Set<String> getStringSet(String paramString, Set<String> paramSet) {
        if (prefs != null) {
            paramSet = prefs.getStringSet(paramString, paramSet);
        }
        return paramSet;
    }

    /**
     * Opens the file named "desk" in private mode (0).
     */
    public static DeskPrefs open(Context paramContext) {
        return open(paramContext, "desk", 0);
    }

    /**
     * Returns null when the context is null or when getting the preferences or editor throws, so
     * callers must check the result. The editor created here is the one every setter shares.
     */
    public static DeskPrefs open(Context paramContext, String paramString, int paramInt) {
        DeskPrefs deskPrefs = null;
        try {
            if (paramContext != null) {
                deskPrefs = new DeskPrefs();
                deskPrefs.prefs = paramContext.getSharedPreferences(paramString, paramInt);
                deskPrefs.editor = deskPrefs.prefs.edit();
            }
        } catch (Exception e) {
            return null;
        }
        return deskPrefs;
    }

    /**
     * The setters only buffer the value; call commitEdits to write it.
     */
    public void setBoolean(String paramString, boolean paramBoolean) {
        if (editor != null) {
            editor.putBoolean(paramString, paramBoolean);
        }
    }

    public void setInt(String paramString, int paramInt) {
        if (editor != null) {
            editor.putInt(paramString, paramInt);
        }
    }

    public void setLong(String paramString, long paramLong) {
        if (editor != null) {
            editor.putLong(paramString, paramLong);
        }
    }

    public void setString(String the_key, String the_value) {
        if (editor != null) {
            editor.putString(the_key, the_value);
        }
    }

    /**
     * The key is "is_new_replay" followed by the given key with no separator. The commit also
     * writes anything already buffered on the shared editor.
     */
    public void setNewReplay(String the_key, boolean the_value) {
        editor.putBoolean("is_new_replay" + the_key, the_value);
        editor.commit();
    }

    public boolean isNewReplay(String the_key) {
        // Defaults to true, so a key never written reads as new.
        return prefs.getBoolean("is_new_replay" + the_key, true);
    }

    /**
     * The key is "first_login" plus the account uid, e.g. uid 42 gives "first_login42". apply()
     * writes it asynchronously along with any other edits buffered on the shared editor.
     */
    public void setFirstLogin(boolean flag) {
        if (editor != null) {
            editor.putBoolean("first_login" + AccountManager.getInstance().getAccountInfo().getUid(), flag);
            editor.apply();
        }
    }

    /**
     * Uses the same "show_video_chat_tips" plus uid key as the setter, so the flag is kept per
     * account and falls back to false.
     */
    public boolean isVideoChatTipsShown() {
        return prefs.getBoolean("show_video_chat_tips" + AccountManager.getInstance().getAccountInfo().getUid(), false);
    }

    public void setVideoChatTipsShown(boolean show) {
        if (editor != null) {
            editor.putBoolean("show_video_chat_tips" + AccountManager.getInstance().getAccountInfo().getUid(), show);
            editor.apply();
        }
    }

    /**
     * Keyed per account like the tips flag, here with an underscore before the uid, e.g.
     * "video_chat_better_beauty_42"; default false.
     */
    public boolean isVideoChatBetterBeauty() {
        return prefs.getBoolean("video_chat_better_beauty_" + AccountManager.getInstance().getAccountInfo().getUid(), false);
    }

    public void setVideoChatBetterBeauty(boolean betterBeauty) {
        if (editor != null) {
            editor.putBoolean("video_chat_better_beauty_" + AccountManager.getInstance().getAccountInfo().getUid(), betterBeauty);
            editor.apply();
        }
    }

    public boolean isVideoChatOpenCamera() {
        return prefs.getBoolean("video_chat_open_camera_" + AccountManager.getInstance().getAccountInfo().getUid(), false);
    }

    public void setVideoChatOpenCamera(boolean openCamera) {
        if (editor != null) {
            editor.putBoolean("video_chat_open_camera_" + AccountManager.getInstance().getAccountInfo().getUid(), openCamera);
            editor.apply();
        }
    }

    // Puts the new entry at the front of the stored login list.
    public void addLogin(String accountKey, String accountPassword) {
        // Reads, prepends and rewrites the whole list. An earlier entry with the same account key
        // is kept, so one account can appear more than once.
        List<Map<String, String>> userLogins = getUserLogins();
        Map<String, String> map = new HashMap<>();
        map.put(accountKey, accountPassword);
        userLogins.add(0, map);
        saveUserLogins(userLogins);
    }

    /**
     * Parses the JSON array under "user_login" into one map per element, with keys and values as
     * strings; an empty or missing value gives an empty list.
     */
    public List<Map<String, String>> getUserLogins() {
        List<Map<String, String>> usersList = new ArrayList<>();
        String userLogins = prefs.getString("user_login", "");
        if (TextUtils.isEmpty(userLogins)) {
            return usersList;
        }
        try {
            JSONArray array = new JSONArray(userLogins);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                Map<String, String> map = new HashMap<>();
                JSONArray keys = jsonObject.names();
                // names() is null for an empty object, which still adds an empty map.
                if (keys != null) {
                    for (int j = 0; j < keys.length(); j++) {
                        String key = keys.getString(j);
                        String value = jsonObject.getString(key);
                        map.put(key, value);
                    }
                }
                usersList.add(map);
            }
        } catch (JSONException e) {
            // On malformed JSON the maps parsed before the error are returned and the rest are
            // dropped.
            e.printStackTrace();
        }
        return usersList;
    }

    /**
     * Serialises each map as one JSON object in list order, so [{a=1}] is stored as [{"a":"1"}].
     */
    public void saveUserLogins(List<Map<String, String>> loginList) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < loginList.size(); i++) {
            Map<String,String> loginMap = loginList.get(i);
            Iterator<Map.Entry<String,String>> iterator = loginMap.entrySet().iterator();
            JSONObject jsonObject = new JSONObject();
            while (iterator.hasNext()) {
                Map.Entry<String,String> entry = iterator.next();
                try {
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            jsonArray.put(jsonObject);
        }
        // commit() writes synchronously and also flushes every value already buffered on the
        // shared editor.
        editor.putString("user_login", jsonArray.toString());
        editor.commit();
    }
}
