/*
 * Finishes a call invitation click after UserInfoCache loads. The loaded object is not read, and
 * the owning listener's provider starts the call with the listener's message. A failed load starts
 * nothing.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.app.Activity;

import com.zenvidor.hongyan.android.common.UserInfoCache;

import org.json.JSONObject;

class CallInvitationVipCallback implements UserInfoCache.LoadCallback{
    final CallInvitationClickListener owner;

    CallInvitationVipCallback(CallInvitationClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(JSONObject object) {
        owner.provider.startCall((Activity) owner.view.getContext(), owner.message);
    }

    @Override
    public void onError() {

    }
}
