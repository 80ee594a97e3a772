/*
 * Stores a loaded charge configuration on the charge screen, calls buyHongyanbi, then posts
 * message 200, the code ChargeOptionsHandler reacts to by rebuilding the charge options; a failure
 * only shows the error text.
 */
package com.zenvidor.hongyan.android.function.detail;

import com.zenvidor.hongyan.android.function.mine.bean.PayChargeBeanV2;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class ChargeInfoCallback implements BaseRequest.ResponseListener<PayChargeBeanV2> {
    final ChargeActivity activity;

    ChargeInfoCallback(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PayChargeBeanV2 bean) {
        // Both fields must be set before message 200 goes out, because the handler returns early
        // on a null list and reads the discount tips from payChargeInfo.
        activity.payChargeInfo = bean;
        activity.payChargeList = bean.getPaycharge();
        activity.buyHongyanbi();
        activity.mHandler.sendEmptyMessage(200);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getMessage());
    }
}
