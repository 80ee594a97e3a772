/*
 * Polls once a second on the main handler until the guide or notice has been shown and the network
 * is connected, then posts the startup task once. While the registration or login screen is
 * current, it cancels the deferred and startup tasks and stops polling, because that branch does
 * not repost this runnable.
 */
package com.zenvidor.hongyan.android.application;

import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.QRegisterV2Activity;
import com.zenvidor.hongyan.android.function.account.login.BeautyLoginActivity;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

final class FreshTokenStatusRunnable  implements Runnable{
        @Override
        public void run() {
            if (ActivityStackManager.getInstance().isCurrentActivity(QRegisterV2Activity.class)
                    ||
                    ActivityStackManager.getInstance().isCurrentActivity(BeautyLoginActivity.class)){
                sfApplication.mainHandler.removeCallbacks(sfApplication.deferredTask);
                sfApplication.mainHandler.removeCallbacks(sfApplication.startupTask);
            }else
            {
                AppLogger.info(sfApplication.TAG, "freshTokenStatusRunnable....................................");
                if ((AccountManager.getInstance().isGuideShown()|| AccountManager.getInstance().isNoticeShown())
                        && ToastUtils2.isNetworkConnected(sfApplication.getAppContext())){
                    // Clearing its own pending posts and any queued startup task before posting
                    // keeps both from running twice.
                    sfApplication.mainHandler.removeCallbacks(this);
                    sfApplication.mainHandler.removeCallbacks(sfApplication.startupTask);
                    sfApplication.mainHandler.post(sfApplication.startupTask);
                }else {
                    // Reposting itself makes the check repeat every 1000 ms until one of the other
                    // branches is taken.
                    sfApplication.mainHandler.postDelayed(this, 1000L);
                }
            }
        }
    }
