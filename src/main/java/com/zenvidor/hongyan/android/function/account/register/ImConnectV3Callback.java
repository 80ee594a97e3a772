/*
 * Handles the RongIM connection result for QRegisterV3Activity. An incorrect token calls
 * fetchDefaultData again while connectRetryCount is at most 2, and after that hides loadingLayout
 * through DismissRunnableV3. On success it sets up RongIM and the connection listener, marks the
 * account logged in, clears the existing activities and starts MainActivity. On error it shows a
 * failure toast.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.ConnectionStatusReceiver;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class ImConnectV3Callback extends RongIMClient.ConnectCallback {

    final QRegisterV3Activity activity;

    ImConnectV3Callback(QRegisterV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenIncorrect() {
        // connectRetryCount is held on the activity: bad tokens 1 and 2 retry, and the 3rd posts
        // the hide and stops.
        activity.connectRetryCount++;
        if (activity.connectRetryCount <= 2) {
            activity.fetchDefaultData();
        } else {
            activity.runOnUiThread(new DismissRunnableV3(this));
        }
    }

    @Override
    public void onSuccess(String s) {
        activity.loadingLayout.setVisibility(View.GONE);
        // With no RongIM instance the layout is hidden but no login or navigation happens.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setMessageAttachedUserInfo(false);
            AccountManager.getInstance().refreshRongUserInfo();
            RongIM.setConnectionStatusListener(new ConnectionStatusReceiver(activity));
            AccountManager.getInstance().setLoggedIn(true);
            activity.finishAllActivities();
            MainActivity.start(activity);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtils.showToastRes(R.string.title_connect_im_failure);
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
