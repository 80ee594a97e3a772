/*
 * Picks the initial pager tab from loaded user info: the index in the ma object's rcmd_ta field is
 * applied only when the object, the field and a matching tab all exist.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.common.UserInfoCache;

import org.json.JSONObject;

class MainRecommendConfigCallback implements UserInfoCache.LoadCallback {

    final MainRecommendFragment mainFragment;

    MainRecommendConfigCallback(MainRecommendFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void onLoaded(JSONObject result) {
        // With 3 tab titles, rcmd_ta 1 moves the pager to tab 1, while 3 or more returns without
        // change.
        if (result == null || result.optJSONObject("ma") == null || !result.optJSONObject("ma").has("rcmd_ta") || mainFragment.tabTitles.length <= result.optJSONObject("ma").optInt("rcmd_ta")) {
            return;
        }

        mainFragment.pager.setCurrentItem(result.optJSONObject("ma").optInt("rcmd_ta"));
    }

    @Override
    public void onError() {

    }

}
