/*
 * Handles the result of the RongIM connect started from QRegisterContainerActivity. An error shows
 * a toast and hides the loading layout. On success it disables attaching user info to messages and
 * refreshes the user's IM profile. It then installs a connection listener, marks the account
 * logged in, closes every activity and opens MainActivity.
 */
package com.zenvidor.hongyan.android.function.account;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.ConnectionStatusReceiver;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class RegisterConnectCallback extends RongIMClient.ConnectCallback {

    final QRegisterContainerActivity activity;

    RegisterConnectCallback(QRegisterContainerActivity registerContainerActivity) {
        super();
        this.activity = registerContainerActivity;
    }

    @Override
    public void onError(RongIMClient.ErrorCode arg0) {
        ToastUtils.showToastRes(R.string.title_connect_im_failure);
        activity.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTokenIncorrect() {
        // The count lives on the activity, so retries add up across callbacks. Once the count
        // exceeds 2, the loading layout is hidden on the UI thread; below that, loadData runs
        // again.
        activity.requestCount++;
        if (activity.requestCount > 2) {
            activity.runOnUiThread(new RegisterHideLoadingTask(this));
        } else {
            activity.loadData();
        }
    }

    @Override
    public void onSuccess(String arg0) {
        activity.loadingLayout.setVisibility(View.GONE);
        // If RongIM has no instance, only the loading layout is hidden and no login happens.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance()
                    .setMessageAttachedUserInfo(false);
            AccountManager.getInstance().refreshRongUserInfo();
            RongIM.setConnectionStatusListener(new ConnectionStatusReceiver(
                    activity));
            AccountManager.getInstance().setLoggedIn(true);
            activity.finishAllActivities();
            MainActivity.start(activity);
        }
    }
}
