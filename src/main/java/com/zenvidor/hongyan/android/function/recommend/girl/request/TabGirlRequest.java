/*
 * Pages through the "beautyrecommendlistv3" endpoint and builds up girls, adverts and an aspect
 * ratio in one TabGirlBean that every parse returns. refresh() starts again at page 1 (index 0),
 * and createResponseListener() fetches the next page only while lastPage exceeds currentPage,
 * using the currentPage that parseResponse() last stored. If the first page-1 load fails,
 * onRequestError() hands a ResponseCallback to RecommendDataCache.loadGirlData instead of
 * reporting the error. Page-1 responses are saved to the cache unless fromNetwork is set.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.recommend.data.RecommendDataCache;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.TabGirlBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TabGirlRequest extends BaseRequest<TabGirlBean> {

    /**
     * Paging state from the last parsed "page" object; buildParams() and createErrorListener()
     * read it, and both start at 0.
     */
    private int lastPage;
    private int currentPage;
    /**
     * Token from a page-1 response, sent back as save_cache_time on every later request.
     */
    private String saveCacheTime;
    /**
     * The single accumulator returned from each parse: page 1 replaces its lists and later pages
     * append.
     */
    private TabGirlBean result;
    /**
     * True until the first parse or error, so only the first failed page-1 load falls back to the
     * cache.
     */
    private boolean firstLoad = true;
    /**
     * Package-visible so a callback in this package can set it; while true, parseResponse() skips
     * the cache save.
     */
    boolean fromNetwork = false;
    /**
     * Sent as current_channel and replaced by the server's current_channel; a value below 0 would
     * leave the parameter out.
     */
    private int channel = 1;

    public TabGirlRequest(ResultListener<TabGirlBean> listener) {
        super(ApiUrls.apiUrl("beautyrecommendlistv3"), listener);
        result = new TabGirlBean();
    }

    private void requestFromServer() {
        RecommendDataCache.getInstance().loadGirlData(new ResponseCallback(this));
    }

    public boolean createErrorListener() {
        // True while more pages remain, for example lastPage 5 and currentPage 2; false before any
        // parse, since both start at 0.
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

        // Index 0 requests page 1 and makes the next parse replace the lists.
        index = 0;
        post();
    }

    @Override
    public Map<String, String> buildParams() {

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("pagesize", Integer.toString(18));

        if (index == 0) {
            params.put("page", "1");
        } else {
            // Asks for the page after the last one parsed, for example currentPage 4 sends page=5.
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
    public TabGirlBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // Cleared before parsing, so a later error is not treated as the first load.
        firstLoad = false;
        // An empty object means no data; the accumulated result is returned unchanged.
        if (response == null || "{}".equals(response.toString())) {
            return result;
        }

        List<GirlBean> mGirls = null;
        // Only page-1 responses replace the cache token.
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
            // The list is read as a string and handed straight to Gson with GirlListType.
            String list = info.optString("list");
            Gson gson = new Gson();
            mGirls = gson.fromJson(list, new GirlListType(this).getType());
        }
        List<AdvertBean.Advert> mAdvertList = null;
        AdvertBean mAdvert = new AdvertBean();
        if (response.has("advert")) {
            String advertList = response.optString("advert");
            Gson advertgson = new Gson();
            mAdvertList = advertgson.fromJson(advertList, new AdvertListType(this).getType());
            mAdvert.setAdvert(mAdvertList);
        }
        if (response.has("ratio")) {
            JSONObject robot_ratio = response.getJSONObject("ratio");
            int w = robot_ratio.getInt("w");
            int h = robot_ratio.getInt("h");
            // Float division, for example w 16 and h 9 gives about 1.78.
            float bl = (float) w / h;
            result.setW_hRatio(bl);
        }


        //保存从网络拉取的数据到缓存中
        if (currentPage == 1 && !fromNetwork) {
            // currentPage is the value just parsed, or the previous one if this response had no
            // page object.
            RecommendDataCache.getInstance().saveGirlData(response);
        }

        if (index == 0) {
            result.setGirls(mGirls);
            result.setAdverts(mAdvert);
        } else {
            result.addGirls(mGirls);
            // A later page keeps the earlier adverts unless it carries a non-empty advert list.
            if (mAdvertList != null && mAdvertList.size() > 0) {
                result.setAdverts(mAdvert);
            }
        }
        return result;
    }


    @Override
    public void onRequestError(RequestError error) {
        // Only the first page-1 load falls back to RecommendDataCache; firstLoad is then cleared
        // either way, so this happens at most once per instance.
        if (index == 0 && firstLoad) {
            requestFromServer();
        } else {
            super.onRequestError(error);
        }
        firstLoad = false;
    }

}
