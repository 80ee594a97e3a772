/*
 * Response listener that only flips the activity's shared notBlacklisted flag, clearing it on
 * success and setting it on error; MoreMenuClickListener later passes that flag to
 * MorePopupWindow.
 */
package com.zenvidor.hongyan.android.function.otheruser;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class FollowCallback implements BaseRequest.ResponseListener<Integer> {
    final OtherUserActivity activity;

    FollowCallback(OtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer result) {
        this.activity.notBlacklisted = false;
    }

    @Override
    public void onError2(RequestError error) {
        this.activity.notBlacklisted = true;
    }
}
