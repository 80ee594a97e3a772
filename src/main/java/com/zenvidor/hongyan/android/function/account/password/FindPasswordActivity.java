/*
 * Screen for resetting a forgotten password: the user enters a phone number, requests a
 * verification code, then types the code and a new password twice. Three text watchers enable the
 * submit button from field lengths alone. The code button sends RebackPwdTokenRequest, and on
 * success SendCodeCallback starts CodeCountDownTimer on that button. The submit button sends
 * ResetPasswordRequest, handled by ResetPasswordCallback. The role flag, read from the launching
 * intent, picks the endpoint for both requests, so views and role must be set in onCreate before
 * any click arrives.
 */
package com.zenvidor.hongyan.android.function.account.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.request.RebackPwdTokenRequest;
import com.zenvidor.hongyan.android.function.account.request.ResetPasswordRequest;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

public class FindPasswordActivity extends SystemBarTintActivity implements View.OnClickListener {
    EditText phoneEdit;
    EditText passwordEdit;
    EditText confirmPasswordEdit;
    Button submitButton;
    /**
     * Read from the "extra_role" extra. It chooses both request URLs and is handed to the login
     * navigator after a successful reset.
     */
    boolean role;
    private EditText codeEdit;
    private TextView codeButton;
    /**
     * Assigned by SendCodeCallback after each successful code request and null until then.
     */
    CodeCountDownTimer countDownTimer;

    /**
     * Must run after setContentView, because each lookup searches the inflated layout and would
     * otherwise return null.
     */
    private void initView() {
        this.phoneEdit = (EditText) findViewById(R.id.edit_find_phone_number);
        this.codeEdit = (EditText) findViewById(R.id.edit_find_code);
        this.codeButton = (TextView) findViewById(R.id.btn_find_code);
        this.passwordEdit = (EditText) findViewById(R.id.edit_reset_password);
        this.confirmPasswordEdit = (EditText) findViewById(R.id.edit_reset_password_again);
        this.submitButton = (Button) findViewById(R.id.btnFinish);
        bindListeners();
    }

    private void bindListeners() {
        this.codeButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.phoneEdit.addTextChangedListener(new PhoneInputWatcher(this));
        this.passwordEdit.addTextChangedListener(new PasswordInputWatcher(this));
        this.confirmPasswordEdit.addTextChangedListener(new ConfirmPasswordWatcher(this));
    }

    public void back(View v) {
        finish();
    }

    /**
     * Dispatches on view id: the code button asks for a code, the finish button validates and
     * sends the reset, and any other view falls through with no effect.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_find_code) {
            String phone = this.phoneEdit.getText().toString().trim();
            // Empty input, anything ToastUtils2.isPhoneNumber rejects, and numbers shorter than 11
            // characters are all ignored without a message.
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
            if (this.codeButton.getText().toString().equals(getResources().getString(R.string.user_count_down_timer_reset_text)) || this.codeButton.getText().toString().equals(getResources().getString(R.string.user_register_button_text))) {
                // On success the callback starts a 120-second countdown, which changes the button
                // text and so blocks this branch until it ends.
                new RebackPwdTokenRequest(RebackPwdTokenRequest.getUrl(this.role), phone, new SendCodeCallback(this)).execute();
            }
        } else if (v.getId() != R.id.btnFinish) {
        } else {
            // Checks run in order: a missing code is reported first, then a mismatched or empty
            // password. Only after both pass is the reset sent with trimmed phone, code and
            // password.
            if (this.codeEdit.getText().length() <= 0) {
                ToastUtils2.showToast(getString(R.string.hint_input_identifying_code));
            } else if (!this.passwordEdit.getText().toString().equals(this.confirmPasswordEdit.getText().toString()) || this.passwordEdit.getText().toString().equals("")) {
                ToastUtils2.showToast(getString(R.string.error_text_password_not_same));
            } else {
                new ResetPasswordRequest(ResetPasswordRequest.getUrl(this.role), this.phoneEdit.getText().toString().trim(), this.codeEdit.getText().toString().trim(), this.passwordEdit.getText().toString().trim(), new ResetPasswordCallback(this)).execute();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        // Defaults to true when the caller passed no role, for example when the activity was
        // started without start().
        this.role = getIntent().getBooleanExtra("extra_role", true);
        initView();
    }

    /**
     * Inner class so its callbacks can reach codeButton directly. Its text doubles as the state
     * that onClick reads.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {
            // Restores the reset text, which onClick accepts as a signal to allow sending a new
            // code.
            FindPasswordActivity.this.codeButton.setText(sfApplication.getAppContext().getResources().getString(R.string.user_count_down_timer_reset_text));
            FindPasswordActivity.this.codeButton.setClickable(true);
        }

        /**
         * Locks the button and shows whole seconds left. For example, 119500 ms becomes 119500 /
         * 1000 = 119, shown as "119s".
         */
        public void onTick(long millisUntilFinished) {
            FindPasswordActivity.this.codeButton.setClickable(false);
            FindPasswordActivity.this.codeButton.setText((millisUntilFinished / 1000) + "s");
        }
    }

    public static void start(Context context, boolean role) {
        Intent intent = new Intent(context, FindPasswordActivity.class);
        // Uses the same "extra_role" key that onCreate reads, so the role reaches the new screen.
        intent.putExtra("extra_role", role);
        context.startActivity(intent);
    }
}
