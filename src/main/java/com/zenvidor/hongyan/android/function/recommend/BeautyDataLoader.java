/*
 * Starts a list refresh on request: it picks one of two list API paths from the account's approval
 * flag, then runs a BeautyListRequest whose response goes to a BeautyListCallback3. That callback
 * carries both the caller's DataCallback and this loader.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.recommend.girl.request.BeautyListRequest;
import com.renrerel.devkit.recyclerview.DataCallback;
import com.renrerel.devkit.recyclerview.RefreshListener;

/**
 * Noobs data loader.
 */
class BeautyDataLoader implements RefreshListener {
    /**
     * Outer class reference.
     */
    final com.zenvidor.hongyan.android.function.recommend.NoobsFragment fragment;

    BeautyDataLoader(com.zenvidor.hongyan.android.function.recommend.NoobsFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onRefresh(DataCallback callback) {
        /** Get url. */
        String url;
        // When the flag is set the request goes to beauty_lists_adsh, otherwise to beauty_listsV2.
        // Nothing else about the request changes.
        if (AccountManager.getInstance().isShenheApproved()) {
            url = ApiUrls.apiUrl("beauty_lists_adsh");
        } else {
            url = ApiUrls.apiUrl("beauty_listsV2");
        }

        /** Create request. */
        new BeautyListRequest(url,
                new BeautyListCallback3(this, callback), 1).execute();
    }
}
