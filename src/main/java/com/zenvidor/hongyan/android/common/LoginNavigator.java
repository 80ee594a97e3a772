/*
 * Opens the registration or login screen according to the account role. Normal-role accounts go to
 * QRegisterV2Activity, and other roles go to BeautyLoginActivity. gotoDefaultLogin takes the role
 * from AccountManager.isNormalRole, while gotoLoginByRole compares the raw role value.
 * gotoLoginByRole also first asks ActivityStackManager.finishOthersByClass with the target
 * activity class.
 */
package com.zenvidor.hongyan.android.common;

import android.content.Context;
import android.content.Intent;

import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.QRegisterV2Activity;
import com.zenvidor.hongyan.android.function.account.login.BeautyLoginActivity;
import com.zenvidor.hongyan.android.log.AppLogger;

public class LoginNavigator {

    private static final String TAG = "r";

    public static void gotoDefaultLogin(Context context) {
        AccountManager manager = AccountManager.getInstance();
        gotoLoginOrRegister(context, manager.isNormalRole());
    }

    public static void gotoLoginByRole(Context context) {
        AppLogger.log(TAG, "gotoLoginWithConnectStatus start.................................");
        // Role 0 is sent to registration; any other role value is sent to the beauty login screen.
        if (AccountManager.getInstance().getAccountInfo().getRole() == 0) {
            ActivityStackManager.getInstance().finishOthersByClass(QRegisterV2Activity.class);
            QRegisterV2Activity.start(context);
        } else {
            ActivityStackManager.getInstance().finishOthersByClass(BeautyLoginActivity.class);
            Intent intent = new Intent(context, BeautyLoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity,
            // such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void gotoLoginOrRegister(Context context, boolean isNormalRole) {
        if (isNormalRole) {
            QRegisterV2Activity.start(context);
        } else {
            Intent intent = new Intent(context, BeautyLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
