/*
 * Reacts to a finished follow/unfollow request by flipping the follow button's state and text,
 * telling the activity about the change and showing a toast. It uses the attention flag on the
 * loaded girl bean to decide which way the request went.
 */
package com.zenvidor.hongyan.android.function.detail;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class AttentionCallback implements BaseRequest.ResponseListener<String> {
    final GirlDetailActivity activity;

    AttentionCallback(GirlDetailActivity detail) {
        this.activity = detail;
    }

    @Override
    public void onSuccess(String data) {
        // An attention value of 1 means the girl was followed before this request, so success
        // means the follow was removed. Any other value, or no loaded detail at all, is treated as
        // a new follow.
        if (activity.girlDetail != null && activity.girlDetail.getmGirlBean() != null
                && activity.girlDetail.getmGirlBean().getAttention() == 1) {
            activity.postAttentionChanged(false);
            activity.followButton.setSelected(false);
            activity.followButton.setText(R.string.str_add_attention);
            ToastUtils.showToastRes(R.string.msg_remove_attention);
        } else {
            activity.postAttentionChanged(true);
            activity.followButton.setSelected(true);
            activity.followButton.setText(R.string.str_add_attented);
            ToastUtils.showToastRes(R.string.attention_success);
        }
    }

    @Override
    public void onError2(RequestError error) {
        // A failure leaves the button and the attention state as they were and only shows the
        // error.
        ToastUtils.showMessageToast(error);
    }
}
