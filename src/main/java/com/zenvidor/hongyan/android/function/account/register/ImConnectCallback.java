/*
 * Reacts to the outcome of a RongIM connection started by RegisterInfoActivity, reading and
 * updating that activity's package-visible fields. On success it stores the entered profile in
 * AccountManager, installs a connection status listener, marks the account logged in, finishes all
 * activities and opens the main screen. A rejected token triggers a fresh token fetch, and the
 * fetched token leads back through connectRongIM to this same callback, up to a retry limit.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.text.TextUtils;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.ConnectionStatusReceiver;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class ImConnectCallback extends RongIMClient.ConnectCallback {
    final RegisterInfoActivity activity;

    ImConnectCallback(RegisterInfoActivity registerInfoActivity) {
        this.activity = registerInfoActivity;
    }

    @Override
    public void onSuccess(String userId) {
        activity.loadingBar.setVisibility(View.GONE);
        // If RongIM has no instance, success only hides the loading bar.
        if (RongIM.getInstance() != null) {
            String nickName = activity.nicknameInput.getText().toString();
            // An empty nickname field falls back to the nickname already stored for the account.
            if (TextUtils.isEmpty(nickName)) {
                nickName = AccountManager.getInstance().getAccountInfo().getNickname();
            }
            AccountManager.getInstance().setNickname(nickName);
            AccountManager.getInstance().setHeader(activity.avatarUrl);
            AccountManager.getInstance().setCity(activity.city);
            AccountManager.getInstance().setBirthday(activity.birthday);
            RongIM.getInstance().setMessageAttachedUserInfo(false);
            AccountManager.getInstance().refreshRongUserInfo();
            RongIM.getInstance();
            RongIM.setConnectionStatusListener(new ConnectionStatusReceiver(this.activity));
            AccountManager.getInstance().setLoggedIn(true);
            activity.loadingBar.setVisibility(View.GONE);
            // All activities are finished before MainActivity.start, which still uses this
            // activity as its context.
            this.activity.finishAllActivities();
            MainActivity.start(this.activity);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils2.showToast(activity.getString(R.string.title_connect_im_failure));
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onTokenIncorrect() {
        activity.tokenErrorCount = activity.tokenErrorCount + 1;

        // tokenErrorCount starts at 0, so the first and second rejections (counts 1 and 2) refetch
        // a token and the third only hides the loading bar.
        if (activity.tokenErrorCount <= 2) {
            activity.fetchRongToken();
        } else {
            activity.runOnUiThread(new HideProgressRunnable(this));
        }
    }
}
