package com.zenvidor.hongyan.android.activity;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Shows the new fans count on the fans badge and keeps it in app config.
 */
class BeautyFansCountCallback implements BaseRequest.ResponseListener<Integer> {
    final BeautyMainActivity activity;

    BeautyFansCountCallback(BeautyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer num) {
        if (activity.fansBadge != null) {
            if (num > 0) {
                // Counts above 99 are capped, so 150 shows "99+" and 42 shows "42".
                activity.fansBadge.setText(num > 99 ? "99+" : String.valueOf(num));
                activity.fansBadge.show();
            } else {
                activity.fansBadge.hide();
            }
        }
        // The count is stored even when there is no badge view to show it.
        sfApplication.getInstance().appConfig.setInt("new_fans_num", num);
        sfApplication.getInstance().appConfig.commitEdits();
    }

    @Override
    public void onError2(RequestError error) {
    }
}
