/*
 * Delivers fetched user info. On success, the map goes into the shared conversation provider and
 * then to the adapter along with the loader's running flag; any exception is printed and dropped.
 * On error, the adapter only redraws with its existing data.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.Map;

class UserInfoLoadCallback implements BaseRequest.ResponseListener<Map<String, HongyanImUserInfo>> {
    final ConversationUserInfoLoader loader;

    UserInfoLoadCallback(ConversationUserInfoLoader conversationUserInfoLoader) {
        this.loader = conversationUserInfoLoader;
    }

    @Override // com.zenvidor.hongyan.android.utils.callback.BaseRequest.ResponseListener
    public void onSuccess(Map<String, HongyanImUserInfo> map) {
        try {
            // If putUserInfos throws, the adapter update is skipped as well.
            sfApplication.conversationProvider.putUserInfos(map);
            this.loader.adapter.updateUserInfos(map, this.loader.running);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.zenvidor.hongyan.android.utils.callback.BaseRequest.ResponseListener
    public void onError2(RequestError requestError) {
        this.loader.adapter.notifyDataSetChanged();
    }
}
