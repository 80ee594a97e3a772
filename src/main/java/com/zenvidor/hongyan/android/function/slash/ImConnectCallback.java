/*
 * Receives the outcome of the RongIM connect started by SplashFragmentLogin.connectRongIM, and
 * shares state with that fragment through its package-visible progressBar, tokenIncorrect and
 * retryCount fields. When the token is rejected, it asks the fragment to fetch a fresh token,
 * which leads back into connectRongIM, for up to two attempts. On success it registers the current
 * user with RongIM, stores the uid in DeskPrefs, marks the account logged in and opens
 * MainActivity.
 */
package com.zenvidor.hongyan.android.function.slash;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.ConnectionStatusReceiver;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

class ImConnectCallback extends RongIMClient.ConnectCallback {

    final SplashFragmentLogin fragment;

    ImConnectCallback(SplashFragmentLogin fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // A failure toast appears unless a token rejection has already been seen. A further toast
        // appears whenever retryCount is exactly 2.
        fragment.progressBar.setVisibility(View.GONE);
        if (!fragment.tokenIncorrect) {
            ToastUtils2.show(fragment.getString(R.string.user_login_failure));
        }

        if (fragment.retryCount == 2) {
            ToastUtils2.show(fragment.getString(R.string.user_login_failure));
        }
    }

    @Override
    public void onTokenIncorrect() {
        fragment.tokenIncorrect = true;
        fragment.retryCount++;
        if (fragment.retryCount <= 2) {
            fragment.fetchRongToken();
        } else {
            sfApplication.postToMain(new RetryLoginTask(this));
        }


    }

    @Override
    public void onSuccess(String s) {
        fragment.progressBar.setVisibility(View.GONE);
        if (RongIM.getInstance() != null) {
            DeskPrefs sp = DeskPrefs.open(fragment.getContext());
            String uId = AccountManager.getInstance().getAccountInfo().getUid();
            String nickName = AccountManager.getInstance().getAccountInfo().getNickname();
            String headImage = AccountManager.getInstance().getAccountInfo().getHeader();
            // User info goes to RongIM only when both the header image and the nickname are
            // non-empty; the uid is stored below in either case.
            if (!TextUtils.isEmpty(headImage) && !TextUtils.isEmpty(nickName)) {
                UserInfo user = new UserInfo(uId, nickName, Uri.parse(headImage));
                RongIM.getInstance().setCurrentUserInfo(user);
                RongIM.getInstance().refreshUserInfoCache(user);
            }
            // Stores the uid under "phone" and an empty "password" in DeskPrefs; commitEdits
            // writes both together.
            sp.getEditor().putString("phone", uId);
            sp.getEditor().putString("password", "");
            sp.commitEdits();
            RongIM.getInstance().setMessageAttachedUserInfo(false);
            //连接成功设置相关监听
            if (RongIM.getInstance() != null)
                RongIM.setConnectionStatusListener(new ConnectionStatusReceiver(sfApplication.getAppContext()));
            // The account is marked logged in only after the connection succeeds, just before
            // MainActivity opens.
            AccountManager.getInstance().setLoggedIn(true);

            MainActivity.start(fragment.getContext());

        }
    }
}
