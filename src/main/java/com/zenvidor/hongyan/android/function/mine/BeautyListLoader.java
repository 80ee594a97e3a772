/*
 * Pages through a list of BeautyBean items from the haoqilists_v3 endpoint, 20 per request, and
 * passes each parsed page to the base PagedDataLoader through onPageLoaded. loadFirstPage and
 * loadNextPage set the shared loading flag and fill the inherited params map before calling
 * fetchGet. parseList or onLoadError clears the flag again, so a new request is refused while one
 * is still pending.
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

public class BeautyListLoader extends PagedDataLoader<BeautyBean> {

    public BeautyListLoader(Context context, PagingCallback<BeautyBean> callback) {
        super(context, callback);
        pageSize = 20;
    }

    /**
     * Load-more entry point, with the same guards as loadNextPage.
     */
    public void loadSync() {
        this.loadNextPage();
    }

    @Override
    public void onEmpty() {
        // Sets the inherited url field to the haoqilists_v3 endpoint.
        url = ApiUrls.buildUrl("haoqilists_v3");
    }

    @Override
    public void onDataLoaded(List<BeautyBean> userlist) {

    }

    @Override
    public void parseList(String content, int updateMode) throws JSONException {
        List<BeautyBean> userBeanList;
        // Cleared before parsing, so a JSONException thrown in the loop still leaves the loader
        // free for the next request.
        loading = false;
        // A null or empty body gives an empty immutable page instead of a parse error.
        if (TextUtils.isEmpty(content)) {
            userBeanList = Collections.emptyList();
        } else {
            JSONArray jArray = new JSONArray(content);
            userBeanList = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                // Each element is turned into a string and decoded on its own; null results are
                // skipped, so the page can be shorter than the array.
                BeautyBean userBean = new Gson().fromJson(StringUtils.toNonNullString(jArray.get(i)), new BeautyBeanTypeToken(this).getType());
                if (userBean != null) {
                    userBeanList.add(userBean);
                }
            }
        }
        onPageLoaded(userBeanList, updateMode);
    }

    @Override
    public void onPageReceived(List<BeautyBean> items) {

    }

    public void loadNextPage() {
        if (loading || !hasNextPage()) {
            return;
        }
        // Hard cap on paging: once currentPage is above 10 (for example 11), no further request is
        // sent, even when hasNextPage is true.
        if (currentPage > 10) {
            return;
        }
        loading = true;
        // Asks for the page after currentPage; with currentPage 3 this sends page=4 and
        // pagesize=20.
        params.put("page", Integer.toString(currentPage + 1));
        params.put("pagesize", Integer.toString(pageSize));
        fetchGet(params, 0);
    }

    public void loadFirstPage() {
        // Unlike loadNextPage, this ignores hasNextPage and the page cap and skips only when a
        // request is already running.
        if (loading) {
            return;
        }
        loading = true;
        params.put("page", Integer.toString(1));
        params.put("pagesize", Integer.toString(pageSize));
        fetchGet(params, 1);
    }

    public void refresh() {
        loadFirstPage();
    }

    @Override
    public void onLoadError(String message, int actionCode) {
        super.onLoadError(message, actionCode);
        // Without this reset, one failed request would block every later load.
        loading = false;
    }
}
