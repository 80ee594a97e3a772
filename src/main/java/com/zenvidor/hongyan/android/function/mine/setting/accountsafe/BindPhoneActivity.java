/*
 * Screen for binding a mobile number to the account. The user enters a phone number and requests a
 * verification code, then enters the code and a password and submits through the action bar's next
 * item, which BindPhoneMenuListener handles. The get-code button validates the number locally,
 * then sends a mobile check request. requestBindToken sends the code request, and when it succeeds
 * a 120-second countdown starts on the button. Bind results come back as type 1 AccountSafeEvents
 * in onEventMainThread, which shows the success panel and refreshes the bind status. The
 * isRegisterBind flag, read from the launching intent, decides whether a successful bind also
 * closes the screen with RESULT_OK.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.mine.api.MobileBindRequest;
import com.zenvidor.hongyan.android.function.mine.api.MobileCheckRequest;
import com.zenvidor.hongyan.android.function.mine.api.UserAccountBindStatusRequest;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class BindPhoneActivity extends SystemBarTintActivity implements View.OnClickListener {
    EditText codeInput;
    EditText phoneInput;
    EditText passwordInput;
    Button getCodeButton;
    SimpleActionBar actionBar;
    String phoneNumber;
    /**
     * Countdown shown on the get-code button. SendCodeCallback creates it with 120000 ms in total
     * and ticks of 1000 ms. onFinish re-enables the button and restores its reset text.
     */
    class SendCodeCountDownTimer extends CountDownTimer {
        public SendCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeButton.setEnabled(true);
            getCodeButton.setText(sfApplication.getAppContext().getResources().getString(R.string.user_count_down_timer_reset_text));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds: 119500 ms remaining shows as "119s", and 999 ms
            // shows as "0s".
            getCodeButton.setText(String.valueOf(millisUntilFinished / 1000) + "s");
        }
    }

    /**
     * Null until the first successful code request; each later success assigns a new timer.
     */
    SendCodeCountDownTimer countDownTimer;

    private Activity activity;
    private LinearLayout bindSuccessLayout;
    private TextView bindPhoneNumberView;
    private Button okButton;
    private TextView nextMenuItem;
    /**
     * Attached only to the code input in initViews; the watcher is given this activity.
     */
    private TextWatcher textWatcher = new PhoneTextWatcher(this);
    /**
     * True only when the screen is launched through start(); onCreate reads it before initViews
     * runs.
     */
    boolean isRegisterBind = false;

    /**
     * Launches the screen for a result with request code 12321 and sets isRegisterBind, so a
     * successful bind returns RESULT_OK to the calling activity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("isRegisterBind", true);
        activity.startActivityForResult(intent, 12321);
    }

    /**
     * Must run after setContentView, because every view here is looked up by id in the inflated
     * layout.
     */
    private void initViews() {
        activity = this;
        actionBar = findViewById(R.id.title_bar);
        actionBar.setTitle(R.string.title_bindphone);
        bindSuccessLayout = (LinearLayout) findViewById(R.id.ll_phoneBindOk);
        bindPhoneNumberView = (TextView) findViewById(R.id.tv_bindPhoneNumber);
        getCodeButton = (Button) findViewById(R.id.btn_getvalidecode);

        phoneInput = (EditText) findViewById(R.id.et_mobile);
        codeInput = (EditText) findViewById(R.id.et_validecode);
        codeInput.addTextChangedListener(textWatcher);
        passwordInput = (EditText) findViewById(R.id.et_password);

        getCodeButton.setOnClickListener(this);

        okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);

        actionBar.setOnBackClickListener(new BindPhoneBackListener(this));
        // The next item starts in the disabled colour and unclickable. onEventMainThread makes it
        // clickable after any AccountSafeEvent, and BindPhoneMenuListener makes it unclickable
        // again while a bind request is pending.
        actionBar.addMenuItem(getString(R.string.title_nextstep), R.id.menu_next, R.color.menu_item_black_unable_color);
        findViewById(R.id.menu_next).setClickable(false);
        actionBar.setOnMenuItemClickListener(new BindPhoneMenuListener(this));
        nextMenuItem = (TextView) actionBar.findViewById(R.id.menu_next);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getvalidecode:
                // This checks the raw text, so input made only of spaces passes here and reaches
                // isMobileNumber as an empty string after trimming.
                if (phoneInput.getText().toString().isEmpty() || phoneInput.getText().toString().equals("")) {
                    ToastUtils.showToastRes(R.string.tips_input_number);
                    return;
                }
                // The trimmed number is kept in phoneNumber. The request below reads and trims the
                // input again.
                phoneNumber = phoneInput.getText().toString().trim();
                if (!ToastUtils2.isMobileNumber(phoneNumber)) {
                    ToastUtils.showToastRes(R.string.str_illegal_number);
                    return;
                }
                // The server checks the number before any code is sent; CheckMobileCallback
                // receives the reply.
                new MobileCheckRequest(ApiUrls.apiUrl("checkmobile"), phoneInput.getText().toString().trim(),
                        new CheckMobileCallback(this)).get2();
                break;
            case R.id.btn_ok:
                // Closes the screen without setting a result, unlike the registration path in
                // BindAccountCallback.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Defaults to false when the intent lacks the extra.
        isRegisterBind = getIntent().getBooleanExtra("isRegisterBind", false);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this screen from receiving event bus posts once it is destroyed.
        sfApplication.unregisterEventBus(this);
    }

    /**
     * Runs for every AccountSafeEvent. The next item becomes clickable again for any type, but
     * only type 1, the bind result posted by BindAccountCallback, changes the UI. On success it
     * shows the panel with the description plus the current phone input and requests a fresh bind
     * status. On error it toasts the server message.
     */
    public void onEventMainThread(AccountSafeEvent accountSafeEvent) {
        findViewById(R.id.menu_next).setClickable(true);
        if (accountSafeEvent.type == 1) {
            if (!accountSafeEvent.error) {
                bindSuccessLayout.setVisibility(View.VISIBLE);
                bindPhoneNumberView.setText(ResourceUtils.getString2(R.string.str_bind_phone_desc) + phoneInput.getText().toString());
                new UserAccountBindStatusRequest(new BindPhoneStatusCallback(this)).get2();
            } else {
                ToastUtils.showToast(accountSafeEvent.message);
            }
        }
    }

    /**
     * Requests a bind code for the given number from the bindmobiletoken endpoint.
     * SendCodeCallback starts the button countdown on success and toasts on failure.
     */
    void requestBindToken(String phone) {
        new MobileBindRequest(ApiUrls.apiUrl("bindmobiletoken"), phone, new SendCodeCallback(this)).get2();
    }
}
