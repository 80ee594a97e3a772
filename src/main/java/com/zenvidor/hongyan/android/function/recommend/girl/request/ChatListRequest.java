/*
 * Paged request for ChatListBean from the "beauty_cantake" endpoint. refresh() posts with index 0
 * for page 1. createResponseListener() posts with index 1 for the next page when
 * createErrorListener() reports that lastPage is greater than currentPage. parseResponse updates
 * the page numbers and either replaces the cached items or merges new ones by id.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.ChatListBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatListRequest extends BaseRequest<List<ChatListBean>> {
    /**
     * Both are 0 until a response is parsed, so createErrorListener returns false before the first
     * page arrives.
     */
    private int currentPage;
    private int lastPage;
    /**
     * Null until the first page is parsed, so a response without a list before then returns null.
     */
    private List<ChatListBean> items;

    public ChatListRequest(ResponseListener<List<ChatListBean>> responseListener) {
        super(ApiUrls.apiUrl("beauty_cantake"), responseListener);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // Index 0 requests page 1; otherwise, with currentPage 4, "page" is "5".
        if (index == 0) {
            params.put("page", "1");
        } else {
            params.put("page", Integer.toString(currentPage + 1));
        }
        return params;
    }

    /**
     * 判断是否可以加载更多
     * @return
     */
    public boolean createErrorListener() {
        return lastPage > currentPage;
    }

    /**
     * 加载更多
     */
    public void createResponseListener() {
        if (isLoading()) {
            return;
        }
        if (!createErrorListener()) {
            // 不可以加载更多
            return;
        }

        // Index 1 tells parseResponse to append rather than replace.
        index = 1;
        super.post();
    }

    public void refresh() {
        if (isLoading()) {
            return;
        }

        index = 0;
        super.post();
    }

    @Override
    public List<ChatListBean> parseResponse(JSONObject jsonObject) throws JSONException,
            IllegalStateException {
        JSONObject jsonPage = jsonObject.optJSONObject("page");
        // When there is no "page" object or no "list", the cached items are returned as they are
        // and the page numbers are kept.
        if ((jsonPage == null) || !jsonPage.has("list")) {
            return items;
        }
        if (jsonPage.has("current_page")) {
            currentPage = jsonPage.getInt("current_page");
        }
        if (jsonPage.has("last_page")) {
            lastPage = jsonPage.getInt("last_page");
        }

        Gson gson = new Gson();
        List<ChatListBean> results = gson.fromJson(jsonPage.optString("list"),
                new ChatListType(this).getType());
        // 第一页时，成功才清空之前的内存缓存
        if (index == 0) {
            setItems(results);
        } else {
            appendItems(results);
        }
        return items;
    }

    private void setItems(List<ChatListBean> results) {
        this.items = results;
    }

    /**
     * Items whose id is already cached are dropped. Example: cached ids {7, 8} and results {8, 9}
     * append only 9.
     */
    private void appendItems(List<ChatListBean> results) {
        List<ChatListBean> newItems = new ArrayList<>();
        // 过滤重复项
        for (ChatListBean newItem : results) {
            if (!containsItem(newItem)) {
                newItems.add(newItem);
            }
        }
        items.addAll(newItems);
    }

    private boolean containsItem(ChatListBean newItem) {
        if ((items == null) || (newItem == null)) {
            return false;
        }
        for (ChatListBean item : items) {
            if (item.getId() == newItem.getId()) {
                return true;
            }
        }
        return false;
    }
}
