/*
 * Applies the server's reply to a charging request to the shared ChargingManager and reports
 * problems to its errorListener. Flag 0 means insufficient balance and flag 1 means a failed or
 * unmatched request.
 */
package com.zenvidor.hongyan.android.function.voip.call;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.voip.bean.ChargingCallBackBean;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class ChargingCallback implements BaseRequest.ResponseListener<ChargingCallBackBean> {
    final ChargingManager manager;
    /**
     * The reqId the request was sent with; a reply must echo it in t to be accepted.
     */
    final long requestTime;

    ChargingCallback(ChargingManager manager, long requestTime) {
        this.manager = manager;
        this.requestTime = requestTime;
    }

    @Override
    public void onSuccess(ChargingCallBackBean response) {
        AppLogger.debug("hhq", "charging success time" + manager.chargeTime);
        long chargeTime = requestTime;
        // A null reply, or one whose t differs (for example reqId 42 but t 41), is treated as a
        // request failure and leaves insufficientFlag and gold unchanged.
        if (response != null && chargeTime == response.getT()) {
            manager.insufficientFlag = response.getInsufficient();
            manager.gold = response.getGold();
            // When the balance is sufficient, any tip text is shown as a toast. When
            // insufficientFlag is 1, the same text goes to the listener instead.
            if (!TextUtils.isEmpty(response.getInsufficient_tips()) && manager.insufficientFlag != 1) {
                ToastUtils.showToast(response.getInsufficient_tips());
            }
            if (manager.insufficientFlag == 1) {
                if (manager.errorListener != null) {
                    manager.errorListener.onChargingResult(0, response.getInsufficient_tips());
                }
            }
        } else if (manager.errorListener != null) {
            manager.errorListener.onChargingResult(1, sfApplication.getAppContext().getString(R.string.str_request_exception));
        }
    }

    @Override
    public void onError2(RequestError error) {
        if (manager.errorListener != null) {
            manager.errorListener.onChargingResult(1, error.getErrorMessage());
        }

    }
}
