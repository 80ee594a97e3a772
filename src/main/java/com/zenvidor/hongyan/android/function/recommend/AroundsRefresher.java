/*
 * Pull-to-refresh hook that fetches the beauty list only for VIP accounts. It picks one of two
 * endpoints by the account's approval flag, and any non-VIP refresh ends at once with no data.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.recommend.girl.request.BeautyListRequest;
import com.renrerel.devkit.recyclerview.DataCallback;
import com.renrerel.devkit.recyclerview.RefreshListener;

class AroundsRefresher implements RefreshListener {
    final AroundsFragment fragment;

    AroundsRefresher(AroundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(DataCallback callback) {
        if(AccountManager.getInstance().getAccountInfo().isVip()) {
            String url;
            // This is the same approval check that BeautyListManager's constructor uses to choose
            // its URL, so both screens hit the same endpoint.
            if(AccountManager.getInstance().isShenheApproved()) {
                url = ApiUrls.apiUrl("beauty_lists_adsh");
            } else {
                url = ApiUrls.apiUrl("beauty_listsV2");
            }

            (new BeautyListRequest(url, new BeautyListCallback(this, callback), 2)).refresh();
        } else {
            // Completing without data lets the list's refresh state end instead of waiting for a
            // reply that will never come.
            callback.onComplete();
        }

    }
}
