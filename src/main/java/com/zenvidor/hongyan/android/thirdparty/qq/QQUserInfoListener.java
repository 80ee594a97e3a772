/*
 * Completes a QQ login by adding the profile nickname and avatar to the result built by
 * QQLoginListener and then reporting success. A cancel, an SDK error or bad JSON is reported as a
 * failure instead. Success and each failure clear the helper's static listener.
 */
package com.zenvidor.hongyan.android.thirdparty.qq;

import com.zenvidor.hongyan.android.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QQUserInfoListener implements IUiListener {
    final QQLoginListener loginListener;
    final QQAccessResult  result;

    QQUserInfoListener(QQLoginListener listener, QQAccessResult result) {
        this.loginListener = listener;
        this.result = result;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject json = (JSONObject) response;
        try {
            // A missing nickname leaves the field null instead of failing the login.
            String nickname = json.has("nickname") ? json.getString("nickname") :
                    null;
            // The figureurl_qq_2 avatar is preferred. When it is absent, figureurl_qq_1 is read;
            // if that is missing too, getString throws and the login is reported as a json error.
            String avatarUrl = json.has("figureurl_qq_2") ? json.getString
                    ("figureurl_qq_2") : json.getString("figureurl_qq_1");
            result.setNickname(nickname);
            result.setFigureurl_qq_1(avatarUrl);
            loginListener.uiListener.onSuccess(result);
            loginListener.accessHelper.clearCurrentListener();
        } catch (JSONException e) {
            e.printStackTrace();
            loginListener.uiListener.onFailure(loginListener.activity.getString(
                    R.string.str_json_exception));
            loginListener.accessHelper.clearCurrentListener();
        }
    }

    @Override
    public void onCancel() {
        loginListener.uiListener.onFailure(loginListener.activity.getString(
                R.string.user_cancel));
        loginListener.accessHelper.clearCurrentListener();
    }

    @Override
    public void onError(UiError error) {
        loginListener.uiListener.onFailure(error.errorMessage);
        loginListener.accessHelper.clearCurrentListener();
    }
}
