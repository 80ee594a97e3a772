/*
 * Loads the current user's basic profile for SendGiftActivity and sets the anonymous icon from its
 * hide_give value.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.bean.UserBasicBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class UserInfoCallback implements BaseRequest.ResponseListener<UserBasicBean> {

    final SendGiftActivity activity;

    UserInfoCallback(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBasicBean response) {
        // A null response leaves the cached user and the icon unchanged.
        if (response != null) {
            activity.userBasic = response;
            // hide_give 0 shows the unchecked icon and any other value shows the checked one, the
            // same mapping AnonymousToggleCallback uses.
            if (activity.userBasic.getHide_give() == 0) {
                activity.anonymousImg.setImageResource(R.drawable.anonymous_unchecked);
            } else {
                activity.anonymousImg.setImageResource(R.drawable.anonymous_checked);
            }
        }
    }

    @Override
    public void onError2(RequestError error) {
        // Without the profile, the whole anonymous option is hidden.
        activity.anonymousLayout.setVisibility(View.GONE);
    }

}
