package com.zenvidor.hongyan.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.slash.SplashActivity;

/**
 * Launch page: opens the main screen for the signed-in role, or the intro and login pages.
 */
public class LaunchPageActivity extends IActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LaunchPageActivity.class);
        // NEW_TASK lets callers that are not an activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AccountManager.getInstance().isLogin()) {
            startActivity(new Intent(this, SplashActivity.class));
        } else if (AccountManager.getInstance().isNormalRole()) {
            MainActivity.start(this);
        } else {
            BeautyMainActivity.start(this);
        }
        // Finished in every branch, so back never returns to this page.
        finish();
    }
}
