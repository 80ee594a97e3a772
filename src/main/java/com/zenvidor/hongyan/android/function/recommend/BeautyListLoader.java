/*
 * Refresh source for RecommendedFragment's list: each refresh builds a BeautyListRequest whose
 * reply goes to a new BeautyListCallback2 tied to this loader and the given adapter.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.recommend.girl.request.BeautyListRequest;
import com.renrerel.devkit.recyclerview.DataCallback;
import com.renrerel.devkit.recyclerview.RefreshListener;

class BeautyListLoader implements RefreshListener {
    final RecommendedFragment recommendedFragment;

    BeautyListLoader(RecommendedFragment fragment) {
        this.recommendedFragment = fragment;
    }

    @Override
    public void onRefresh(DataCallback adapter) {
        // The endpoint depends on the account's isShenheApproved flag: beauty_lists_adsh when it
        // is set, beauty_listsV2 otherwise.
        String url = "";
        if(AccountManager.getInstance().isShenheApproved()){
            url = ApiUrls.apiUrl("beauty_lists_adsh");
        }else {
            url = ApiUrls.apiUrl("beauty_listsV2");
        }
        BeautyListRequest beautyListRequest = new BeautyListRequest(url, new BeautyListCallback2(this,adapter), 0);
        beautyListRequest.refresh();
    }

}
