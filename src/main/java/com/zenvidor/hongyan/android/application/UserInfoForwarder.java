/*
 * Supplies Rong IM with user info by asking RongListeners.userInfoProvider for the given id,
 * returning null while no provider is set.
 */
package com.zenvidor.hongyan.android.application;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

final class UserInfoForwarder implements RongIM.UserInfoProvider {
    UserInfoForwarder() {
    }

    @Override
    public UserInfo getUserInfo(String str) {
        if (RongListeners.userInfoProvider != null) {
            return RongListeners.userInfoProvider.getUserInfo(str);
        }
        return null;
    }
}
