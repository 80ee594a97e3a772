/*
 * Loads a user's followed list page by page from the common_attend_list endpoint, posting page,
 * pagesize and u_id. The loading flag stops overlapping calls: requestFirstPage and
 * requestNextPage set it, and parseList and onLoadError clear it. parseList turns the response's
 * JSON array into UserGirlBean objects with Gson and hands them to onPageLoaded together with the
 * total.
 */
package com.zenvidor.hongyan.android.function.mine.attent;

import android.content.Context;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.list.PagedDataLoader;
import com.zenvidor.hongyan.android.common.list.PagingCallback;
import com.zenvidor.hongyan.android.function.common.UserGirlBean;
import com.zenvidor.hongyan.android.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AttentListRequest extends PagedDataLoader<UserGirlBean> {
    private String uid = null;

    public AttentListRequest(Context context, String u_id,
                             PagingCallback<UserGirlBean> callback) {
        super(context, callback);
        uid = u_id;
        // Sets the page size to 18 here; the activity also sets the same value through
        // setPageSize.
        pageSize = 18;
    }

    @Override
    public void onEmpty() {
        this.url = ApiUrls.buildUrl("common_attend_list");
    }

    @Override
    public void parseList(String s, int total) throws JSONException {
        loading = false;
        final List<UserGirlBean> list;
        // An empty or null body becomes an empty immutable list, so the page is still reported,
        // just with no rows.
        if (TextUtils.isEmpty(s)) {
            list = Collections.emptyList();
        } else {
            JSONArray array = new JSONArray(s);
            list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Each array element is turned into a string and parsed on its own. Null results
                // are skipped, so a page can hold fewer users than the array has elements.
                UserGirlBean user = new Gson().fromJson(StringUtils.toNonNullString(array.get(i)), (new UserListTypeToken(this)).getType());
                if (user != null) {
                    list.add(user);
                }
            }
        }
        onPageLoaded(list, total);
    }

    @Override
    public void onDataLoaded(List<UserGirlBean> data) {

    }

    @Override
    public void onPageReceived(List<UserGirlBean> list) {

    }

    public void loadSync() {
        requestNextPage();
    }

    public void requestNextPage() {
        // Nothing is sent while a request runs or when no next page is left. The page sent is
        // currentPage + 1; for example, currentPage 2 sends "3".
        if (loading || !hasNextPage()) {
            return;
        }
        loading = true;
        params.put("page", Integer.toString(currentPage + 1));
        params.put("pagesize", Integer.toString(pageSize));
        // String.valueOf turns a null uid into the text "null".
        params.put("u_id", String.valueOf(uid));
        fetchPost(params, 0);
    }

    public void requestFirstPage() {
        // Unlike requestNextPage, this skips the hasNextPage check, so a refresh still works after
        // the last page.
        if (loading) {
            return;
        }
        loading = true;
        params.put("page", Integer.toString(1));
        params.put("pagesize", Integer.toString(pageSize));
        params.put("u_id", String.valueOf(uid));
        fetchPost(params, 1);
    }

    public void refresh() {
        requestFirstPage();
    }

    @Override
    public void onLoadError(String message, int action) {
        // Clears loading before the base handling, so the next request call is not ignored after a
        // failure.
        loading = false;
        super.onLoadError(message, action);
    }
}
