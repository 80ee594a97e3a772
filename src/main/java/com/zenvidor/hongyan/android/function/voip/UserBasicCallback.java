package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.bean.UserBasicBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Shows the user's anonymous-sending flag; without user info the switch is hidden.
 */
class UserBasicCallback implements BaseRequest.ResponseListener<UserBasicBean> {
    final VoipSendGiftActivity activity;

    UserBasicCallback(VoipSendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBasicBean response) {
        // A null response keeps the previous user info and image.
        if (response != null) {
            activity.userBasic = response;
            // 0 shows the switch off. Any other value shows it on.
            activity.anonymousImage.setImageResource(response.getHide_give() == 0
                    ? R.drawable.anonymous_unchecked : R.drawable.anonymous_checked);
        }
    }

    @Override
    public void onError2(RequestError error) {
        // Hiding the switch keeps it from being toggled while userBasic is missing, because
        // HideGiveCallback writes to userBasic.
        activity.anonymousLayout.setVisibility(View.GONE);
    }
}
