/*
 * Completion handler for the Qiniu storage upload of a new avatar. It reads the server-assigned
 * avatar URL from the response and pushes it into the account manager, the avatar image view and
 * the girl bean. It reaches the activity through the token callback that created it.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.ImageUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback implements com.qiniu.android.storage.UpCompletionHandler {
    final AvatarTokenCallback tokenCallback;

    AvatarUploadCallback(AvatarTokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void complete(String key, com.qiniu.android.http.ResponseInfo result, JSONObject response) {
        // A null response skips every update, so the progress bar stays visible in that case.
        if (response != null) {
            try {
                ToastUtils.showToastRes(R.string.str_upload_success);
                // getJSONObject throws when "data" is missing; control then lands in the catch
                // after the success toast has already shown and before the progress bar is hidden.
                String avatarUrl = response.getJSONObject("data").optString("header");
                AppLogger.debug("header:" + avatarUrl);
                AccountManager.getInstance().setHeader(avatarUrl);
                ImageUtils.displayImage(avatarUrl, tokenCallback.activity.avatarImage);
                tokenCallback.activity.girlBean.setHeader(avatarUrl);
                tokenCallback.activity.progressBar.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
