/*
 * Pages through the "nearbeautylist" endpoint and builds up girls, adverts and an aspect ratio in
 * one TabGirlBean that every parse returns. refresh() starts again at page 1 (index 0), and
 * createResponseListener() fetches the next page only while lastPage exceeds currentPage.
 * buildParams() derives the page number from the currentPage that parseResponse() last stored. If
 * the first page-1 load fails, onRequestError() asks RecommendDataCache for data through
 * NearGirlCallback instead of reporting the error, and page-1 responses that did not arrive
 * through that callback are saved to the cache.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearGirlRequest extends BaseRequest<TabGirlBean> {

    /**
     * Paging state from the last parsed "page" object; buildParams() and createErrorListener()
     * read it, and both start at 0.
     */
    private int lastPage;
    private int currentPage;
    /**
     * Token taken from a page-1 response and sent back as save_cache_time on every later request.
     */
    private String saveCacheTime;
    /**
     * The single accumulator returned from each parse: page 1 replaces its lists and later pages
     * append to them.
     */
    private TabGirlBean result;
    /**
     * True until the first parse or error, so only the first failed page-1 load falls back to the
     * cache.
     */
    private boolean firstLoad = true;
    /**
     * Package-visible so NearGirlCallback can set it; while true, parseResponse() does not save to
     * the cache.
     */
    boolean fromNetwork = false;

    /**
     * Sent as current_channel and overwritten by the server's current_channel; a value below 0
     * would leave the parameter out.
     */
    private int channel = 1;

    public NearGirlRequest(ResultListener<TabGirlBean> listener) {
        super(ApiUrls.apiUrl("nearbeautylist"), listener);
        result = new TabGirlBean();
    }

    private void requestFromServer() {
        RecommendDataCache.getInstance().loadNearGirlData(new NearGirlCallback(this));
    }

    public boolean createErrorListener() {
        // True while more pages remain, for example lastPage 5 and currentPage 2; before any parse
        // both are 0, so it is false.
        return lastPage > currentPage;
    }

    public void createResponseListener() {
        // Does nothing while a load runs or when no pages remain; index 1 makes buildParams() ask
        // for the next page and parseResponse() append.
        if (!isLoading() && createErrorListener()) {
            index = 1;
            post();
        }
    }

    public void refresh() {

        if (isLoading()) {
            return;
        }

        // Index 0 makes buildParams() request page 1 and makes parseResponse() replace the lists
        // rather than append.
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
            // Asks for the page after the last one parsed, for example currentPage 2 sends page=3.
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
        // Cleared before any parsing, so a later error is not treated as the first load.
        firstLoad = false;
        // An empty object, which NearGirlCallback produces for blank or invalid bodies, leaves
        // result unchanged.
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
                // The server's channel replaces the local one and is sent with the next request.
                channel = info.getInt("current_channel");
            }
            JSONArray list = info.optJSONArray("list");
            Gson gson = new Gson();
            mGirls = gson.fromJson(list.toString(), new GirlListType2(this).getType());
        }
        List<AdvertBean.Advert> mAdvertList = null;
        AdvertBean mAdvert = new AdvertBean();
        if (response.has("advert")) {
            String advertList = response.optString("advert");
            Gson advertgson = new Gson();
            mAdvertList = advertgson.fromJson(advertList, new GirlAdvertListType(this).getType());
            mAdvert.setAdvert(mAdvertList);
        }

        if (response.has("ratio")) {
            JSONObject robot_ratio = response.getJSONObject("ratio");
            int w = robot_ratio.getInt("w");
            int h = robot_ratio.getInt("h");
            // Float division, for example w 3 and h 4 gives 0.75.
            float bl = (float) w / h;
            result.setW_hRatio(bl);
        }

        //保存从网络拉取的数据到缓存中
        if (currentPage == 1 && !fromNetwork) {
            // currentPage is the value just parsed, or the previous one if this response had no
            // page object.
            RecommendDataCache.getInstance().saveNearGirlData(response);
        }

        if (index == 0) {
            result.setGirls(mGirls);
            result.setAdverts(mAdvert);
        } else {
            result.addGirls(mGirls);
            // A later page keeps the earlier adverts unless it brings a non-empty advert list.
            if (mAdvertList != null && mAdvertList.size() > 0) {
                result.setAdverts(mAdvert);
            }
        }
        return result;
    }


    @Override
    public void onRequestError(RequestError error) {
        // Only the first page-1 load falls back to RecommendDataCache; firstLoad is cleared
        // afterwards either way, so this happens at most once per instance.
        if (index == 0 && firstLoad) {
            requestFromServer();
        } else {
            super.onRequestError(error);
        }
        firstLoad = false;
    }

}
