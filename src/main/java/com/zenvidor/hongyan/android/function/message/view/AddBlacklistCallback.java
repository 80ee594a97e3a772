/*
 * Handles the server reply to a blacklist-add request sent by MorePopupWindow.addToBlacklist,
 * reading and driving that popup's package-private fields. Success toasts, posts a StateHolder
 * event, closes the confirm dialog, removes the private conversation, may finish the host activity
 * and then notifies both optional listeners; failure only toasts and closes the dialog.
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

class AddBlacklistCallback implements BaseRequest.ResponseListener<Integer> {

    final MorePopupWindow popup;
    final String targetUserId;

    AddBlacklistCallback(MorePopupWindow popup, String targetUserId) {

        this.popup = popup;
        this.targetUserId = targetUserId;
    }

    @Override
    public void onSuccess(Integer resultCode) {
        ToastUtils2.showToast(ResourceUtils.getString2(R.string.str_lahei_success));


        StateHolder stateHolder = new StateHolder();
        stateHolder.count = 12;
        stateHolder.enabled = false;
        sfApplication.postEvent(stateHolder);

        // 关闭对话框
        popup.blacklistDialog.dismiss();
        // The conversation is removed by popup.userId, which equals targetUserId on the
        // addToBlacklist path.
        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, popup.userId, null);
        // The listeners below still run after finish(), which only schedules the activity's
        // teardown.
        if (popup.finishOnSuccess) {
            popup.activity.finish();
        }

        if(popup.blacklistListener != null){
            popup.blacklistListener.onAdded();
        }

        if (popup.userBlockedCallback != null) {

            popup.userBlockedCallback.onUserBlocked(targetUserId);
        }
    }

    @Override
    public void onError2(RequestError errorEvent) {

        ToastUtils2.showToast(ResourceUtils.getString2(R.string.str_lahei_fail));
        // blacklistDialog already exists here, because the request is started from the confirm
        // dialog's button.
        popup.blacklistDialog.dismiss();
    }
}
