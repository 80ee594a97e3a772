package com.zenvidor.hongyan.android.function.detail;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvidor.hongyan.android.common.list.ListDataListener;
import com.zenvidor.hongyan.android.common.list.PagedDataLoader;
import com.zenvidor.hongyan.android.common.list.PagingCallback;
import com.zenvidor.hongyan.android.function.live.bean.LiveBean;

import org.json.JSONException;

import java.util.Collections;
import java.util.List;

/**
 * Pages through a list of lives (replays) at the given url.
 */
public class LiveBeanPageLoader extends PagedDataLoader<LiveBean> {

    public LiveBeanPageLoader(Context context, String url, PagingCallback<LiveBean> callback, ListDataListener<LiveBean> listener) {
        super(context, callback, listener);
        this.url = url;
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onPageReceived(List<LiveBean> data) {
    }

    @Override
    public void onDataLoaded(List<LiveBean> allItems) {
    }

    @Override
    public void parseList(String list, int page) throws JSONException {
        List<LiveBean> lives;
        // Null or empty text still counts as a loaded page, with no items.
        if (TextUtils.isEmpty(list)) {
            lives = Collections.emptyList();
        } else {
            // The anonymous TypeToken keeps the element type LiveBean for Gson.
            lives = new Gson().fromJson(list, new TypeToken<List<LiveBean>>() {
            }.getType());
        }
        onPageLoaded(lives, page);
    }

    /**
     * Starts again from page 1.
     */
    public void reload() {
        // A load in progress makes this call do nothing; it is not queued.
        if (loading) {
            return;
        }
        // Set before the fetch, so a second call during the request returns early.
        loading = true;
        params.put("page", "1");
        params.put("pagesize", Integer.toString(pageSize));
        fetchGet(params, 1);
    }

    public void loadMore() {
        // No request is made after the last page or while a load is running.
        if (loading || !hasNextPage()) {
            return;
        }
        loading = true;
        // Asks for the page after currentPage: after page 2 it asks for page 3.
        params.put("page", Integer.toString(currentPage + 1));
        params.put("pagesize", Integer.toString(pageSize));
        fetchGet(params, 0);
    }
}
