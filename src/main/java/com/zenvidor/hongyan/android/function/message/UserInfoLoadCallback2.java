/*
 * Handles the user-info map response for the locked-screen message screen. It looks up the entry
 * for the activity's targetUserId and, if present, stores it on the activity, shows its nickname
 * and loads its header image. A null map, a missing entry or a request error leaves the activity's
 * fields and views untouched.
 */
package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

import java.util.Map;

class UserInfoLoadCallback2 implements BaseRequest.ResponseListener<Map<String, HongyanImUserInfo>> {

    final LockedMsgNotificationActivity activity;

    UserInfoLoadCallback2(LockedMsgNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<String, HongyanImUserInfo> obj) {
        if (obj != null) {
            // Only the target user's entry is read; any other ids in the map are ignored.
            HongyanImUserInfo userInfo = obj.get(activity.targetUserId);
            if (userInfo != null) {
                activity.imUserInfo = userInfo;
                // The displayed name and image come from the stored imUserInfo, so the field and
                // the views always match.
                activity.usernameText.setText(activity.imUserInfo.getNickname());
                ImageLoaderHelper.getInstance()
                        .displayImageWithOptions(activity.imUserInfo.getHeader(), activity.headerImage, ImageLoader.getHeaderOptions());
            }
        }

    }

    @Override
    public void onError2(RequestError error) {

    }
}
