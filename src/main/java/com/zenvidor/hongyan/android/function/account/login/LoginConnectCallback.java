/*
 * Handles the result of connecting to the RongIM chat server during login. On success it hands the
 * stored account's uid, nickname and avatar to the IM client, installs a connection status
 * listener, marks the account logged in and replaces the open activities with the main screen. On
 * an incorrect token it sets the activity's isConnecting flag and counts the attempt in
 * loginClickCount. The first two attempts refetch remote config, and the third only hides the
 * loading overlay. Errors hide the overlay and toast a failure when no token retry has started,
 * and again when the count is exactly 2.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BeautyMainActivity;
import com.zenvidor.hongyan.android.application.ConnectionStatusReceiver;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.toast.ToastHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

class LoginConnectCallback extends RongIMClient.ConnectCallback {


    final BeautyLoginActivity activity;

    LoginConnectCallback(BeautyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String t) {
        activity.loadingLayout.setVisibility(View.GONE);
        if (RongIM.getInstance() != null) {
            final String uid = AccountManager.getInstance().getAccountInfo().getUid();
            final String nickname = AccountManager.getInstance().getAccountInfo().getNickname();
            final String header = AccountManager.getInstance().getAccountInfo().getHeader();
            // User info is set only when both header and nickname are non-empty, so Uri.parse
            // never receives a blank avatar string.
            if (!TextUtils.isEmpty(header) && !TextUtils.isEmpty(nickname)) {
                UserInfo androidUserInfo = new UserInfo(uid, nickname,
                        Uri.parse(header));
                RongIM.getInstance().setCurrentUserInfo(androidUserInfo);
                RongIM.getInstance().refreshUserInfoCache(androidUserInfo);
            }
            RongIM.getInstance().setMessageAttachedUserInfo(false);
            if (RongIM.getInstance() != null) {
                RongIM.getInstance().setConnectionStatusListener(new ConnectionStatusReceiver(activity));
            }
            AccountManager.getInstance().setLoggedIn(true);
            activity.finishAllActivities();
            BeautyMainActivity.start(activity);
        }
    }

    @Override
    public void onError(final RongIMClient.ErrorCode errorCode) {
        activity.loadingLayout.setVisibility(View.GONE);
        if (!activity.isConnecting) {
            ToastHelper.showToast(activity.getString(R.string.user_login_failure));
        }
        if (activity.loginClickCount == 2) {
            ToastHelper.showToast(activity.getString(R.string.user_login_failure));
        }
    }

    @Override
    public void onTokenIncorrect() {
        activity.isConnecting = true;
        // Worked count: the first incorrect token makes it 1 and the second makes it 2, and both
        // refetch config; the third makes it 3 and ends the retries.
        ++activity.loginClickCount;
        if (activity.loginClickCount <= 2) {
            activity.fetchRemoteConfig();
        } else {
            // Hidden through runOnUiThread so the view change runs on the UI thread.
            activity.runOnUiThread(new HideLoadingRunnable(this));
        }
    }
}
