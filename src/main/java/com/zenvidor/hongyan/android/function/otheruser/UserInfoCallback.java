/*
 * Handles the profile request for the viewed user. On success it reveals the scroll view, hides
 * the loading bar and passes the UserBean to showUserInfo. On an error with code 200 it shows a
 * single-button dialog whose OK finishes the activity; any other error only hides the loading bar,
 * leaving the content hidden.
 */
package com.zenvidor.hongyan.android.function.otheruser;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.common.CommonDialog;
import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class UserInfoCallback implements BaseRequest.ResponseListener<UserBean> {
    final OtherUserActivity activity;

    UserInfoCallback(OtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserBean userBean) {
        // The scroll view is made visible only here, so the profile content appears only after a
        // successful load.
        this.activity.scrollView.setVisibility(View.VISIBLE);
        this.activity.loadingBar.setVisibility(View.GONE);
        this.activity.showUserInfo(userBean);
    }

    @Override
    public void onError2(RequestError error) {
        this.activity.loadingBar.setVisibility(View.GONE);
        // Only code 200 gets a dialog; other errors show no message here.
        if (error.getCode() == 200) {
            CommonDialog dialog = new CommonDialog(this.activity.activityContext);
            dialog.setDescription(this.activity.getString(R.string.str_fenhao_tip));
            dialog.hideTitle();
            dialog.hideCancelButton();
            dialog.blockBackKey();
            dialog.setOkText(this.activity.getString(R.string.str_ikown));
            // With the cancel button hidden, back key blocked and cancelling turned off, OK is the
            // only way out of the dialog, and it finishes the activity.
            dialog.setCancelable(false);
            dialog.setOkListener(new FinishDialogListener(this));
            dialog.show();
        }

    }
}
