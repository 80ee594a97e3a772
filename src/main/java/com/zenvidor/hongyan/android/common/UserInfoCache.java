/*
 * Lazily created singleton that posts an AppCoqqRequest as soon as it is constructed and keeps the
 * JSON response in info, which UserInfoCallback fills. load answers at once from info when it is
 * present; otherwise it starts another request and leaves delivery to UserInfoCallback. Only one
 * pending callback is held, so a second load before a response replaces the first.
 */
package com.zenvidor.hongyan.android.common;

import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.request.AppCoqqRequest;

public class UserInfoCache {

    // 缓存时间
    private int cacheTime = 30;

    private static UserInfoCache instance;

    private AppCoqqRequest request;

    /**
     * 缓存的响应数据
     */
    JSONObject info;
    LoadCallback callback;

    public UserInfoCache() {
        fetch();
    }

    public static UserInfoCache getInstance() {
        if (instance == null) {
            instance = new UserInfoCache();
        }
        return instance;
    }

    private void fetch() {
        // UserInfoCallback writes the response into info and notifies whatever callback is pending
        // at that moment.
        request = new AppCoqqRequest(new UserInfoCallback(this));
        if (!request.isLoading()) {
            request.post();
        }
    }

    /**
     * 设置缓存时间
     *
     * @param second 缓存时间
     */
    public void setCacheTime(int second) {
        cacheTime = second;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public void load(LoadCallback callback) {
        // Stored before the check so that a request already in flight, from the constructor or an
        // earlier load, also delivers to this callback.
        this.callback = callback;
        if (info != null) {
            // Once info is set, load replies from it synchronously without sending a request.
            callback.onLoaded(info);
        } else {
            fetch();
        }
    }

    public interface LoadCallback {

        /**
         * 加载完毕
         */
        void onLoaded(JSONObject response);

        /**
         * 加载出错
         */
        void onError();
    }
}
