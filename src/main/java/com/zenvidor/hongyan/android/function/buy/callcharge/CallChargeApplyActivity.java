/*
 * Activity for the call-charge apply screen. onCreate inflates the layout, wires the back control
 * and apply button, then fetches the user's bound mobile. MobileFetchCallback fills and locks the
 * mobile field and sets isBound, and ApplyClickListener reads isBound to either post the apply
 * request or ask the user to bind a phone.
 */
package com.zenvidor.hongyan.android.function.buy.callcharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.function.account.request.UserMobileRequest;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class CallChargeApplyActivity extends SystemBarTintActivity {
    private Button applyButton;
    EditText mobileEditText;
    /**
     * Package-visible so the callbacks in this package can read and write it.
     */
    boolean isBound = false;

    private void initView() {
        SimpleActionBar titleBar = (SimpleActionBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.title_callcharge_apply));
        titleBar.setOnBackClickListener(new BackClickListener(this));

        mobileEditText = (EditText) findViewById(R.id.et_mobile);
        applyButton = (Button) findViewById(R.id.btn_apply);
        applyButton.setOnClickListener(new ApplyClickListener(this));
    }

    final void requestApply() {
        new CallChargeApplyRequest(new ApplyResultCallback(this)).post();
    }

    private void loadBoundMobile() {
        new UserMobileRequest(new MobileFetchCallback(this)).post();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_charge_apply);
        // Views are looked up after setContentView and before the fetch, because the fetch
        // callback writes into mobileEditText.
        initView();

        this.loadBoundMobile();
    }


    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CallChargeApplyActivity.class);
        context.startActivity(intent);
    }
}
