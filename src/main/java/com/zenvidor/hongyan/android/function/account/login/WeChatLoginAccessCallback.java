/*
 * Continues a WeChat login after WeChat authorization returns. The WeChat openid is sent in a
 * ThirdPartyBindRequest to the loginwithnum endpoint, and WeChatLoginJsonCallback handles the
 * response while keeping the WeChat result for registration. If authorization fails, the loading
 * layout is hidden and the message is shown as a toast.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.view.View;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.auth.platform.AuthPlatform;
import com.zenvidor.hongyan.android.function.account.request.ThirdPartyBindRequest;
import com.zenvidor.hongyan.android.thirdparty.wechat.WxAccessResult;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class WeChatLoginAccessCallback implements AuthPlatform.AuthCallback<WxAccessResult> {

    final UserLoginActivity activity;

    WeChatLoginAccessCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WxAccessResult data) {
        ThirdPartyBindRequest request = new ThirdPartyBindRequest(ApiUrls.apiUrl("loginwithnum"), null, null,
                new WeChatLoginJsonCallback(this, data));
        // The openid is the only account identifier this code sets on the request, and it must be
        // set before execute.
        request.setWxOpenId(data.getOpenid());
        request.execute();
    }

    @Override
    public void onFailure(String message) {
        activity.loadingLayout.setVisibility(View.GONE);
        ToastUtils.showToast(message);
    }
}
