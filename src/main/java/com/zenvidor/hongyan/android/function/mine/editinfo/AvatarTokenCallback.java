/*
 * First step of an avatar upload: it receives an upload token and key from the server. If the
 * activity holds a temp image file, it hands file, key and token to the app image loader's put,
 * with an AvatarUploadCallback that finishes the update.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class AvatarTokenCallback implements BaseRequest.ResponseListener<JSONObject> {
    final EditAvatarNicknameActivity activity;

    AvatarTokenCallback(EditAvatarNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        String token = jsonObject.optString("token");
        String key = jsonObject.optString("key");
        // optString returns an empty string for a missing key, so an absent token stops here and
        // no upload starts; errors are only printed.
        if (token == null || token.isEmpty()) {
            return;
        }
        if (activity.tempFile != null) {
            sfApplication.getImageLoader().put(activity.tempFile, key, token,
                    new AvatarUploadCallback(this), null);
        }
    }

    @Override
    public void onError2(RequestError error) {
        error.printError();
    }
}
