/*
 * Second step of the join flow: a form for name, phone, verification code, password and an
 * optional invitation code. Edits to the four watched fields repaint the next button. The get-code
 * button validates the phone and sends RuzhuTokenRequest. The next button validates each field in
 * turn, then sends CheckRuzhuTokenRequest for phone and code with RegisterCallback holding all
 * five values. stepListener comes from the host activity in onAttach, and a CodeCountDownTimer,
 * when set, drives the get-code button's label until onDestroy cancels it.
 */
package com.zenvidor.hongyan.android.function.mine.joinhongyan;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.mine.api.CheckRuzhuTokenRequest;
import com.zenvidor.hongyan.android.function.mine.api.RuzhuTokenRequest;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

import java.util.Timer;

public class FillInformationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-visible, like the timer and the name and code fields, so other classes in this
     * package can reach them.
     */
    JoinStepListener stepListener;
    /**
     * Never assigned a timer inside this class; onDestroy cancels and clears it when other code
     * has set one.
     */
    CodeCountDownTimer countDownTimer;
    EditText nameEdit;
    EditText codeEdit;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText inviteEdit;
    private Button getCodeButton;
    private Button nextButton;

    /**
     * Needs bindViews to have run first, because every field used here is bound there; the
     * invitation field gets no watcher since it is optional.
     */
    private void bindListeners() {

        InputWatcher inputWatcher = new InputWatcher();
        nameEdit.addTextChangedListener(inputWatcher);
        phoneEdit.addTextChangedListener(inputWatcher);
        codeEdit.addTextChangedListener(inputWatcher);
        passwordEdit.addTextChangedListener(inputWatcher);

        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nameEdit.setFocusable(true);
        nameEdit.setFocusableInTouchMode(true);
        nameEdit.requestFocus();

        // java.util.Timer runs DelayedFocusTask once, 500 ms later, on the timer's own background
        // thread, after the immediate requestFocus above.
        Timer timer = new Timer();
        timer.schedule(new DelayedFocusTask(this), 500);
    }

    /**
     * Switches the next button between the code-shape background with clicks enabled and the
     * next-shape background with clicks disabled, based on the lengths of the input fields; it
     * runs on every text change.
     */
    private void updateNextButtonState() {
        if (nameEdit.getText().length() > 0 && phoneEdit.getText().length() > 0 && passwordEdit.getText().length() >= 0 && codeEdit.getText().length() > 0) {
            nextButton.setBackgroundResource(R.drawable.user_edit_button_code_shape);
            nextButton.setClickable(true);
        } else {
            nextButton.setBackgroundResource(R.drawable.user_edit_button_next_shape);
            nextButton.setClickable(false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Unlike JoinGuideFragment there is no instanceof check, so the host must implement
        // JoinStepListener or this cast throws ClassCastException.
        stepListener = (JoinStepListener) activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code_btn:
                // Checks run in order: empty phone, then bad format, then the button label. While
                // a countdown shows a label such as "42s", neither accepted label matches and the
                // click does nothing.
                String phoneNumber = phoneEdit.getText().toString();
                if (phoneNumber == null || phoneNumber.equals("")) {
                    ToastUtils2.show(this.getString(R.string.str_phone_is_null));
                } else if (!ToastUtils2.isPhoneNumber(phoneNumber)) {
                    ToastUtils2.show(this.getString(R.string.str_phone_not_correct));
                } else if (getCodeButton.getText().toString().equals(this.getResources().getString(R.string.user_count_down_timer_reset_text))
                        || getCodeButton.getText().toString().equals(this.getResources().getString(R.string.user_register_button_text))) {
                    // only request a new code when no countdown is running
                    requestVerifyCode(phoneNumber);
                }
                break;
            case R.id.next_step_btn:
                // Each failed check shows a toast and returns before any request is sent; for
                // example, " A " trims to "A", whose length of 1 gives str_name_less_2.
                String name = nameEdit.getText().toString().trim();
                if (name.length() < 2) {
                    ToastUtils2.show(this.getString(R.string.str_name_less_2));
                    return;
                } else if (name.length() > 10) {
                    ToastUtils2.show(this.getString(R.string.str_name_more_10));
                    return;
                }
                String mobile = phoneEdit.getText().toString().trim();
                if (mobile == null || mobile.equals("")) {
                    ToastUtils2.show(this.getString(R.string.str_phone_is_null));
                    return;
                } else if (!ToastUtils2.isPhoneNumber(mobile)) {
                    ToastUtils2.show(this.getString(R.string.str_phone_correct));
                    return;
                }
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils2.show(this.getString(R.string.str_ver_code_is_null));
                    return;
                }
                // The password is not trimmed, so spaces count toward the 6 to 20 character range.
                String password = passwordEdit.getText().toString();
                if (password.length() < 6) {
                    ToastUtils2.show(this.getString(R.string.str_password_less_6));
                    return;
                } else if (password.length() > 20) {
                    ToastUtils2.show(this.getString(R.string.str_password_more_20));
                    return;
                }
                // Trimmed but not checked, so an empty invitation code is passed on as it is.
                String referee = inviteEdit.getText().toString().trim();
                // The request checks only phone and code; RegisterCallback receives this fragment
                // plus all five values for the step that follows the check.
                CheckRuzhuTokenRequest request = new CheckRuzhuTokenRequest(mobile, code, new RegisterCallback(this, name, mobile, code, password, referee));
                request.get2();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.fragment_fill_information, container, false);
        bindViews(layout);
        bindListeners();
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to getCodeButton after the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void bindViews(View view) {
        nameEdit = (EditText) view.findViewById(R.id.name_et);
        phoneEdit = (EditText) view.findViewById(R.id.phone_et);
        codeEdit = (EditText) view.findViewById(R.id.valide_code_et);
        passwordEdit = (EditText) view.findViewById(R.id.password_et);
        inviteEdit = (EditText) view.findViewById(R.id.invitation_et);
        getCodeButton = (Button) view.findViewById(R.id.get_code_btn);
        nextButton = (Button) view.findViewById(R.id.next_step_btn);
    }

    private void requestVerifyCode(String phoneNumber) {
        // VerifyCodeCallback receives this fragment so it can act on it when the code request
        // answers.
        RuzhuTokenRequest request = new RuzhuTokenRequest(phoneNumber, new VerifyCodeCallback(this));
        request.get2();
    }

    /**
     * Only onTextChanged does work; the other two callbacks are required by TextWatcher.
     */
    private class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateNextButtonState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Inner class, so its callbacks write straight to this fragment's getCodeButton.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the reset label, which onClick accepts again, so a new code can be
            // requested.
            getCodeButton.setText(sfApplication.getAppContext().getResources().getString(R.string.user_count_down_timer_reset_text));
            getCodeButton.setBackgroundResource(R.drawable.icon_get_code_normal);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder; for example, 59400 ms left shows "59s".
            getCodeButton.setText(millisUntilFinished / 1000 + "s");
            getCodeButton.setBackgroundResource(R.drawable.icon_get_code_press);
        }
    }
}
