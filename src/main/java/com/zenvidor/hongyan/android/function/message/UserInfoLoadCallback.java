/*
 * Fills the notification banner's name and avatar once the sender's info arrives from
 * ImUserInfoMapRequest; errors are ignored and the banner stays as it was.
 */
package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.Map;

class UserInfoLoadCallback implements BaseRequest.ResponseListener<Map<String, HongyanImUserInfo>> {

    final FakeCallNotificationView fb;

    UserInfoLoadCallback(FakeCallNotificationView fb){
        this.fb=fb;
    }
    @Override
    public void onError2(RequestError error) {

    }

    @Override
    public void onSuccess(Map<String, HongyanImUserInfo> response) {
        if (response != null) {
            // Looks up the senderId current at arrival, so if a newer banner changed it meanwhile,
            // an answer for the old sender is not applied.
            HongyanImUserInfo userInfo = response.get(fb.senderId);
            if (userInfo != null) {
                // Stored on the view as well, so a later tap passes it to PushNotifier.
                fb.userInfo = userInfo;
                fb.nameText.setText(fb.userInfo.getNickname());
                ImageLoader.displayImage(fb.userInfo.getHeader(), fb.headerView);
            }
        }
    }
}
