/*
 * Applies the results of RecommendUserFragment's data request to that fragment's views. On success
 * it stores the bean, fills the adapter, sets the load state, shows or hides the list, and sets
 * the header child count. On error it hides the spinner, sets state 2 when i2 is 1, and may clear
 * refreshing.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.view.View;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.TabUserBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class RecommendUserDataCallback implements BaseRequest.ResultListener<TabUserBean> {
    final RecommendUserFragment fragment;

    RecommendUserDataCallback(RecommendUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess2(TabUserBean tabUserBean, int i2) {
        // Stamped on every successful load, even when the adapter is null.
        this.fragment.lastPauseTime = System.currentTimeMillis();
        // Nothing is applied to the views when the adapter is null.
        if (this.fragment.adapter != null) {
            boolean z = this.fragment.loadingBar.getVisibility() == View.VISIBLE;
            this.fragment.loadingBar.setVisibility(View.INVISIBLE);
            this.fragment.refreshLayout.setVisibility(View.VISIBLE);
            // State 0 requires fewer than 1000 items and createErrorListener() returning true;
            // otherwise the state is 3. Example: 1000 items always gives 3.
            if (tabUserBean.getItemCount() < 1000 && this.fragment.dataLoader.createErrorListener()) {
                this.fragment.adapter.setLoadState(0);
            } else {
                this.fragment.adapter.setLoadState(3);
            }
            this.fragment.tabBean = tabUserBean;
            this.fragment.adapter.setData(tabUserBean);
            // setRefreshing runs only when the spinner was already hidden before this result and
            // i2 is 0.
            if (!z && i2 == 0) {
                this.fragment.setRefreshing(true);
            }
            // Hidden when empty (GONE), otherwise VISIBLE.
            this.fragment.recyclerView.setVisibility(tabUserBean.getItemCount() == 0 ? View.GONE : View.VISIBLE);
            boolean z2 = true;
            if (tabUserBean.isHasBanner()) {
                z2 = false;
            }
            // Two header children without a banner, one with it.
            this.fragment.recyclerHeader.setNumberOfChildren(z2 ? 2 : 1);
        }
    }

    @Override
    public void onError(RequestError requestError, int i2) {
        if (this.fragment.adapter != null) {
            boolean z = this.fragment.loadingBar.getVisibility() == View.VISIBLE;
            this.fragment.loadingBar.setVisibility(View.INVISIBLE);
            if (i2 == 1) {
                this.fragment.adapter.setLoadState(2);
            }
            if (!z && i2 == 0) {
                this.fragment.setRefreshing(false);
            }
        }
    }
}
