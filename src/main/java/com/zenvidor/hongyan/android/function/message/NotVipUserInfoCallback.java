/*
 * Reveals the non-VIP notification activity once its target's user-info request ends. On success,
 * the entry for the activity's targetId, if present, is stored as hongyanUser and fills the
 * nickname and avatar. The content view is made visible on both success and error. A failed or
 * empty lookup therefore still shows the notification, only without those details.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.utils.ImageLoaderUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.Map;

class NotVipUserInfoCallback implements BaseRequest.ResponseListener<Map<String, HongyanImUserInfo>> {
    final NotVipNotificationActivity activity;

    NotVipUserInfoCallback(NotVipNotificationActivity notVipNotificationActivity) {
        this.activity = notVipNotificationActivity;
    }

    @Override
    public void onSuccess(Map<String, HongyanImUserInfo> stringImUserInfoMap) {
        if (stringImUserInfoMap != null) {
            HongyanImUserInfo imUserInfo = stringImUserInfoMap.get(this.activity.targetId);
            if (imUserInfo != null) {
                this.activity.hongyanUser = imUserInfo;
                this.activity.nicknameView.setText(imUserInfo.getNickname());
                ImageLoaderUtils.displayHeader(imUserInfo.getHeader(), this.activity.avatarView);
            }
        }
        this.activity.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError2(RequestError e) {
        this.activity.contentView.setVisibility(View.VISIBLE);
    }
}
