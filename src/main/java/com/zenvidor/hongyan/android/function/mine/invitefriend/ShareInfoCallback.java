/*
 * Handles the share-page response for InviteFriendActivity. On success it reads the "share"
 * object, turns it into an ActivitiesShareBean with Gson and passes it to showShareImage. On error
 * it toasts the message and shows the default image only when that message equals
 * RequestError.ERROR_CODE.
 */
package com.zenvidor.hongyan.android.function.mine.invitefriend;

import com.zenvidor.hongyan.android.function.mine.bean.ActivitiesShareBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.google.gson.Gson;

import org.json.JSONObject;

class ShareInfoCallback implements BaseRequest.ResponseListener<JSONObject> {

    final InviteFriendActivity activity;

    ShareInfoCallback(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // When the response has no "share" object nothing is called, so the activity keeps showing
        // its loading bar.
        if (response.optJSONObject("share") != null) {
            Gson gson = new Gson();
            ActivitiesShareBean activitiesShareBean = gson.fromJson(response.optJSONObject("share").toString(), ActivitiesShareBean.class);
            activity.showShareImage(activitiesShareBean);
        }
    }

    @Override
    public void onError2(RequestError error) {
        // The toast is shown for every error, including ones that leave the loading bar visible.
        ToastUtils.showToast(error.getMessage());
        // fall back to the bundled image for this error
        if (error.getMessage().equals(RequestError.ERROR_CODE)) {
            activity.showDefaultImage();
        }
    }
}
