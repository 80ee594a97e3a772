/*
 * Loads a paged list of BeautyBean items from the "qinmifriend_v3" endpoint through the
 * PagedDataLoader base class. loadFirstPage and loadNextPage put "page" and "pagesize" into the
 * shared params map and call fetchGet, passing flag 1 for a first-page load and 0 for a next-page
 * load. parseList turns the JSON array into beans and hands them to onPageLoaded with the same
 * flag. The shared loading field stops overlapping requests: it is set before each fetch and
 * cleared in parseList or onLoadError.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.content.Context;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.list.PagedDataLoader;
import com.zenvidor.hongyan.android.common.list.PagingCallback;
import com.zenvidor.hongyan.android.function.mine.bean.BeautyBean;
import com.zenvidor.hongyan.android.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BeautyListLoader2 extends PagedDataLoader<BeautyBean> {

    public BeautyListLoader2(Context context, PagingCallback<BeautyBean> callback) {
        super(context, callback);
        // Twenty items are requested per page, and this value is sent as "pagesize" on every
        // fetch.
        pageSize = 20;
    }

    @Override
    public void onEmpty() {

        // Points the loader's url field at the endpoint that later fetches use.
        this.url = ApiUrls.apiUrl("qinmifriend_v3");
    }

    @Override
    public void parseList(String json, int pageFlag) throws JSONException {
        // Clearing the flag first lets the next load start even if parsing throws further down.
        loading = false;
        List<BeautyBean> beautyBeans;
        // Empty or null JSON still yields an empty page, so onPageLoaded runs and the caller is
        // told the page arrived.
        if (TextUtils.isEmpty(json)) {
            beautyBeans = Collections.emptyList();
        } else {
            JSONArray jsonArray = new JSONArray(json);

            beautyBeans = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is turned into a string and parsed on its own; elements that
                // Gson turns into null are dropped, so the page can hold fewer than 20 items.
                BeautyBean beautyBean = new Gson().fromJson(StringUtils.toNonNullString(jsonArray.get(i)), new BeautyBeanTypeToken2(this).getType());
                if (beautyBean != null) {
                    beautyBeans.add(beautyBean);
                }
            }
        }

        onPageLoaded(beautyBeans, pageFlag);
    }

    /**
     * Delegates to loadNextPage, so the same loading and paging guards apply.
     */
    public void loadSync() {
        loadNextPage();
    }

    public void loadNextPage() {
        if (loading) {
            return;
        }
        if (!hasNextPage()) {
            return;
        }
        // Next pages are fetched only while currentPage is at most 10; after that the call does
        // nothing and loading stays false.
        if (currentPage <= 10) {
            loading = true;
            // Requests the page after currentPage; for example, currentPage 3 sends page "4".
            params.put("page", Integer.toString(currentPage + 1));
            params.put("pagesize", Integer.toString(pageSize));
            fetchGet(params, 0);
        }
    }


    public void loadFirstPage() {
        if (loading) {
            return;
        }
        // Unlike loadNextPage, this does not check hasNextPage, so a refresh always restarts from
        // page 1 unless a load is already running.
        loading = true;
        params.put("page", Integer.toString(1));
        params.put("pagesize", Integer.toString(pageSize));
        fetchGet(params, 1);

    }

    public void refresh() {
        loadFirstPage();
    }

    @Override
    public void onPageReceived(List<BeautyBean> pageObj) {

    }

    @Override
    public void onLoadError(String errorMessage, int pageFlag) {
        super.onLoadError(errorMessage, pageFlag);
        // Without this reset, both load methods would return early for good after one failed
        // request.
        loading = false;
    }

    @Override
    public void onDataLoaded(List<BeautyBean> beautyBeans) {

    }

}
