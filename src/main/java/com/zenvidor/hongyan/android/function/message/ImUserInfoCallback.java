/*
 * Fills the online notification window with its target's nickname and avatar once the user-info
 * request returns. The response maps user IDs to user info. The found entry is stored as the
 * window's userInfo before the nickname and avatar views are set. An error leaves the window
 * unchanged.
 */
package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.utils.ImageLoaderUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.Map;

class ImUserInfoCallback implements BaseRequest.ResponseListener<Map<String, HongyanImUserInfo>> {
    final OnlineNotificationWindow window;

    ImUserInfoCallback(OnlineNotificationWindow notificationWindow) {
        this.window = notificationWindow;
    }

    @Override
    public void onSuccess(Map<String, HongyanImUserInfo> stringImUserInfoMap) {
        if (stringImUserInfoMap != null) {
            // Only the entry for the window's targetId is used. If that entry is missing, the
            // nickname and avatar stay as they were.
            HongyanImUserInfo imUserInfo = stringImUserInfoMap.get(this.window.targetId);
            if (imUserInfo != null) {
                this.window.userInfo = imUserInfo;
                this.window.nicknameView.setText(this.window.userInfo.getNickname());
                ImageLoaderUtils.displayHeader(imUserInfo.getHeader(), this.window.avatarView);
            }
        }
    }

    @Override
    public void onError2(RequestError e) {
    }
}
