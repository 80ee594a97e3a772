/*
 * Handles the server response to a call request. A call starts only while the signal API exists
 * and isOnline() returns 1. Before starting, target, chat type, invite id, beauty info, VIP flag
 * and purchase scene are copied from the request bean onto the returned bean. Otherwise the call
 * is ended through VoipCallHelper.endCall(false).
 */
package com.zenvidor.hongyan.android.voipcall;

import android.content.Context;

import com.zenvidor.hongyan.android.function.voip.SingleCallActivity;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

final class VoipCallCallback implements BaseRequest.ResponseListener<VoipBean> {
    final VoipBean bean;
    final Context context;

    VoipCallCallback(VoipBean bean, Context context) {
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void onSuccess(VoipBean voipBean) {
        // Any isOnline() value other than 1, or a missing signal API, counts as offline.
        if (VoipManager.getInstance().getSignalApi() != null && VoipManager.getInstance().getSignalApi().isOnline() == 1) {
            // Only the fields copied below are taken from the request bean; all other fields come
            // from the server response.
            voipBean.setTarget_uid(bean.getTarget_uid());
            voipBean.setChat_type(bean.getChat_type());
            voipBean.setInviteId(bean.getInviteId());
            voipBean.setBeautyWearInfoBean(bean.getBeautyWearInfoBean());
            voipBean.setBeautyVoiceOrVideoInfoBean(bean.getBeautyVoiceOrVideoInfoBean());
            voipBean.setNeedVip(bean.isNeedVip());
            voipBean.setBuyScene(bean.getBuyScene());
            SingleCallActivity.startOutgoingCall(context, voipBean);
        } else {
            VoipCallHelper.endCall(false);
        }
    }

    @Override
    public void onError2(RequestError error) {
        // A request error only shows a toast; unlike the offline branch, it does not call endCall.
        ToastUtils.showToast(error.getMessage());
    }
}
