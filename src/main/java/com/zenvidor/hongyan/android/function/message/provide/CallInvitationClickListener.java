/*
 * Click handler for a call invitation item. It holds the provider, the item view and the message.
 * A click asks UserInfoCache to load user info through a CallInvitationVipCallback, which reads
 * these fields to start the call.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.common.UserInfoCache;

class CallInvitationClickListener extends ThrottledClickListener {
    final CallInvitationProvider provider;
    final View view;
    final CallInvitationMessage message;

    CallInvitationClickListener(CallInvitationProvider provider, View view, CallInvitationMessage message) {
        this.provider = provider;
        this.view = view;
        this.message = message;
    }

    @Override
    public void onThrottledClick(View view) {
        UserInfoCache.getInstance().load(new CallInvitationVipCallback(this));
    }
}
