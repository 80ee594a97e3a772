/*
 * Process-wide singleton that loads a saved comment draft and a video-first-complete flag from two
 * preference stores when it is built, then offers string get and put over a disk-backed
 * CacheManager. The preference values are read once, with the first Context passed to getInstance.
 * The string methods convert between String and bytes around the cache, and their async variants
 * report through an HttpCallback.
 */
package com.zenvidor.hongyan.android.audioplay;

import android.content.Context;

import com.zenvidor.hongyan.android.common.ThirdPartyKeys;
import com.zenvidor.hongyan.android.utils.cache.CacheManager;
import com.zenvidor.hongyan.android.utils.http.HttpCallback;
import com.zenvidor.hongyan.android.utils.io.Utf8Utils;
import com.zenvidor.hongyan.android.utils.cache.storage.DiskStorage;

import java.util.HashMap;

public class CommentDraftCache {

    private static CommentDraftCache instance;
    private String commentText;
    private long commentTime;
    private int pendingCount = -1;
    private int maxCount = -1;
    private HashMap<String, Boolean> cacheFlags = new HashMap<>();
    /**
     * Defaults to true and is overwritten from preferences in the constructor; the preference read
     * also falls back to true when the key is absent.
     */
    private boolean videoFirstComplete = true;
    private int draftIndex = -1;

    //cacheManager
    private CacheManager cache;

    private CommentDraftCache(Context context) {
        loadVideoFirstComplete(context);
        loadDraft(context);
        cache = new CacheManager(new DiskStorage(ThirdPartyKeys.StoragePaths.dataCacheDir));
    }

    /**
     * Synchronized lazy creation: later calls return the same instance and ignore their context
     * argument.
     */
    public static synchronized CommentDraftCache getInstance(Context context) {
        if (instance == null) {
            instance = new CommentDraftCache(context);
        }
        return instance;
    }

    //加载评论的草稿
    private void loadDraft(Context context) {
        DeskPrefs prefs = DeskPrefs.open(context, "comment_draft", Context.MODE_PRIVATE);
        commentText = prefs.getString("key_comment_text", null);
        // The timestamp is read only when a draft text exists, so commentTime stays 0 without a
        // draft.
        if (commentText != null) {
            commentTime = prefs.getLong("key_comment_time", 0L);
        }
    }

    //获得草稿索引
    public int getDraftIndex() {
        return draftIndex;
    }
    //设置草稿索引
    public void setDraftIndex(int draftIndex) {
        this.draftIndex = draftIndex;
    }

    //加载视频第一次播放完成
    public void loadVideoFirstComplete(Context context) {
        DeskPrefs prefs = DeskPrefs.open(context,
                "video",
                Context.MODE_PRIVATE);
        videoFirstComplete = prefs.getBoolean("key_video_first_complete", true);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void putString(String key, String value) {
        // A null value throws NullPointerException from getBytes.
        this.cache.put(key, value.getBytes());
    }

    public void putStringAsync(String key, String value, HttpCallback callback) {
        this.cache.putAsync(key, value.getBytes(), callback);
    }

    public String getString(String key) {
        String ret = null;

        // Returns null both when the key is absent and when the cache holds a null entry for it.
        if (this.cache.contains(key)) {
            byte[] array = this.cache.get(key);
            if (array == null) {
                return null;
            }
            ret = Utf8Utils.decodeUtf8(array);
        }

        return ret;
    }

    public void getStringAsync(String key, HttpCallback callback) {
        this.cache.getAsync(key, callback);
    }

}
