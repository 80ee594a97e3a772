package com.zenvidor.hongyan.android.function.account.register;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

/**
 * Phone registration: phone number, password and the verification code sent by SMS. The clicks
 * are handled by RegisterClickListener; on success the profile screen follows.
 */
public class RegisterActivity extends SystemBarTintActivity {
    EditText phoneEdit;
    EditText passwordEdit;
    EditText codeEdit;
    TextView codeButton;
    Button nextButton;
    View loadingFrame;
    DeskPrefs appManager;
    /**
     * Kept so onDestroy can cancel it; otherwise ticks would keep updating the button after the
     * screen is gone.
     */
    CodeCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        appManager = DeskPrefs.open(this);
        ((SimpleActionBar) findViewById(R.id.title_bar)).setTitle(R.string.title_register);
        phoneEdit = (EditText) findViewById(R.id.edit_register_phone_number);
        passwordEdit = (EditText) findViewById(R.id.edit_register_password);
        codeEdit = (EditText) findViewById(R.id.edit_register_code);
        codeButton = (TextView) findViewById(R.id.btn_register_code);
        nextButton = (Button) findViewById(R.id.btn_register_next);
        loadingFrame = findViewById(R.id.loadding_rl);
        // One listener serves all five clickable views.
        RegisterClickListener clickListener = new RegisterClickListener(this);
        codeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        findViewById(R.id.tv_register_login).setOnClickListener(clickListener);
        findViewById(R.id.iv_clear_account).setOnClickListener(clickListener);
        findViewById(R.id.iv_clear_password).setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no countdown was ever started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Shows the seconds left on the code button, then restores its text.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            codeButton.setText(sfApplication.getAppContext().getResources().getString(R.string.user_count_down_timer_reset_text));
            // The button becomes clickable again only when the countdown ends, so a new code can
            // be requested.
            codeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick, so the button stays disabled for the whole countdown.
            codeButton.setClickable(false);
            // Integer division truncates: 59,400 ms left shows "59s".
            codeButton.setText((millisUntilFinished / 1000) + "s");
        }
    }
}
