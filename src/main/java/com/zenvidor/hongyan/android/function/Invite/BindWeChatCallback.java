/*
 * Handles the reply to the bind/apply check for WithdrawFragment, reading and writing the
 * fragment's waitDialog, hasPending and pendingAmount fields. On success it either opens the
 * withdraw dialog for pendingAmount or shows the returned message and code in the copy dialog. On
 * error it clears hasPending and shows a toast.
 */
package com.zenvidor.hongyan.android.function.Invite;

import com.zenvidor.hongyan.android.function.Invite.bean.BindWeChatBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class BindWeChatCallback implements BaseRequest.ResponseListener<BindWeChatBean>{
    final WithdrawFragment fragment;

    BindWeChatCallback(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BindWeChatBean bindWeChatBean) {
        // Results that arrive after the fragment has detached or after the wait dialog was closed
        // are ignored, so no dialog is opened over a screen that has gone.
        if(fragment.isDetached() || !fragment.waitDialog.isShowing()) {
            return;
        }
        fragment.waitDialog.dismiss();
        // is_apply set means a pending application exists, so hasPending is set before the
        // withdraw dialog opens.
        if(bindWeChatBean.isIs_apply()) {
            fragment.hasPending = true;
            fragment.showWithdrawDialog(fragment.pendingAmount);
        } else {
            fragment.hasPending = false;
            fragment.copyDialog.showCode(bindWeChatBean.getMsg(), bindWeChatBean.getCode());
        }
    }

    @Override
    public void onError2(RequestError error) {
        // Cleared before the early return, so hasPending is reset even when the error is otherwise
        // ignored.
        fragment.hasPending = false;
        if(fragment.isDetached() || !fragment.waitDialog.isShowing()) {
            return;
        }
        fragment.waitDialog.dismiss();
        ToastUtils.showToast(error.getErrorMsg());
    }
}
