package com.zenvidor.hongyan.android.activity;

import android.net.Uri;

import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

class UserInfoRefreshCallback2 implements BaseRequest.ResponseListener<Map<String, HongyanImUserInfo>> {
    final UserInfoFetcher owner;

    UserInfoRefreshCallback2(UserInfoFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, HongyanImUserInfo> stringHongyanImUserInfoMap) {
        if (stringHongyanImUserInfoMap == null) {
            return;
        }
        Uri uri = null;
        for (Map.Entry<String, HongyanImUserInfo> item : stringHongyanImUserInfoMap.entrySet()) {
            HongyanImUserInfo tmp = item.getValue();
            if (tmp == null) {
                continue;
            }
            if (tmp.getHeader() == null) {
                uri = null;
            } else {
                uri = Uri.parse(tmp.getHeader());
            }
            UserInfo cacheData = new UserInfo(tmp.getUserId(), tmp.getNickname(), uri);

            RongIM.getInstance().refreshUserInfoCache(cacheData);
        }
    }

    @Override
    public void onError2(RequestError error) {
        // 刷新用户信息失败时不处理
    }
}
