/*
 * Receives the loaded profile. Success hides the loading bar, stores the bean on the activity and
 * fills the views from it. Both outcomes clear the static isEditPic flag, and failure shows the
 * server message.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.view.View;

import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class UserInfoCallback implements BaseRequest.ResponseListener<UserBean> {
    final EditinfoActivity activity;

    UserInfoCallback(EditinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBean jsonData) {
        activity.loadingBar.setVisibility(View.GONE);
        // userBean must be set before populateViews reads it; setting it also lets
        // EditinfoItemClickListener respond to row taps.
        activity.userBean = jsonData;
        activity.populateViews();
        EditinfoActivity.isEditPic = false;
    }

    @Override
    public void onError2(RequestError error) {
        EditinfoActivity.isEditPic = false;
        ToastUtils.showToast(error.getErrorMessage());
    }
}
