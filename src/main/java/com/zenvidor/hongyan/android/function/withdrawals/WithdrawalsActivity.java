package com.zenvidor.hongyan.android.function.withdrawals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.function.withdrawals.request.WeixinHongbaoWithdrawRequest;
import com.zenvidor.hongyan.android.function.withdrawals.request.WeixinUserInfoRequest;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

/**
 * Withdrawal to the bound WeChat account as a red packet, for an amount up to what can be drawn.
 */
public class WithdrawalsActivity extends SystemBarTintActivity implements View.OnClickListener, TextWatcher {
    ImageView avatarView;
    TextView nameView;
    private EditText amountEdit;
    private Button submitButton;
    private int maxAmount;
    private boolean submitting = false;

    public static void start(Context context, int maxAmount) {
        Intent intent = new Intent(context, WithdrawalsActivity.class);
        intent.putExtra("max_amount", maxAmount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        ((SimpleActionBar) findViewById(R.id.title_bar)).setTitle(R.string.title_withdrawals);
        // Defaults to 0 when the extra is missing, which keeps submitting disabled for every
        // amount.
        maxAmount = getIntent().getIntExtra("max_amount", 0);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_nickname);
        amountEdit = (EditText) findViewById(R.id.et_amount);
        submitButton = (Button) findViewById(R.id.btn_submit);
        ((TextView) findViewById(R.id.tv_max_amount)).setText(getString(R.string.str_profit_can_draw, maxAmount));
        amountEdit.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
        updateSubmitState();
        new WeixinUserInfoRequest(new WeixinUserInfoListener(this)).post();
    }

    private int getAmount() {
        try {
            // Empty, non-numeric or out-of-int-range text counts as 0, which disables submitting.
            // Surrounding spaces are trimmed off first.
            return Integer.parseInt(amountEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Submitting is possible for an amount from 1 to the drawable maximum, once at a time.
     */
    final void updateSubmitState() {
        // This also clears the in-flight flag, so calling it after a request ends allows the next
        // submit.
        submitting = false;
        int amount = getAmount();
        // Example: with maxAmount 50, the amounts 0 and 51 disable the button, and 1 and 50 enable
        // it.
        submitButton.setEnabled(amount > 0 && amount <= maxAmount);
    }

    @Override
    public void onClick(View v) {
        // The flag stops a second request from a quick double tap that lands before the button is
        // disabled.
        if (v.getId() == R.id.btn_submit && !submitting) {
            submitting = true;
            submitButton.setEnabled(false);
            // The amount is read again at send time and sent as a decimal string.
            new WeixinHongbaoWithdrawRequest(String.valueOf(getAmount()), new WithdrawalResultListener(this)).post();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While a request is out, edits must not re-enable the button or clear the flag.
        if (!submitting) {
            updateSubmitState();
        }
    }
}
