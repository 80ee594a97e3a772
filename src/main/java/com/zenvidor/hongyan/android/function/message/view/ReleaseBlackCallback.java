/*
 * Reports the outcome of the blacklist-release request from MoreActionPopup with a success or
 * failure toast. Unlike PullBlackCallback, it neither dismisses a dialog nor removes the
 * conversation, because release is sent without a confirmation dialog.
 */
package com.zenvidor.hongyan.android.function.message.view;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class ReleaseBlackCallback implements BaseRequest.ResponseListener<Integer> {

    private final MoreActionPopup more;

    ReleaseBlackCallback(MoreActionPopup more) {
        this.more = more;
    }

    @Override
    public void onSuccess(Integer t) {
        ToastUtils2.showToast(ResourceUtils.getString2(R.string.str_release_success));
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils2.showToast(ResourceUtils.getString2(R.string.str_release_fail));
    }
}
