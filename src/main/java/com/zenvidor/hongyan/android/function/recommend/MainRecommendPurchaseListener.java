/*
 * Opens PurchaseActivity from MainRecommendFragment's activity when the bound view is clicked,
 * passing the fixed arguments 0 and 33.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;

class MainRecommendPurchaseListener implements View.OnClickListener {

    final MainRecommendFragment mainFragment;

    MainRecommendPurchaseListener(MainRecommendFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PurchaseActivity.start(mainFragment.getActivity(), 0, 33);
    }

}
