/*
 * Shows the loaded user on the profile screen, or the server's error message, in each case only
 * while the fragment is still attached, so a late reply does not touch a detached fragment's
 * views.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest.ResponseListener;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class MineUserLoadCallback implements ResponseListener<UserBean> {
    final MineFragment fragment;

    MineUserLoadCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserBean user) {
        if(!this.fragment.isDetached()) {
            // The info is filled in before the loading frame is hidden and the scroll view shown,
            // so the content appears complete.
            this.fragment.showUserInfo(user);
            this.fragment.loadingFrame.hide();
            // The error path leaves the loading frame as it is.
            this.fragment.scrollView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onError2(RequestError error) {
        if(!this.fragment.isDetached()) {
            ToastUtils.showToast(error.getErrorMessage());
        }

    }
}
