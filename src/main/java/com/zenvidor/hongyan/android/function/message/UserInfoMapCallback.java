package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.Map;

/**
 * Takes the server's user-info map and picks the entry for the activity's chat target. The entry
 * is stored on the activity and passed to the fragment's user-info view and message adapter. A
 * missing key yields null, which is passed on unchanged.
 */
class UserInfoMapCallback implements BaseRequest.ResponseListener<Map<String, HongyanImUserInfo>> {
    final ImConversationActivity activity;

    UserInfoMapCallback(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<String, HongyanImUserInfo> map) {
        activity.userInfo = map.get(activity.chatTargetId);
        activity.conversationFragment.userInfoView.setUserInfo(activity.userInfo);
        activity.conversationFragment.getMessageAdapter().setOtherUserInfo(activity.userInfo);
    }

    /**
     * Errors leave the activity's stored user info unchanged.
     */
    @Override
    public void onError2(RequestError requestError) {
    }
}
