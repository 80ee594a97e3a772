/*
 * Handles the QQ login response. On success it reads the token, expiry and openid, stores them on
 * the helper's Tencent instance, and requests the user's profile. It passes the partly filled
 * result to QQUserInfoListener, which finishes the flow. A null response, cancellation, an SDK
 * error or malformed JSON are reported through onFailure, and those paths also clear the helper's
 * static listener.
 */
package com.zenvidor.hongyan.android.thirdparty.qq;

import android.app.Activity;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.auth.platform.AuthPlatform.AuthCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QQLoginListener implements IUiListener {
    final QQAccessHelper                     accessHelper;
    final AuthCallback<QQAccessResult> uiListener;
    final Activity                           activity;

    QQLoginListener(QQAccessHelper accessHelper,
                    AuthCallback<QQAccessResult> uiListener, Activity activity) {
        this.accessHelper = accessHelper;
        this.uiListener = uiListener;
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        // A null response is reported with the same message as a cancel.
        if (null == response) {
            uiListener.onFailure(activity.getString(R.string.user_cancel));
            accessHelper.clearCurrentListener();
            return;
        }
        JSONObject jsonResponse = (JSONObject) response;
        try {
            // getString throws JSONException when a key is missing, so any absent field sends
            // control to the catch block and a json-error message.
            String accessToken = jsonResponse.getString("access_token");
            String expiresIn = jsonResponse.getString("expires_in");
            String openId = jsonResponse.getString("openid");

            QQAccessResult qqAccessResult = new QQAccessResult();
            qqAccessResult.setAccess_token(accessToken);
            qqAccessResult.setExpires_in(expiresIn);
            qqAccessResult.setOpenid(openId);

            // 保存 token 和 openid，随后用它们获取用户信息
            accessHelper.tencent.setAccessToken(accessToken, expiresIn);
            accessHelper.tencent.setOpenId(openId);

            // The profile request runs only when the Tencent instance reports a valid session
            // after the token and openid were set. The request's result arrives in
            // QQUserInfoListener.
            if (accessHelper.tencent.isSessionValid()) {
                com.tencent.connect.UserInfo mInfo = new com.tencent.connect.UserInfo(activity, accessHelper.tencent.getQQToken());
                mInfo.getUserInfo(new QQUserInfoListener(this, qqAccessResult));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            uiListener.onFailure(activity.getString(R.string.str_json_exception));
            accessHelper.clearCurrentListener();
        }
    }

    @Override
    public void onCancel() {
        uiListener.onFailure(activity.getString(R.string.user_cancel));
        accessHelper.clearCurrentListener();
    }

    @Override
    public void onError(UiError error) {
        uiListener.onFailure(error.errorMessage);
        accessHelper.clearCurrentListener();
    }
}
