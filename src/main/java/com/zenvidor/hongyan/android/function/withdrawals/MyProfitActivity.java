package com.zenvidor.hongyan.android.function.withdrawals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.withdrawals.event.WithdrawSuccessEvent;
import com.zenvidor.hongyan.android.function.withdrawals.request.IncomeRequest;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

/**
 * Income summary of a beauty account, with the way to withdraw what can be drawn.
 */
public class MyProfitActivity extends SystemBarTintActivity implements View.OnClickListener {
    TextView goldText;
    TextView rmbText;
    TextView canDrawText;
    Button withdrawButton;
    /**
     * Stays 0 until the income loads, so a click before then does nothing.
     */
    int canDrawMoney = 0;

    public static void start(Context context, boolean firstDraw) {
        Intent intent = new Intent(context, MyProfitActivity.class);
        intent.putExtra("first_draw", firstDraw);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profit);
        ((SimpleActionBar) findViewById(R.id.title_bar)).setTitle(R.string.title_my_profit);
        goldText = (TextView) findViewById(R.id.tv_gold);
        rmbText = (TextView) findViewById(R.id.tv_rmb);
        canDrawText = (TextView) findViewById(R.id.tv_can_draw);
        withdrawButton = (Button) findViewById(R.id.btn_withdraw);
        withdrawButton.setOnClickListener(this);
        // Stays disabled until an income reply shows an amount above zero.
        withdrawButton.setEnabled(false);
        // The first withdrawal goes through a review, which the tip announces.
        findViewById(R.id.tv_first_draw_tip).setVisibility(getIntent().getBooleanExtra("first_draw", false) ? View.VISIBLE : View.GONE);
        // Paired with the unregister in onDestroy, so WithdrawSuccessEvent reaches this screen
        // only while it exists.
        sfApplication.registerEventBus(this);
        loadIncome();
    }

    final void loadIncome() {
        new IncomeRequest(new IncomeCallback(this)).post();
    }

    @Override
    public void onClick(View v) {
        // The drawable amount is checked again here. It is passed on as the upper limit of the
        // withdrawal screen.
        if (v.getId() == R.id.btn_withdraw && canDrawMoney > 0) {
            WithdrawalsActivity.start(this, canDrawMoney);
        }
    }

    /**
     * Reloads after a withdrawal so the figures, canDrawMoney and the button state match the new
     * income reply.
     */
    public void onEventMainThread(WithdrawSuccessEvent event) {
        loadIncome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sfApplication.unregisterEventBus(this);
    }
}
