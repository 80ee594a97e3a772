/*
 * Handles the phone registration response for QRegisterV3Activity. On success it loads the user
 * into AccountManager and stores the uid as "phone" and "sign_id", the password, and today's date
 * as "sign_time" through appManager. It then commits, records the login, and either opens
 * BindPhoneActivity or calls connectRongIM, depending on the response's "sbm" value. A
 * "csrftimeout" error calls sendRegisterRequest again up to twice, counted in registerStatus.
 * Other errors hide loadingLayout and show the message.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.mine.setting.accountsafe.BindPhoneActivity;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

class PhoneRegisterV3Callback implements BaseRequest.ResponseListener<JSONObject> {

    final QRegisterV3Activity activity;
    final String password;

    PhoneRegisterV3Callback(QRegisterV3Activity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onSuccess(JSONObject object) {
        // The uid read below comes from the account info loaded here, so this call has to come
        // first.
        AccountManager.getInstance().loadUserInfo(object);

        activity.appManager.setString("phone", AccountManager.getInstance().getAccountInfo().getUid());
        activity.appManager.setString("password", password);

        // The date is formatted with the device's default time zone, giving text such as
        // 2000-01-31 with no time part.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = dateFormat.format(new Date());
        activity.appManager.setString("sign_time", currentTime);
        activity.appManager.setString("sign_id", AccountManager.getInstance().getAccountInfo().getUid());

        // All the strings above are committed in a single step before addLogin runs.
        activity.appManager.commitEdits();
        activity.appManager.addLogin(AccountManager.getInstance().getAccountInfo().getUid(), password);

        // A missing "sbm", or "sbm" equal to 1, opens BindPhoneActivity; any other value connects
        // to RongIM. For example, {"sbm":0} connects, while {} or {"sbm":1} goes to phone binding.
        // optInt returns 0 for a value it can't read as a number, so such a value also connects.
        if (object.has("sbm")) {
            if (object.optInt("sbm") == 1) {
                BindPhoneActivity.start(activity);
            } else {
                activity.connectRongIM();
            }
        } else {
            BindPhoneActivity.start(activity);
        }
    }

    @Override
    public void onError2(RequestError error) {
        if (error.getErrorMessage().equals("csrftimeout")) {
            // registerStatus counts timeouts on the activity: counts 1 and 2 resend, and count 3
            // hides the layout and shows the error.
            activity.registerStatus++;
            if (activity.registerStatus > 2) {
                activity.loadingLayout.setVisibility(View.GONE);
                ToastUtils.showToast(error.getErrorMessage());
            } else {
                activity.sendRegisterRequest();
            }
        } else {
            activity.loadingLayout.setVisibility(View.GONE);
            ToastUtils.showToast(error.getErrorMessage());
        }
    }
}
