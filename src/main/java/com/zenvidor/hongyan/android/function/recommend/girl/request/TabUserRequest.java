/*
 * Pages through the recommended-user endpoint built by ApiUrls.beautyUrl, 10 per page, and builds
 * up users, adverts and an aspect ratio in one TabUserBean that every parse returns. refresh()
 * restarts at page 1 (index 0), and createResponseListener() fetches the next page only while
 * lastPage exceeds currentPage, both taken from the last parsed "page" object. If the first page-1
 * load fails, onRequestError() loads from RecommendDataCache through TabUserCallback instead of
 * reporting the error. Page-1 responses not delivered through that callback are saved to the
 * cache.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.recommend.data.RecommendDataCache;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.RmdUserBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.TabUserBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TabUserRequest extends BaseRequest<TabUserBean> {

    /**
     * Paging state from the last parsed "page" object, read by buildParams() and
     * createErrorListener(); both start at 0.
     */
    private int lastPage;
    private int currentPage;
    /**
     * Token from a page-1 response, sent back as save_cache_time on every later request.
     */
    private String saveCacheTime;
    /**
     * The single accumulator returned from each parse: page 1 replaces its users and later pages
     * append.
     */
    private TabUserBean result;
    /**
     * True until the first parse or error, so only the first failed page-1 load falls back to the
     * cache.
     */
    private boolean firstLoad = true;
    /**
     * Set by TabUserCallback before parsing; while true, parseResponse() skips the cache save.
     */
    boolean fromNetwork = false;

    /**
     * Sent as current_channel and replaced by the server's value; a value below 0 would leave the
     * parameter out.
     */
    private int channel = 1;

    public TabUserRequest(ResultListener<TabUserBean> listener) {
        super(ApiUrls.beautyUrl("reocmmenduser"), listener);
        result = new TabUserBean();
    }

    private void requestFromServer() {
        RecommendDataCache.getInstance().loadUserData(new TabUserCallback(this));
    }

    public boolean createErrorListener() {
        // True while more pages remain, for example lastPage 3 and currentPage 1; false before any
        // parse.
        return lastPage > currentPage;
    }

    public void createResponseListener() {
        // Does nothing while loading or when no pages remain; index 1 makes buildParams() ask for
        // the next page and parseResponse() append.
        if (!isLoading() && createErrorListener()) {
            index = 1;
            post();
        }
    }

    public void refresh() {

        if (isLoading()) {
            return;
        }

        index = 0;
        post();
    }

    @Override
    public Map<String, String> buildParams() {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("pagesize", Integer.toString(10));

        if (index == 0) {
            params.put("page", "1");
        } else {
            // Asks for the page after the last one parsed, for example currentPage 1 sends page=2.
            params.put("page", Integer.toString(currentPage + 1));
        }

        if (saveCacheTime != null) {
            params.put("save_cache_time", saveCacheTime);
        }

        if (channel > -1) {
            params.put("current_channel", Integer.toString(channel));
        }

        return params;
    }

    @Override
    public TabUserBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // Cleared before parsing, so a later error is not treated as the first load.
        firstLoad = false;
        // An empty object, which TabUserCallback produces for blank or invalid bodies, leaves
        // result unchanged.
        if (response == null || "{}".equals(response.toString())) {
            return result;
        }

        List<RmdUserBean> mUsers = null;

        if (index == 0 && response.has("save_cache_time")) {
            saveCacheTime = response.optString("save_cache_time");
        }

        JSONObject info = response.optJSONObject("page");

        if (info != null) {
            if (info.has("current_page")) {
                currentPage = info.getInt("current_page");
            }
            if (info.has("last_page")) {
                lastPage = info.getInt("last_page");
            }
            if (info.has("current_channel")) {
                channel = info.getInt("current_channel");
            }
            String list = info.optString("list");
            Gson gson = new Gson();
            mUsers = gson.fromJson(list, new UserListType(this).getType());
        }
        List<AdvertBean.Advert> mAdvertList = null;
        AdvertBean mAdvert = new AdvertBean();
        if (response.has("advert")) {
            String advertList = response.optString("advert");
            Gson advertgson = new Gson();
            mAdvertList = advertgson.fromJson(advertList, new UserAdvertListType(this).getType());
            mAdvert.setAdvert(mAdvertList);
        }

        if (response.has("ratio")) {
            JSONObject robot_ratio = response.getJSONObject("ratio");
            int w = robot_ratio.getInt("w");
            int h = robot_ratio.getInt("h");
            // Float division, for example w 1 and h 2 gives 0.5.
            float bl = (float) w / h;
            result.setW_hRatio(bl);
        }

        //保存从网络拉取的数据到缓存中
        if (currentPage == 1 && !fromNetwork) {
            // currentPage is the value just parsed, or the previous one if this response had no
            // page object.
            RecommendDataCache.getInstance().saveUserData(response);
        }

        if (index == 0) {
            result.setUsers(mUsers);
            result.setAdverts(mAdvert);
        } else {
            result.addUsers(mUsers);
            // A later page keeps the earlier adverts unless it carries a non-empty advert list.
            if (mAdvertList != null && mAdvertList.size() > 0) {
                result.setAdverts(mAdvert);
            }
        }
        return result;
    }


    @Override
    public void onRequestError(RequestError error) {
        // Only the first page-1 load falls back to RecommendDataCache; firstLoad is cleared either
        // way, so this happens at most once per instance.
        if (index == 0 && firstLoad) {
            requestFromServer();
        } else {
            super.onRequestError(error);
        }
        firstLoad = false;
    }

}
