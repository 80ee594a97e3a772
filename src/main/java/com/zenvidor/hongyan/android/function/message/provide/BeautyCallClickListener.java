/*
 * Click handler for a beauty call invitation's call-back label. It holds the provider, the item
 * view and the message. A click asks UserInfoCache to load user info through a
 * BeautyCallVipCallback, which reads these fields to start the call.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.common.UserInfoCache;

class BeautyCallClickListener extends ThrottledClickListener {
    final BeautyCallInvitationProvider provider;
    final View view;
    final BeautyCallInvitationMessage message;

    BeautyCallClickListener(BeautyCallInvitationProvider provider, View view, BeautyCallInvitationMessage message) {
        this.provider = provider;
        this.view = view;
        this.message = message;
    }

    @Override
    public void onThrottledClick(View view) {
        UserInfoCache.getInstance().load(new BeautyCallVipCallback(this));
    }
}
