/*
 * Handles the balance reply after an incoming call is answered on PhoneReceiptActivity. Enough
 * balance opens the call screen; otherwise a failure dialog is shown.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class CallBalanceCallback implements BaseRequest.ResponseListener<Integer> {
    final PhoneReceiptActivity activity;
    final VoipBean bean;

    CallBalanceCallback(PhoneReceiptActivity activity, VoipBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onSuccess(Integer balance) {
        // The threshold is strict: a balance of 41 proceeds, while 40 shows the failure dialog.
        if (balance > 40) {
            SingleCallActivity.startIncomingCall(this.activity, this.bean);
            // Marks the user as joined before finishing, which BaseCallActivity.onChannelJoined
            // later reads to decide whether to post its join runnable.
            VoipManager.getInstance().setUserJoined(true);
            this.activity.finish();
        } else {
            this.activity.showCallFailDialog();
        }

    }

    /**
     * A request error is shown as a toast; the screen stays, so the user can answer again or
     * reject.
     */
    @Override
    public void onError2(RequestError error) {
        ToastUtils.showMessageToast(error);
    }
}
