/*
 * Reacts to the outcome of the chat client's connect call for the registration activity. All three
 * callbacks read or write the activity's shared connecting flag and requestCount. A rejected token
 * triggers up to two reloads. A successful connect publishes the profile, saves the uid and marks
 * the account logged in, then replaces the activity stack with MainActivity.
 */
package com.zenvidor.hongyan.android.function.account;

import android.net.Uri;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.ConnectionStatusReceiver;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

class RongConnectCallback extends RongIMClient.ConnectCallback {
    final QRegisterV2Activity activity;

    RongConnectCallback(QRegisterV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // Every error first ends the activity's in-progress state, whatever the error code.
        activity.onFinished();
        if (!activity.connecting) {
            ToastUtils2.show(activity.getString(R.string.user_login_failure));
        }
        // requestCount reaches 2 only after two token rejections, so this toast is tied to the
        // retry path rather than the connecting flag.
        if (activity.requestCount == 2) {
            ToastUtils2.show(activity.getString(R.string.user_login_failure));
        }
    }

    @Override
    public void onTokenIncorrect() {
        // Marks a retry in progress so that a later onError skips the first toast.
        activity.connecting = true;
        activity.requestCount++;
        // For example, the first rejection gives 1 and reloads, the second gives 2 and reloads,
        // and the third gives 3, which posts a DismissLoadingRunnable to the UI thread instead.
        if (activity.requestCount <= 2) {
            activity.loadData();
        } else {
            activity.runOnUiThread(new DismissLoadingRunnable(this));
        }
    }

    @Override
    public void onSuccess(String s) {
        activity.onFinished();
        if (RongIM.getInstance() != null) {
            String uid = AccountManager.getInstance().getAccountInfo().getUid();
            String nickname = AccountManager.getInstance().getAccountInfo().getNickname();
            String header = AccountManager.getInstance().getAccountInfo().getHeader();
            // Profile info is pushed only when both header and nickname are non-empty, because
            // Uri.parse needs a header value.
            if (!TextUtils.isEmpty(header) && !TextUtils.isEmpty(nickname)) {
                UserInfo userInfo = new UserInfo(uid, nickname, Uri.parse(header));
                RongIM.getInstance().setCurrentUserInfo(userInfo);
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
            DeskPrefs prefs = DeskPrefs.open(activity);
            prefs.setString("phone", uid);
            // The uid is saved under the phone key, and any stored password is overwritten with an
            // empty string.
            prefs.setString("password", "");
            prefs.commitEdits();
            RongIM.getInstance().setMessageAttachedUserInfo(false);
            if (RongIM.getInstance() != null) {
                RongIM.setConnectionStatusListener(new ConnectionStatusReceiver(activity));
            }
            // Logged-in state is set before the other screens are finished and MainActivity is
            // opened.
            AccountManager.getInstance().setLoggedIn(true);
            activity.finishAllActivities();
            MainActivity.start(activity);
        }
    }
}
