/*
 * Loads a list from a JSON endpoint one page at a time and keeps all loaded items in one list.
 * fetchGet and fetchPost send the request with listener objects built from this loader and the
 * page number. handleResponse reads the status, the page numbers and the list string from the
 * response, then hands the string to the subclass's parseList. onPageLoaded merges a parsed page:
 * page 1 replaces the items and calls view.onRefresh, and later pages append and call
 * view.onAppend. Errors go through onLoadError, which can fall back to cached data once, on a
 * failed first load.
 */
package com.zenvidor.hongyan.android.common.list;

import android.content.Context;

import com.zenvidor.hongyan.android.audioplay.CommentDraftCache;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.utils.callback.HttpRequester;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页数据加载器
 */
public abstract class PagedDataLoader<T> {
    /**
     * Read through isLoading; cleared to false at the end of both onPageLoaded and onLoadError.
     */
    protected boolean loading;

    protected int firstIndex;

    /**
     * 是否允许加载更多数据
     */
    protected boolean canLoadMore = true;
    /**
     * Used by hasNextPage only when lastPage is not positive; set false when a later page brings
     * no items.
     */
    protected boolean hasMore = true;
    protected boolean refreshing = false;

    /**
     * Added to the page-1 offset given to view.onRefresh, then zeroed; if positive on a page-1
     * error, onRefresh is called with the current items instead of onError.
     */
    protected int extraOffset = 0;

    /**
     * 当前加载数据数量
     */
    protected int itemCount;

    /**
     * 最后一次加载数量
     */
    protected int lastLoadCount;
    /**
     * 当前页码
     */
    protected int currentPage = 1;

    /**
     * 最后一页的页码
     */
    protected int lastPage = currentPage;

    /**
     * 每页加载数量
     */
    protected int pageSize = 10;

    /**
     * 已加载的数据
     */
    protected List<T> items;

    /**
     * 请求地址
     */
    protected String url;

    /**
     * True until the first response or error; with useCache it decides whether a page-1 error
     * reads cached data.
     */
    private boolean firstLoad = true;

    protected boolean useCache = false;

    protected Map<String, String> params = new HashMap<>();

    protected Context context;

    public PagedDataLoader(Context context, PagingCallback<T> callback) {
        this(context, callback, null);
    }

    /**
     * When non-null, each refreshed page-1 response is stored under this key.
     */
    protected String cacheKey = null;
    /**
     * Copied from data.save_cache_time whenever the response has it.
     */
    protected String saveCacheTime;

    /**
     * Delegates with a null listener and sets url afterwards; the two-argument constructor leaves
     * url null.
     */
    public PagedDataLoader(Context context, String url, PagingCallback<T> callback) {
        this(context, callback, null);
        this.url = url;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * onEmpty runs inside this constructor, so a subclass's own field initializers have not yet
     * run when it is called.
     */
    public PagedDataLoader(Context context, PagingCallback<T> callback, ListDataListener<T> listener) {
        view = callback;
        this.listener = listener;
        this.context = context;
        items = new ArrayList<>();
        onEmpty();
    }

    /**
     * 判断是否还有下一页数据
     */
    public boolean hasNextPage() {
        // Example: lastPage 3 and currentPage 2 gives true, currentPage 3 gives false; a lastPage
        // of 0 or less defers to hasMore.
        if (lastPage > 0) {
            return currentPage < lastPage;
        } else {
            return hasMore;
        }
    }

    /**
     * 是否在加载中
     *
     * @return 正在加载返回true
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * Leaves lastPage, hasMore and extraOffset untouched.
     */
    protected void reset() {
        firstIndex = 0;
        itemCount = 0;
        currentPage = 1;
        lastLoadCount = 0;
        if (items != null) {
            items.clear();
        }
    }

    protected PagingCallback<T> view;
    protected ListDataListener<T> listener;

    /**
     * The params argument is sent instead of the params field.
     */
    public void fetchGet(Map<String, String> params, int page) {
        HttpRequester.getJsonWithParams(
                url,
                params,
                new PageSuccessListener(this, page),
                new PageErrorListener(this, page));
    }

    /**
     * Uses the PageRefresh listener pair, unlike fetchGet.
     */
    public void fetchPost(Map<String, String> params, int page) {
        HttpRequester.postJson(url, params, new PageRefreshSuccessListener(this, page), new PageRefreshErrorListener(this, page));
    }

    /**
     * 处理响应数据
     */
    final void handleResponse(JSONObject response, int page, boolean refresh) {
        // Cleared first, so an error raised below reaches onLoadError with firstLoad false and
        // cannot start the cache fallback; this also ends the chain when cached data fails too.
        firstLoad = false;
        if (response != null) {
            // The raw response is stored before its status is checked; cached data read back
            // through loadSync passes refresh false, so it is not written again.
            if (cacheKey != null && refresh && page == 1) {
                CommentDraftCache.getInstance(context).putStringAsync(
                        cacheKey,
                        response.toString(),
                        null);
            }
            try {
                // A status of 1 means success; any other value takes its error message from
                // NetworkUtils2.parseResponse.
                if (response.optInt("status") == 1) {
                    JSONObject json_data;
                    JSONObject json_page;
                    json_data = response.getJSONObject("data");
                    if (json_data.has("save_cache_time")) {
                        saveCacheTime = json_data.getString("save_cache_time");
                    }
                    if (json_data.has("page")) {
                        json_page = json_data.getJSONObject("page");
                    } else {
                        json_page = null;
                    }

                    // Without a page block, parseList is given null and currentPage and lastPage
                    // keep their values.
                    if (json_page != null) {
                        if (json_page.has("current_page")) {
                            currentPage = json_page.getInt("current_page");
                        }
                        if (json_page.has("last_page")) {
                            lastPage = json_page.getInt("last_page");
                        }
                        AppLogger.log(this.getClass().getSimpleName(), "currentPage= " + currentPage + "  lastPage= " + lastPage);
                        onExtraData(json_page);
                        parseList(json_page.optString("list"), page);
                    } else {
                        parseList((String) null, page);
                    }
                } else {
                    onLoadError(NetworkUtils2.parseResponse(response).getMessage(), page);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The server's msg field is appended to the parse error text.
                String error = RequestError.PARSE_ERROR + "----" + response.optString("msg");
                onLoadError(error, page);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                onLoadError(e.getMessage(), page);
            }
            return;
        }
        onLoadError(RequestError.EMPTY_RESPONSE, page);
    }

    /**
     * 加载错误时回调方法
     */
    public void onLoadError(String error, int page) {
        // A page-1 failure tries, in order, pending extraOffset items, then the cache on a first
        // load, then view.onError.
        if (page == 1) {
            if (extraOffset > 0) {
                view.onRefresh(items, extraOffset);
                extraOffset = 0;
            } else if (firstLoad && useCache) {
                loadSync();
            } else {
                view.onError(error);
            }
        } else {
            // Failures on later pages are reported through onRefreshError.
            view.onRefreshError(error);
        }
        loading = false;
        firstLoad = false;
    }

    /**
     * 解析服务器返回的列表
     */
    public abstract void parseList(String list, int page) throws JSONException;

    /**
     * Blocks the calling thread until CacheReadTask finishes; a null result ends in EMPTY_RESPONSE
     * and any thrown exception in NETWORK_ERROR.
     */
    private void loadSync() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Callable<JSONObject> callable = new CacheReadTask(this);
        Future future = executor.submit(callable);
        try {
            JSONObject result = (JSONObject) future.get();
            handleResponse(result, 1, false);
        } catch (Exception e) {
            onLoadError(RequestError.NETWORK_ERROR, 1);
        }
    }

    /**
     * 在构造方法中调用，用于初始化
     */
    public abstract void onEmpty();

    /**
     * Hook that gets the page block before parseList runs; does nothing by default.
     */
    public void onExtraData(JSONObject json) throws JSONException {
    }

    public abstract void onPageReceived(List<T> data);

    /**
     * 翻页数据返回时回调
     */
    public abstract void onDataLoaded(List<T> allItems);

    /**
     * 提供缓存数据，首次加载失败且启用缓存时使用
     */
    public JSONObject loadData() {
        return null;
    }

    /**
     * onPageReceived runs for every page and onDataLoaded only for later pages. Example: page 1
     * with 10 items and extraOffset 2 gives onRefresh(items, 12); a later page with 5 items gives
     * onAppend(items, 5); an empty later page sets hasMore false and calls view.onEmpty.
     */
    public void onPageLoaded(List<T> newItems, int page) {
        onPageReceived(newItems);
        if (page == 1) {
            int pageOffset = 0;
            // Clearing before addAll makes page 1 replace the list rather than add to it.
            reset();
            if (newItems != null && newItems.size() > 0) {
                pageOffset = newItems.size();

                items.addAll(newItems);

                if (listener != null) {
                    listener.onItemsLoaded(newItems);
                }
            }
            pageOffset += extraOffset;
            extraOffset = 0;
            view.onRefresh(items, pageOffset);
        } else {
            onDataLoaded(newItems);
            if (newItems != null && newItems.size() > 0) {

                int length = newItems.size();
                items.addAll(newItems);

                if (listener != null) {
                    listener.onItemsLoaded(newItems);
                }
                view.onAppend(items, length);
            } else {
                hasMore = false;
                view.onEmpty();
            }
        }
        loading = false;
    }

}
