/*
 * Completes a quick match call request. On success it fills the returned VoipBean with the target
 * uid, chat type, the manager's wear info, the remaining match count, buy scene 203 and the info
 * bean. It then opens the outgoing call screen and ends the match, either at once or, if
 * signalling is not ready, through LaunchCallRunnable on the manager's handler. Errors only show a
 * toast.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

import com.zenvidor.hongyan.android.function.plugin.bean.BeautyVoiceOrVideoInfoBean;
import com.zenvidor.hongyan.android.function.voip.SingleCallActivity;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.voipcall.VoipCallHelper;

class VoipCallCallback implements BaseRequest.ResponseListener<VoipBean> {
    final BeautyVoiceOrVideoInfoBean infoBean;
    final int chatType;
    final QuickMatchManager manager;
    final String targetUid;

    VoipCallCallback(QuickMatchManager quickMatchManager, String str, int i, BeautyVoiceOrVideoInfoBean beautyVoiceOrVideoInfoBean) {
        this.manager = quickMatchManager;
        this.targetUid = str;
        this.chatType = i;
        this.infoBean = beautyVoiceOrVideoInfoBean;
    }

    @Override
    public void onSuccess(VoipBean voipBean) {
        voipBean.setTarget_uid(this.targetUid);
        voipBean.setChat_type(this.chatType);
        voipBean.setBeautyWearInfoBean(this.manager.wearInfo);
        // The count is read from the manager's currentMatch, so that match must already be set
        // when this reply arrives.
        voipBean.setQuick_match_remain_count(this.manager.currentMatch.getRemain_count());
        voipBean.setBuyScene(203);
        voipBean.setBeautyVoiceOrVideoInfoBean(this.infoBean);
        // Online means isOnline() returns exactly 1; a null API or any other value takes the
        // delayed path below.
        if (VoipManager.getInstance().getSignalApi() != null
                && VoipManager.getInstance().getSignalApi().isOnline() == 1) {
            SingleCallActivity.startQuickMatchOutgoing(this.manager.mContext, voipBean);
            this.manager.listener.onMatchEnd();
        } else {
            // Not online yet: refresh the state, then start the call after a short delay
            if (VoipManager.getInstance().getSignalApi() == null) {
                VoipManager.getInstance().login();
            } else {
                VoipCallHelper.endCall(false);
            }
            this.manager.handler.postDelayed(new LaunchCallRunnable(this, voipBean), 3000L);
        }
    }

    @Override
    public void onError2(RequestError requestError) {
        ToastUtils.showToast(requestError.getMessage());
    }
}
