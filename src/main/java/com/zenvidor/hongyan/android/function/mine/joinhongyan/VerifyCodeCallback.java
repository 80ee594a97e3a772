package com.zenvidor.hongyan.android.function.mine.joinhongyan;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * The verification code was sent; the code button counts down a minute before it can be used
 * again.
 */
class VerifyCodeCallback implements BaseRequest.ResponseListener<String> {
    final FillInformationFragment fragment;

    VerifyCodeCallback(FillInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String token) {
        if (fragment.isDetached() || fragment.getActivity() == null) {
            return;
        }
        fragment.codeEdit.requestFocus();
        // The old countdown is cancelled first so that two timers never update the button at once.
        if (fragment.countDownTimer != null) {
            fragment.countDownTimer.cancel();
        }
        // 60000 ms in 1000 ms ticks gives about 60 updates, one per second.
        fragment.countDownTimer = fragment.new CodeCountDownTimer(60000L, 1000L);
        fragment.countDownTimer.start();
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
    }
}
