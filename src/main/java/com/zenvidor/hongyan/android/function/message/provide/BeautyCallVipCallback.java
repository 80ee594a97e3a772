/*
 * Completes a beauty call invitation click once UserInfoCache loads: it reads the vipfirst flag
 * and asks the owning listener's provider to start the call.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.app.Activity;

import com.zenvidor.hongyan.android.common.UserInfoCache;

import org.json.JSONObject;

class BeautyCallVipCallback implements UserInfoCache.LoadCallback{
    final BeautyCallClickListener owner;

    BeautyCallVipCallback(BeautyCallClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(JSONObject object) {
        // optInt returns 0 for a missing or non-numeric key, so only a value of 1 sets needVip.
        boolean needVip = object.optInt("vipfirst") == 1;
        // The item view's context must be an Activity, or this cast throws.
        owner.provider.startVoipCall((Activity) owner.view.getContext(), owner.message, needVip);
    }

    @Override
    public void onError() {

    }
}
