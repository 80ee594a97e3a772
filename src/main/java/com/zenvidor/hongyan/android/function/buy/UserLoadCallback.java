/*
 * Receives the user record for VipFragment and keeps only its SVIP remaining data, which
 * BuyButtonClickListener requires before it starts a purchase. A failure shows a toast and leaves
 * svipRemain null, so the buy button stays inert.
 */
package com.zenvidor.hongyan.android.function.buy;

import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class UserLoadCallback implements BaseRequest.ResponseListener<UserBean> {
    final VipFragment fragment;

    UserLoadCallback(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserBean userBean) {
        this.fragment.svipRemain = userBean.getSvip_remain();
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showMessageToast(error);
    }
}
