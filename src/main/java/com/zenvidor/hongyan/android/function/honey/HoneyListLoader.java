/*
 * Loads a user's list in pages of 20 from an endpoint that returns a JSON array, and hands each
 * parsed page to the paging base class. loadNextPage and loadFirstPage share one loading flag, so
 * only one request runs at a time; next-page requests are tagged 0 and first-page requests 1.
 * parseList and onLoadError both clear the flag. refresh marks a refresh, and if a next-page
 * request is still in flight, its result is dropped and the first page is requested once it
 * returns.
 */
package com.zenvidor.hongyan.android.function.honey;

import android.content.Context;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.list.PagedDataLoader;
import com.zenvidor.hongyan.android.common.list.PagingCallback;
import com.zenvidor.hongyan.android.function.detail.bean.HoneyUserBean;
import com.zenvidor.hongyan.android.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HoneyListLoader extends PagedDataLoader<HoneyUserBean> {
    /**
     * When null, no beauty_uid parameter is sent with any request.
     */
    private String userId = null;

    public HoneyListLoader(Context context, String userId, PagingCallback<HoneyUserBean> callback) {
        super(context, callback);
        this.pageSize = 20;
        this.userId = userId;
    }

    @Override
    public void onEmpty() {
        this.url = ApiUrls.apiUrl("beautyspacehoneylist_v3");
    }

    @Override
    public void onDataLoaded(List<HoneyUserBean> list) {
    }

    @Override
    public void onPageReceived(List<HoneyUserBean> list) {
    }

    @Override
    public void parseList(String json, int requestType) throws JSONException {
        this.loading = false;
        // A refresh started while a next-page request was running could not start its own request.
        // That stale page is discarded and the first page is fetched now instead.
        if(this.refreshing && requestType == 0) {
            this.loadFirstPage();
            return;
        }
        this.refreshing = false;
        boolean isEmpty = TextUtils.isEmpty(json);
        List list;
        if(isEmpty) {
            list = Collections.emptyList();
        } else {
            JSONArray array = new JSONArray(json);
            list = new ArrayList();

            for(int index = 0; index < array.length(); ++index) {
                // Each element is converted with StringUtils.toNonNullString and parsed into a
                // bean. Null results are skipped, so the page may hold fewer items than the array.
                HoneyUserBean bean = (HoneyUserBean)(new Gson()).fromJson(StringUtils.toNonNullString(array.get(index)), (new HoneyUserTypeToken(this)).getType());
                if(bean != null) {
                    list.add(bean);
                }
            }
        }

        this.onPageLoaded(list, requestType);
    }

    public void loadSync() {
        this.loadNextPage();
    }

    public void loadNextPage() {
        if(!this.loading && this.hasNextPage()) {
            this.loading = true;
            // Asks for the page after currentPage: for example, currentPage 2 sends page 3 with
            // pagesize 20.
            this.params.put("page", Integer.toString(this.currentPage + 1));
            this.params.put("pagesize", Integer.toString(this.pageSize));
            if(this.userId != null) {
                this.params.put("beauty_uid", this.userId);
            }

            this.fetchGet(this.params, 0);
        }

    }

    public void loadFirstPage() {
        if(!this.loading) {
            this.loading = true;
            this.params.put("page", Integer.toString(1));
            this.params.put("pagesize", Integer.toString(this.pageSize));
            if(this.userId != null) {
                this.params.put("beauty_uid", this.userId);
            }

            this.fetchGet(this.params, 1);
        }
    }

    public void refresh() {
        this.refreshing = true;
        this.loadFirstPage();
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    @Override
    public void onLoadError(String message, int requestType) {
        this.loading = false;
        if(this.refreshing && requestType == 0) {
            this.loadFirstPage();
            return;
        }
        super.onLoadError(message, requestType);
        this.refreshing = false;
    }
}
