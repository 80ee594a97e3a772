package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

/**
 * Stores the new anonymous-sending flag once the server accepted it; on failure the user info is
 * read again so the switch shows the real state.
 */
class HideGiveCallback implements BaseRequest.ResponseListener<JSONObject> {
    final VoipSendGiftActivity activity;
    final int hideGive;

    HideGiveCallback(VoipSendGiftActivity activity, int hideGive) {
        this.activity = activity;
        this.hideGive = hideGive;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The local flag changes only after the server accepted it, so a failed request leaves it
        // untouched.
        activity.userBasic.setHide_give(hideGive);
        // 0 means anonymous sending is off. Any other value shows the checked image.
        activity.anonymousImage.setImageResource(hideGive == 0
                ? R.drawable.anonymous_unchecked : R.drawable.anonymous_checked);
    }

    @Override
    public void onError2(RequestError error) {
        activity.loadUserInfo();
    }
}
