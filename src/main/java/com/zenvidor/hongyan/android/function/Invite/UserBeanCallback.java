/*
 * Receives the user info result for the invite screen. Success stores the user and hides the
 * loading frame that loadPage made visible. Failure shows the error message.
 */
package com.zenvidor.hongyan.android.function.Invite;

import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class UserBeanCallback implements BaseRequest.ResponseListener<UserBean> {
    final InviteDetailActivity activity;

    UserBeanCallback(InviteDetailActivity inviteDetailActivity) {
        this.activity = inviteDetailActivity;
    }

    @Override
    public void onSuccess(UserBean object) {
        activity.userInfo = object;
        activity.loadingFrame.hide();
    }

    @Override
    public void onError2(RequestError error) {
        // Shows no toast once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        ToastUtils.showToast(error.getErrorMessage());
    }
}
