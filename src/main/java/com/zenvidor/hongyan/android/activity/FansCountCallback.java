/*
 * Handles the result of a request for the new-fans count. On success it updates MainActivity's
 * message badge, when the activity has one, and stores the count under "new_fans_num" in the app
 * config. On error it shows the error message as a toast.
 */
package com.zenvidor.hongyan.android.activity;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class FansCountCallback implements BaseRequest.ResponseListener<Integer> {
    final MainActivity activity;

    FansCountCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(Integer num) {
        if (this.activity.messageBadge != null) {
            // Counts above 99 show as the number followed by "+", so 150 shows "150+". Zero or a
            // negative count hides the badge.
            if (num.intValue() > 0) {
                if (num.intValue() > 99) {
                    this.activity.messageBadge.setText(String.valueOf(num) + "+");
                } else {
                    this.activity.messageBadge.setText(String.valueOf(num));
                }
                this.activity.messageBadge.show();
            } else {
                this.activity.messageBadge.hide();
            }
        }
        // The count is saved whether or not a badge exists. This overwrites any value that
        // MessageReceiveListener has raised by one per new fan.
        sfApplication.getInstance().appConfig.setInt("new_fans_num", num.intValue());
        sfApplication.getInstance().appConfig.commitEdits();
    }

    @Override
    public void onError2(RequestError requestError) {
        ToastUtils.showToast(requestError.getErrorMessage());
    }
}
