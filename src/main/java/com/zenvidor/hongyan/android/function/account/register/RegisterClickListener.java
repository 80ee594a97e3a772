package com.zenvidor.hongyan.android.function.account.register;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.account.request.CheckTokenRequest;
import com.zenvidor.hongyan.android.function.account.request.RebackPwdTokenRequest;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

/**
 * Handles clicks on the registration screen through ThrottledClickListener. Next validates the
 * code and sends a CheckTokenRequest to the "register" endpoint with phone, password and code,
 * handled by RegisterSubmitCallback. The code button validates the phone and requests a code from
 * "registertoken", handled by RegisterCodeCallback, which starts the countdown. The remaining ids
 * close the screen or clear the phone or password field.
 */
class RegisterClickListener extends ThrottledClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void onThrottledClick(View v) {
        if (v.getId() == R.id.btn_register_next) {
            // An empty code stops here with a hint, before any state changes.
            if (this.activity.codeEdit.getText().length() <= 0) {
                ToastUtils.showToastRes(R.string.user_register_input_code_hint);
                return;
            }
            // Disabled so a second tap cannot send a duplicate request. RegisterSubmitCallback
            // enables it again on both outcomes, and hides loadingFrame there as well.
            this.activity.nextButton.setEnabled(false);
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
            this.activity.loadingFrame.setVisibility(View.VISIBLE);
            new CheckTokenRequest(ApiUrls.apiUrl("register"), this.activity.phoneEdit.getText().toString().trim(), this.activity.passwordEdit.getText().toString().trim(), this.activity.codeEdit.getText().toString().trim(), new RegisterSubmitCallback(this)).execute();
        } else if (v.getId() == R.id.btn_register_code) {
            String phone = this.activity.phoneEdit.getText().toString().trim();
            // The same phone checks as the find-password screen apply: empty input, an invalid
            // format, or fewer than 11 characters returns silently.
            if (phone == null || phone.equals("")) {
                return;
            }
            if (!ToastUtils2.isPhoneNumber(phone)) {
                return;
            }
            if (phone.length() < 11) {
                return;
            }
            // only request a code while the button is not counting down
            if (this.activity.codeButton.getText().toString().equals(this.activity.getResources().getString(R.string.user_count_down_timer_reset_text)) || this.activity.codeButton.getText().toString().equals(this.activity.getResources().getString(R.string.user_register_button_text))) {
                // The loading frame is shown only when a request is really sent.
                // RegisterCodeCallback hides it on both outcomes.
                this.activity.loadingFrame.setVisibility(View.VISIBLE);
                new RebackPwdTokenRequest(ApiUrls.apiUrl("registertoken"), phone, new RegisterCodeCallback(this)).execute();
            }
        } else if (v.getId() == R.id.tv_register_login) {
            this.activity.finish();
        } else if (v.getId() == R.id.iv_clear_account) {
            this.activity.phoneEdit.setText("");
        } else if (v.getId() == R.id.iv_clear_password) {
            this.activity.passwordEdit.setText("");
        }
    }
}
