/*
 * Loads a fan list one page at a time over POST. loadFirstPage and loadNextPage put page, pagesize
 * and an optional attend_u_id into the shared params before fetchPost sends them. parseList turns
 * the JSON array reply into UserGirlBean items for onPageLoaded. A loading flag blocks overlapping
 * requests and is cleared in parseList or onLoadError.
 */
package com.zenvidor.hongyan.android.function.mine;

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

/**
 * 分页加载粉丝列表
 */
public class AttendListLoader extends PagedDataLoader<UserGirlBean> {
    /**
     * When null, no attend_u_id parameter is sent.
     */
    private String attendUserId = null;
    public AttendListLoader(Context context, String userId, PagingCallback<UserGirlBean> callback) {
        super(context, callback);
        pageSize = 20 ;
        attendUserId = userId ;
    }

    @Override
    public void onEmpty(){
        // Points the loader's url at the fans list endpoint.
        this.url = ApiUrls.apiUrl("common_fans_list");
    }

    @Override
    public void parseList(String result, int pageNo) throws JSONException {
        // Cleared before parsing, so a JSONException thrown below still leaves the loader free for
        // another request.
        loading = false ;
        // An empty reply passes an immutable empty list on, so nothing may be added to it.
        List<UserGirlBean> list = Collections.emptyList() ;
        if (!TextUtils.isEmpty(result)){
            JSONArray jsonArray = new JSONArray(result) ;
            list = new ArrayList<>() ;
            for (int i = 0 ; i < jsonArray.length() ; i++){
                String s = StringUtils.toNonNullString(jsonArray.get(i));
                // Each array entry is turned back into a string and parsed alone; entries that
                // parse to null are dropped.
                UserGirlBean bean =new Gson().fromJson(s, new UserGirlTypeToken(this).getType());
                if (bean != null){
                    list.add(bean);
                }
            }
        }
        onPageLoaded(list, pageNo);
    }

    @Override
    public void onDataLoaded(List<UserGirlBean> list){

    }

    @Override
    public void onPageReceived(List<UserGirlBean> list){

    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public void loadSync(){
        loadNextPage();
    }

    public void loadNextPage(){
        // Ignored while a request is in flight or when hasNextPage reports no more pages.
        if (!loading && hasNextPage()){
            loading = true ;
            // Asks for currentPage + 1, so with currentPage 2 it sends page "3".
            params.put("page", Integer.toString(currentPage + 1));
            params.put("pagesize", Integer.toString(pageSize));
            if (attendUserId != null){
                params.put("attend_u_id", attendUserId);
            }
            fetchPost(params, 0);
        }
    }

    /**
     * 请求第一页
     */
    public void loadFirstPage(){
        // Unlike loadNextPage, hasNextPage is not checked, so a refresh still works after the last
        // page.
        if (loading){
            return;
        }
        loading = true ;
        params.put("page", Integer.toString(1));
        params.put("pagesize", Integer.toString(pageSize));
        if (attendUserId != null){
            params.put("attend_u_id", attendUserId);
        }
        // The second fetchPost argument is 1 for the first page and 0 for later pages.
        fetchPost(params, 1);
    }

    /**
     * 刷新，重新请求第一页
     */
    public void refresh(){
        loadFirstPage();
    }

    @Override
    public void onLoadError(String message, int flag) {
        // Clears loading before the base handler runs so a retry can start.
        loading = false ;
        super.onLoadError(message, flag);
    }
}
