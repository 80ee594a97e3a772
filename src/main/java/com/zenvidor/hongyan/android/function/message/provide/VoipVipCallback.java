/*
 * Starts a VoIP call from a prepared VoipBean once UserInfoCache loads. The vipfirst flag is
 * written into the bean, and the bean is then passed with the stored activity to VoipCallHelper
 * under scene 32. A failed load starts nothing.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.app.Activity;

import com.zenvidor.hongyan.android.common.UserInfoCache;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.voipcall.VoipCallHelper;

import org.json.JSONObject;

class VoipVipCallback implements UserInfoCache.LoadCallback{
    final CallInvitationProvider provider;
    final VoipBean bean;
    final Activity activity;

    VoipVipCallback(CallInvitationProvider provider, VoipBean bean, Activity activity) {
        this.provider = provider;
        this.bean = bean;
        this.activity = activity;
    }

    @Override
    public void onLoaded(JSONObject object) {
        // A missing or non-numeric vipfirst reads as 0, which gives false.
        boolean needVip = object.optInt("vipfirst") == 1;
        bean.setNeedVip(needVip);
        VoipCallHelper.startCallWithScene(activity, bean, 32);
    }

    @Override
    public void onError() {

    }
}
