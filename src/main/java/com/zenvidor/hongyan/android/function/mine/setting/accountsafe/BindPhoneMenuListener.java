/*
 * Handles clicks on the bind-phone action bar's next item. It checks that the phone, code and
 * password fields are filled, in that order, and toasts a hint for the first one that is empty.
 * When all three are filled, it submits them as an account bind request and BindAccountCallback
 * receives the reply.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.mine.api.AccountBindRequest;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class BindPhoneMenuListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneMenuListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Only the next item's id is acted on; clicks on other menu items do nothing.
        if (view.getId() == R.id.menu_next) {
            // These checks use the untrimmed text, so a field of only spaces passes and is sent as
            // an empty string after trimming.
            if (activity.phoneInput.getText().toString().equals("")) {
                ToastUtils.showToast(activity.getString(R.string.str_inputphonenumber_tip));
            } else if (activity.codeInput.getText().toString().equals("")) {
                ToastUtils.showToast(activity.getString(R.string.str_inputvalidcode_tip));
            } else if (activity.passwordInput.getText().toString().equals("")) {
                ToastUtils.showToast(activity.getString(R.string.str_inputpwd_tip));
            } else {
                // Made unclickable to block repeated submits until onEventMainThread re-enables it
                // when a bind result event arrives.
                activity.findViewById(R.id.menu_next).setClickable(false);
                // The request sends "mobile2", the trimmed phone, code and password, and the value
                // 1. BindAccountCallback saves the same trimmed password on success.
                new AccountBindRequest(ApiUrls.apiUrl("useraccountbind"),
                        "mobile2",
                        activity.phoneInput.getText().toString().trim(),
                        activity.codeInput.getText().toString().trim(),
                        activity.passwordInput.getText().toString().trim(),
                        1, new BindAccountCallback(this)).get2();
            }
        }
    }
}
