/*
 * Handles the remote user's voice or video info before a call. The response and the purchase scene
 * are stored on the VoipBean first, so the later checks and the call all read them. The call then
 * starts only if the remote user accepts it and no beauty tip was shown. If the tip was shown, the
 * call is left for CallClickListener to continue.
 */
package com.zenvidor.hongyan.android.voipcall;

import android.content.Context;

import com.zenvidor.hongyan.android.function.plugin.bean.BeautyVoiceOrVideoInfoBean;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

final class BeautyInfoCallback implements BaseRequest.ResponseListener<BeautyVoiceOrVideoInfoBean> {
    final VoipBean bean;
    final int scene;
    final Context context;

    BeautyInfoCallback(VoipBean bean, int scene, Context context) {
        this.bean = bean;
        this.scene = scene;
        this.context = context;
    }

    @Override
    public void onSuccess(BeautyVoiceOrVideoInfoBean response) {
        bean.setBeautyWearInfoBean(response.getWear_gift_info());
        bean.setBeautyVoiceOrVideoInfoBean(response);
        bean.setBuyScene(scene);
        // false means the remote user does not take this call, so nothing further happens.
        if (!VoipCallHelper.checkRemoteAccepts(context, response, bean, scene)) {
            return;
        }
        // true means a tip is on screen, so the call is not started here.
        if (VoipCallHelper.showBeautyTipIfNeeded(context, bean)) {
            return;
        }

        VoipCallHelper.checkPermissionsThenCall(context, bean);
    }

    @Override
    public void onError2(RequestError error) {
        // On failure only a toast is shown, and the bean keeps whatever it held before.
        ToastUtils.showToast(error.getMessage());
    }
}
