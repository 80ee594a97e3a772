/*
 * Supplies user info to the RongIM kit by starting an ImUserInfoMapRequest for the requested id.
 * It never answers directly: it returns null, so any data arrives only through the request's
 * callback.
 */
package com.zenvidor.hongyan.android.activity;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.function.message.request.ImUserInfoMapRequest;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

class UserInfoFetcher implements RongIM.UserInfoProvider {
    final IActivity activity;
     UserInfoFetcher(IActivity activity) {
        this.activity = activity;
    }

    @Override
    public UserInfo getUserInfo(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            List<String> mIdList = new ArrayList<>();
            mIdList.add(uid);
            new ImUserInfoMapRequest(mIdList, new UserInfoRefreshCallback2(this)).get2();
        }
        return null;
    }
}
