/*
 * Receives BuyActivity's pay-way names, keyed by integer pay-way id, and hands them to the
 * activity.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.Map;

class PayChannelCallback implements BaseRequest.ResponseListener<Map<Integer, String>> {
    final BuyActivity activity;

    PayChannelCallback(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<Integer, String> payWayNames) {
        this.activity.loadingBar.setVisibility(View.GONE);
        // The map is stored on the activity before showPrice runs, and showPayways also receives
        // it directly.
        this.activity.payWayNames = payWayNames;
        this.activity.showPrice();
        this.activity.showPayways(payWayNames);
    }

    @Override
    public void onError2(RequestError error) {
        // On failure, the no-network layout replaces the loading bar and no toast is shown.
        this.activity.loadingBar.setVisibility(View.GONE);
        this.activity.noNetworkLayout.setVisibility(View.VISIBLE);
    }
}
