/*
 * Receives the find-out reply for a FindFragment, turning each menu entry into a web tab and
 * showing the advert banner when adverts exist.
 */
package com.zenvidor.hongyan.android.function.find;

import android.os.Bundle;

import com.zenvidor.hongyan.android.function.common.TabInfo;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class FindOutResponseListener implements BaseRequest.ResponseListener<FindOutBean> {

    final FindFragment fragment;

    FindOutResponseListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError2(RequestError error) {

    }

    @Override
    public void onSuccess(FindOutBean response) {
        // Each entry is appended to tabs first, so its index is size minus one; with the host
        // already built it is added right away and all tabs are restyled.
        if (response != null && response.getMenu() != null) {
            for (int i = 0; i < response.getMenu().size(); i++) {
                Bundle bundle = new Bundle();
                // The url is stored under the url key, which WebViewTabLoader reads back when the
                // tab's fragment is looked up.
                bundle.putString("url", response.getMenu().get(i).getExt().getUrl());
                TabInfo info = new TabInfo(response
                        .getMenu().get(i).getTitle(), WebViewFragment.class, bundle);
                fragment.tabs.add(info);

                if(fragment.tabHost != null){
                    fragment.addTab(info, fragment.tabs.size() - 1, fragment.tabs.size());
                    fragment.styleTabs();
                }
            }
        }
        // An empty advert list shows no banner.
        if (response != null && response.getAdvert() != null && response.getAdvert().size() > 0) {
            fragment.showAdvert(response);
        }
    }

}
