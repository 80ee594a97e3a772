/*
 * Last step of QQ login: handles the server's reply to the openid login. Success goes on to
 * connect RongIM through the fragment, error code 4 opens registration prefilled from the QQ
 * profile, and any other error shows its message in a toast.
 */
package com.zenvidor.hongyan.android.function.slash;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.register.QRegisterActivity;
import com.zenvidor.hongyan.android.thirdparty.qq.QQAccessResult;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class QqLoginCallback implements BaseRequest.ResponseListener<JSONObject> {

    final QqAccessListener listener;
    /**
     * The QQ profile from authorization. In onSuccess the JSONObject parameter shadows this name,
     * so there "result" means the server reply.
     */
    final QQAccessResult result;

    QqLoginCallback(QqAccessListener listener, QQAccessResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // Connects with the RongIM token that AccountManager already holds; this method stores no
        // new token.
        listener.loginClickListener.fragment.progressBar.setVisibility(View.GONE);

        listener.loginClickListener.fragment.connectRongIM();
    }

    @Override
    public void onError2(RequestError error) {
        listener.loginClickListener.fragment.progressBar.setVisibility(View.GONE);

        // 4: no account bound to this QQ user yet
        if (error.getCode() == 4) {
            // Passes the QQ avatar URL (figureurl_qq_1), the nickname and the openid, in that
            // order.
            QRegisterActivity.startWithQq(
                    listener.loginClickListener.fragment.getContext(),
                    result.getFigureurl_qq_1(),
                    result.getNickname(),
                    result.getOpenid());
        } else {
            ToastUtils.showToast(error.getMessage());
        }
    }
}
