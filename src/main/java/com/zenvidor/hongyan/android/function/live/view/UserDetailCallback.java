/*
 * Toggles the follow state of the live content view after the request succeeds. The response
 * string is not read.
 */
package com.zenvidor.hongyan.android.function.live.view;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class UserDetailCallback implements BaseRequest.ResponseListener<String> {
    final LiveContentView contentView;

    UserDetailCallback(LiveContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onSuccess(String s) {
        // If the cached bean says if_attend is 1, success means the follow was removed. The method
        // updates the button, shows a toast, stores 0, and returns early.
        if (contentView.liveMatchBean != null
                && contentView.liveMatchBean.getIf_attend() == 1) {
            LiveContentView.setAttentionState(contentView, false);
            contentView.attentionView.setText(R.string.str_add_attention);
            ToastUtils.showToastRes(R.string.msg_remove_attention);
            contentView.liveMatchBean.setIf_attend(0);
            return;
        }
        // Any other case, including a null liveMatchBean, counts as a new follow. The bean is set
        // to 1 only when it exists.
        LiveContentView.setAttentionState(contentView, true);
        contentView.attentionView.setText(R.string.str_add_attented);
        if (contentView.liveMatchBean != null) {
            contentView.liveMatchBean.setIf_attend(1);
        }
        ToastUtils.showToastRes(R.string.attention_success);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showMessageToast(error);
    }
}
