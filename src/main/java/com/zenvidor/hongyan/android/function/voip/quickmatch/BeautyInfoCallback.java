/*
 * Handles the reply to a request for a target's voice or video info during quick matching. It
 * stores the reply's wear gift info on the shared manager, then either opens the quick match call
 * screen and ends the match, or hands the uid, chat type, source and full reply to the manager's
 * requestCall. Errors only show a toast.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

import com.zenvidor.hongyan.android.function.plugin.bean.BeautyVoiceOrVideoInfoBean;
import com.zenvidor.hongyan.android.function.voip.SingleCallActivity;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class BeautyInfoCallback implements BaseRequest.ResponseListener<BeautyVoiceOrVideoInfoBean> {
    final int chatType;
    final QuickMatchManager manager;
    final int source;
    final String beautyUid;

    BeautyInfoCallback(QuickMatchManager quickMatchManager, int i, String str, int i2) {
        this.manager = quickMatchManager;
        this.chatType = i;
        this.beautyUid = str;
        this.source = i2;
    }

    @Override
    public void onSuccess(BeautyVoiceOrVideoInfoBean beautyVoiceOrVideoInfoBean) {
        // This is set before the branch so both paths see it, and VoipCallCallback later copies it
        // into the VoipBean.
        this.manager.wearInfo = beautyVoiceOrVideoInfoBean.getWear_gift_info();
        // Too little gold to place the call
        if (beautyVoiceOrVideoInfoBean.getUser_gold() < 40) {
            SingleCallActivity.startQuickMatchCall(this.manager.mContext, this.chatType, this.manager.currentMatch);
            this.manager.listener.onMatchEnd();
        } else {
            this.manager.requestCall(this.beautyUid, this.chatType, this.source, beautyVoiceOrVideoInfoBean);
        }
    }

    @Override
    public void onError2(RequestError requestError) {
        ToastUtils.showToast(requestError.getMessage());
    }
}
