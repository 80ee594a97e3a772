/*
 * Persists recommend page data as JSON strings in the app's CommentDraftCache under fixed keys,
 * and reads them back asynchronously through an HttpCallback. Each data kind has a save and a load
 * method that share one key; for example, what saveGirlData writes under "recommend_girl_data" is
 * what loadGirlData asks for. saveData uses a key chosen by the caller.
 */
package com.zenvidor.hongyan.android.function.recommend.data;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.CommentDraftCache;
import com.zenvidor.hongyan.android.utils.http.HttpCallback;

import org.json.JSONObject;

/**
 * 推荐页数据的缓存读写
 */

public class RecommendDataCache {
    private CommentDraftCache store;
    private static RecommendDataCache instance;

    private RecommendDataCache() {
        store = CommentDraftCache.getInstance(sfApplication.getAppContext());
    }


    /**
     * Synchronized so that concurrent first calls create only one instance. The store behind it is
     * bound to the application context, not to any screen.
     */
    public static synchronized RecommendDataCache getInstance() {
        if (instance == null) {
            instance = new RecommendDataCache();
        }
        return instance;

    }

    public void saveNearGirlData(JSONObject jsonObject) {
        store.putString("recommend_near_girl_data", jsonObject.toString());
    }

    public void saveUserData(JSONObject jsonObject) {
        store.putString("recommend_user_data", jsonObject.toString());
    }

    public void loadNearGirlData(HttpCallback callback) {
        store.getStringAsync("recommend_near_girl_data", callback);
    }

    public void loadUserData(HttpCallback callback) {
        store.getStringAsync("recommend_user_data", callback);
    }

    public void saveGirlData(JSONObject jsonObject) {
        store.putString("recommend_girl_data", jsonObject.toString());
    }

    public void saveData(String name, JSONObject jsonObject) {
        store.putString(name, jsonObject.toString());
    }

    public void loadGirlData(HttpCallback callback) {
        store.getStringAsync("recommend_girl_data", callback);
    }
}
