/*
 * Applies a target's voice and video info to the conversation screen. It stores the bean on the
 * activity, then sets the visibility of the look-at-her button, the two price tip texts and the
 * playing button. A null bean or an error changes nothing.
 */
package com.zenvidor.hongyan.android.function.message;

import android.text.TextUtils;
import android.view.View;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.plugin.bean.BeautyVoiceOrVideoInfoBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class ImVoiceVideoInfoCallback implements BaseRequest.ResponseListener<BeautyVoiceOrVideoInfoBean> {
    final ImConversationActivity activity;

    ImVoiceVideoInfoCallback(ImConversationActivity imConversationActivity) {
        this.activity = imConversationActivity;
    }

    @Override
    public void onSuccess(BeautyVoiceOrVideoInfoBean bean) {
        if (bean != null) {
            this.activity.beautyInfo = bean;
            // The button is shown only when isShenheApproved() is false and voice_status or
            // video_status is 1. For example, voice 1 and video 0 shows it, while voice 0 and
            // video 2 hides it.
            if (AccountManager.getInstance().isShenheApproved() || (this.activity.beautyInfo.getVoice_status() != 1 && this.activity.beautyInfo.getVideo_status() != 1)) {
                this.activity.lookAtHerButton.setVisibility(View.GONE);
            } else {
                this.activity.lookAtHerButton.setVisibility(View.VISIBLE);
            }
            // Each tip view may be null and is then skipped. An empty tip hides its view, and a
            // non-empty tip sets the text without changing the view's visibility.
            if (this.activity.priceDetailDesc == null || TextUtils.isEmpty(this.activity.beautyInfo.getMsg_tips())) {
                if (this.activity.priceDetailDesc != null) {
                    this.activity.priceDetailDesc.setVisibility(View.GONE);
                }
            } else {
                this.activity.priceDetailDesc.setText(this.activity.beautyInfo.getMsg_tips());
            }
            if (this.activity.vipPriceTips == null || TextUtils.isEmpty(this.activity.beautyInfo.getVip_msg_tips())) {
                if (this.activity.vipPriceTips != null) {
                    this.activity.vipPriceTips.setVisibility(View.GONE);
                }
            } else {
                this.activity.vipPriceTips.setText(this.activity.beautyInfo.getVip_msg_tips());
            }
            // An in_room value of 0 or less, or isShenheApproved() being true, hides the playing
            // button. Otherwise the button is shown and its animation is started.
            if (this.activity.beautyInfo.getIn_room() <= 0 || AccountManager.getInstance().isShenheApproved()) {
                this.activity.playingButton.setVisibility(View.GONE);
                return;
            }
            this.activity.playingButton.setVisibility(View.VISIBLE);
            this.activity.playingButton.setAnimating(true);
        }
    }

    @Override
    public void onError2(RequestError e) {
    }
}
