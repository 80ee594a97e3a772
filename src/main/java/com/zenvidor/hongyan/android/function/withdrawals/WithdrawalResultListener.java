/*
 * Handles the result of a withdrawal submission. On success it posts a WithdrawSuccessEvent
 * through the application and finishes the activity. On failure it shows the server's error
 * message and asks the activity to recompute its submit state.
 */
package com.zenvidor.hongyan.android.function.withdrawals;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.withdrawals.event.WithdrawSuccessEvent;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class WithdrawalResultListener implements BaseRequest.ResponseListener<Void> {

    final WithdrawalsActivity activity;

    WithdrawalResultListener(WithdrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void data) {
        sfApplication.postEvent(new WithdrawSuccessEvent());
        activity.finish();
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
        activity.updateSubmitState();
    }
}
