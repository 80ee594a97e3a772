/*
 * Receives the VIP configuration for VipFragment. On success it hands the bean to onConfigLoaded
 * and then swaps the loading bar for the content. On failure it hides the bar and shows the error
 * as a toast, and the content stays hidden.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class ConfigLoadCallback implements BaseRequest.ResponseListener<VIPConfigKlBean> {
    final VipFragment fragment;

    ConfigLoadCallback(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(VIPConfigKlBean config) {
        // This runs first so that the selection and adapters are filled before the content becomes
        // visible.
        this.fragment.onConfigLoaded(config);

        this.fragment.contentLayout.setVisibility(View.VISIBLE);
        this.fragment.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onError2(RequestError error) {
        this.fragment.loadingBar.setVisibility(View.GONE);
        ToastUtils.showMessageToast(error);
    }
}
