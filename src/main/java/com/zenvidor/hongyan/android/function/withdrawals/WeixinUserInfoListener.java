/*
 * Fills the withdrawal screen's avatar and name views from the WeChat user-info response. When
 * that request fails, it uses the locally stored account's avatar and nickname instead. It writes
 * directly into the activity's avatarView and nameView fields, so those views must already be set
 * up before a response can arrive.
 */
package com.zenvidor.hongyan.android.function.withdrawals;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.bean.AccountInfo;
import com.zenvidor.hongyan.android.function.withdrawals.request.WeixinUserInfoRequest;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class WeixinUserInfoListener implements BaseRequest.ResponseListener<WeixinUserInfoRequest.WeixinUserInfoBean> {

    final WithdrawalsActivity activity;

    WeixinUserInfoListener(WithdrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WeixinUserInfoRequest.WeixinUserInfoBean data) {
        // The response can arrive after the screen has started closing, so updates are skipped
        // once the activity is finishing.
        if (activity.isFinishing()) return;
        ImageLoader.display(data.getHeadimgurl(), activity.avatarView);
        activity.nameView.setText(data.getNickname());
    }

    @Override
    public void onError2(RequestError error) {
        // The same finishing check applies on the error path before any view is touched.
        if (activity.isFinishing()) return;
        // Fall back to the local account's avatar and nickname
        AccountInfo accountInfo = AccountManager.getInstance().getAccountInfo();
        ImageLoader.display(accountInfo.getHeader(), activity.avatarView);
        activity.nameView.setText(accountInfo.getNickname());
    }
}
