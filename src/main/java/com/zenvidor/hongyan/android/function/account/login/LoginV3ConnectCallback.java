/*
 * Reacts to the result of a RongIM connection started from LoginV3Activity. Each rejected token
 * sets isLoginPending and increments retryCount. The first two rejections call fetchAccountInfo,
 * and the third hides the loading layout on the UI thread. On success it shares the account
 * profile with RongIM and stores the phone and password in userStore. It then registers a
 * connection status listener, marks the account logged in, calls finishAllActivities and opens
 * MainActivity.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.ConnectionStatusReceiver;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

class LoginV3ConnectCallback extends RongIMClient.ConnectCallback {

    final LoginV3Activity activity;

    LoginV3ConnectCallback(LoginV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        activity.loadingLayout.setVisibility(View.GONE);
        // This toast shows while isLoginPending is still false, that is, before a token rejection
        // has set it.
        if (!activity.isLoginPending) {
            ToastUtils2.show(activity.getString(R.string.user_login_failure));
        }
        // retryCount is 2 after the second rejection, so an error then also shows the failure
        // toast.
        if (activity.retryCount == 2) {
            ToastUtils2.show(activity.getString(R.string.user_login_failure));
        }
    }

    @Override
    public void onTokenIncorrect() {
        activity.isLoginPending = true;
        activity.retryCount++;
        // Trace: counts 1 and 2 fetch the account info again, while count 3 stops retrying and
        // only hides the loading layout.
        if (activity.retryCount <= 2) {
            activity.fetchAccountInfo();
        } else {
            activity.runOnUiThread(new HideErrorViewV3Runnable(this));
        }
    }

    @Override
    public void onSuccess(String s) {
        activity.loadingLayout.setVisibility(View.GONE);
        if (RongIM.getInstance() != null) {
            String userId = AccountManager.getInstance().getAccountInfo().getUid();
            String userName = AccountManager.getInstance().getAccountInfo().getNickname();
            String avatarUrl = AccountManager.getInstance().getAccountInfo().getHeader();
            if (!TextUtils.isEmpty(avatarUrl) && !TextUtils.isEmpty(userName)) {
                UserInfo info = new UserInfo(userId, userName, Uri.parse(avatarUrl));
                RongIM.getInstance().setCurrentUserInfo(info);
                RongIM.getInstance().refreshUserInfoCache(info);
            }

            // When isConnecting is set, the uid is saved under "phone" and the password is
            // blanked. Otherwise the text typed into the account and password fields is saved.
            if (activity.isConnecting) {
                activity.userStore.setString("phone", userId);
                activity.userStore.setString("password", "");
            } else {
                activity.userStore.setString("phone", activity.accountEdit.getText().toString());
                activity.userStore.setString("password", activity.passwordEdit.getText().toString());
            }
            // Both branches write the same two keys, and this one commit after the branch covers
            // either path.
            activity.userStore.commitEdits();

            RongIM.getInstance().setMessageAttachedUserInfo(false);

            if (RongIM.getInstance() != null) {
                // Here the listener is set through the static RongIM method and not through
                // getInstance().
                RongIM.setConnectionStatusListener(new ConnectionStatusReceiver(activity));
            }
            AccountManager.getInstance().setLoggedIn(true);
            activity.finishAllActivities();
            MainActivity.start(activity);
        }
    }
}
