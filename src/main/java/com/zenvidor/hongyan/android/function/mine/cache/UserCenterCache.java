/*
 * Caches the mine page's JSON per user in a local string store, keyed by a fixed prefix plus the
 * uid read once when the single lazily made instance is built. Reads and writes both return early
 * when AccountManager has no current account.
 */
package com.zenvidor.hongyan.android.function.mine.cache;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.CommentDraftCache;
import com.zenvidor.hongyan.android.function.account.AccountManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面添加网络缓存
 */
public class UserCenterCache {
    public static UserCenterCache instance;
    private String                 uid   = null; //用户id
    private CommentDraftCache      store;//本地存储


    public UserCenterCache() {
        store = CommentDraftCache.getInstance(sfApplication.getAppContext());
        if (AccountManager.getInstance().getAccountInfo() != null) {
            uid = AccountManager.getInstance().getAccountInfo().getUid();
        }
    }


    /**
     * Synchronized so two threads racing on first use cannot both create an instance.
     */
    public static synchronized UserCenterCache getInstance() {
        if (instance == null) {
            instance = new UserCenterCache();
        }
        return instance;
    }


    /**
     * 获取缓存json数据
     */

    public JSONObject getCachedData() {
        if (AccountManager.getInstance().getAccountInfo() == null) {
            return null;
        }
        String data = store.getString("mine_usercenter_data" + uid);
        if (TextUtils.isEmpty(data)) {
            return null;
        }


        JSONObject obj = null;
        // If parsing fails, the exception is printed and obj stays null, so malformed text yields
        // null just as missing text does.
        try {
            obj = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return obj;
    }


    public void saveCachedData(JSONObject data) {
        if (AccountManager.getInstance().getAccountInfo() == null) {
            return;
        }
        String value = data.toString();
        // Uses the same prefix-plus-uid key as getCachedData, so the stored text is what the next
        // read for this uid parses.
        store.putString("mine_usercenter_data" + uid, value);

    }


}
