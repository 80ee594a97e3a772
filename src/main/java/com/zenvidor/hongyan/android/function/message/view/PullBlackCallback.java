/*
 * Handles the reply to the add-to-blacklist request started from MoreActionPopup. On success it
 * shows a success toast, posts a StateHolder event with count 12 and enabled false, dismisses the
 * confirm dialog and removes the private conversation with the blocked userId through RongIM. On
 * failure it shows a failure toast and dismisses the dialog, and the conversation is left in
 * place.
 */
package com.zenvidor.hongyan.android.function.message.view;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.detail.bean.StateHolder;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class PullBlackCallback implements BaseRequest.ResponseListener<Integer> {

    private final MoreActionPopup more;

    PullBlackCallback(MoreActionPopup more) {
        this.more = more;
    }

    @Override
    public void onSuccess(Integer t) {
        ToastUtils2.showToast(ResourceUtils.getString2(R.string.str_lahei_success));
        // The event is posted before the dialog closes, with the same fixed values on every
        // success.
        StateHolder dynamicSate = new StateHolder();
        dynamicSate.count = 12;
        dynamicSate.enabled = false;
        sfApplication.postEvent(dynamicSate);
        // blacklistDialog is set before the request starts, because addBlacklist is reached only
        // through its confirm button.
        more.blacklistDialog.dismiss();
        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, more.userId, null);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils2.showToast(ResourceUtils.getString2(R.string.str_lahei_fail));
        more.blacklistDialog.dismiss();
    }
}
