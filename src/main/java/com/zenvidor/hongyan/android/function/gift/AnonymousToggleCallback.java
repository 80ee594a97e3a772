/*
 * Handles the server reply after SendGiftActivity asks to change the sender's anonymous-gift
 * setting.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class AnonymousToggleCallback implements BaseRequest.ResponseListener<JSONObject> {

    final SendGiftActivity activity;
    final int hideGive;

    AnonymousToggleCallback(SendGiftActivity activity, int hideGive) {
        this.activity = activity;
        this.hideGive = hideGive;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The new value goes into the cached user only after the server accepts it; 0 shows the
        // unchecked icon and any other value shows the checked one.
        activity.userBasic.setHide_give(hideGive);
        if (hideGive == 0) {
            activity.anonymousImg.setImageResource(R.drawable.anonymous_unchecked);
        } else {
            activity.anonymousImg.setImageResource(R.drawable.anonymous_checked);
        }
    }

    @Override
    public void onError2(RequestError error) {
        // On failure the cached setting and icon stay as they were, and the gift configuration is
        // loaded again.
        activity.loadGiftConfig();
    }

}
