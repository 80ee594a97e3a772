/*
 * Handles the RongIM connection result after registering in QRegisterActivity. An incorrect token
 * triggers a new fetchUploadToken up to twice, counted in the activity's pendingCount. After that
 * the loading panel is hidden through DismissRunnable. On success it configures RongIM, marks the
 * account logged in, clears the other activities and opens TypeTagSelectActivity. On error it
 * shows a connection failure toast.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.ConnectionStatusReceiver;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.TypeTagSelectActivity;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class ImConnectCallback2 extends RongIMClient.ConnectCallback {

    final QRegisterActivity activity;

    ImConnectCallback2(QRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenIncorrect() {
        // The counter lives on the activity, so it keeps counting across callbacks: the 1st and
        // 2nd bad tokens refetch (count 1, 2), and the 3rd (count 3) gives up.
        activity.pendingCount++;
        if (activity.pendingCount <= 2) {
            activity.fetchUploadToken();
        } else {
            // The hide is posted to the UI thread through runOnUiThread instead of changing the
            // view directly.
            activity.runOnUiThread(new DismissRunnable(this));
        }
    }

    @Override
    public void onSuccess(String s) {
        activity.loadingRl.setVisibility(View.GONE);
        // If RongIM.getInstance returns null, only the loading panel is hidden and the user stays
        // on this screen.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setMessageAttachedUserInfo(false);
            AccountManager.getInstance().refreshRongUserInfo();
            RongIM.getInstance().setConnectionStatusListener(new ConnectionStatusReceiver(activity));
            // The account is marked logged in before the activity stack is cleared and the next
            // screen starts.
            AccountManager.getInstance().setLoggedIn(true);
            activity.finishAllActivities();
            activity.startActivity(new Intent(activity, TypeTagSelectActivity.class));
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.showToastRes(R.string.title_connect_im_failure);
        activity.loadingRl.setVisibility(View.GONE);
    }
}
