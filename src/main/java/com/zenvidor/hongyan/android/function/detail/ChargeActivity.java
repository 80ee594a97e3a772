package com.zenvidor.hongyan.android.function.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.buy.PaywayRequest;
import com.zenvidor.hongyan.android.function.detail.view.FlowRadioGroup;
import com.zenvidor.hongyan.android.function.mine.api.PayChargeRequest;
import com.zenvidor.hongyan.android.function.mine.bean.PayChargeBean;
import com.zenvidor.hongyan.android.function.mine.bean.PayChargeBeanV2;

import java.util.List;
import java.util.Map;

/**
 * Coin recharge sheet: the charge options two to a row, the pay ways below them and a buy button.
 */
public class ChargeActivity extends SystemBarTintActivity {

    /**
     * Pay way of each child of the pay way group, in order.
     */
    private static final int[] PAY_WAYS = {1, 0, 2};

    Context context;
    int beautyId;
    int payScene;
    int bannerShown;
    /**
     * 1 is PAY_WAYS[0], so the default matches the first button of the group.
     */
    int selectedPayWay = 1;
    int stateCode;
    PayChargeBeanV2 payChargeInfo;
    List<PayChargeBean> payChargeList;
    ProgressBar loadingBar;
    FlowRadioGroup flowRadioGroup;
    Handler mHandler = new ChargeOptionsHandler(this);
    private RadioGroup payWayGroup;

    public static void startForScene(Context context, int payScene) {
        Intent intent = new Intent(context, ChargeActivity.class);
        intent.putExtra("pay_scene", payScene);
        // Android needs NEW_TASK when starting from a non-Activity context; activities keep the
        // current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_charge_disc);
        // Missing extras default to 0.
        beautyId = getIntent().getIntExtra("beauty_id", 0);
        payScene = getIntent().getIntExtra("pay_scene", 0);
        bannerShown = getIntent().getIntExtra("banner_shown", 0);

        ChargeClickListener clickListener = new ChargeClickListener(this);
        findViewById(R.id.rl_charge_layout).setOnClickListener(clickListener);
        findViewById(R.id.btnBuy).setOnClickListener(clickListener);
        findViewById(R.id.iv_charge_avatar).setOnClickListener(new ChargeAvatarClickListener(this));
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        flowRadioGroup = (FlowRadioGroup) findViewById(R.id.frg_charge_options);
        flowRadioGroup.setOnCheckedChangeListener(new ChargeTypeChangeListener(this));
        payWayGroup = (RadioGroup) findViewById(R.id.rg_charge_pay_way);
        payWayGroup.setOnCheckedChangeListener(new ChargeCheckListener(this));

        // Both requests run at the same time, and either may finish first.
        new PayChargeRequest(ApiUrls.apiUrl("paycharge"), new ChargeInfoCallback(this)).post();
        new PaywayRequest(new PriceMapCallback(this)).post();
    }

    /**
     * Takes the pay way the server proposes, while the options are built.
     */
    final void buyHongyanbi() {
        // payChargeInfo must already be loaded here, or this throws.
        int payWay = payChargeInfo.getDefault_selected_pay_way();
        // Child i of the group must hold the pay way PAY_WAYS[i].
        for (int i = 0; i < PAY_WAYS.length; i++) {
            View child = payWayGroup.getChildAt(i);
            // Only a visible button is checked, so a pay way hidden by setupPayWays is never
            // chosen. If none matches, the current choice stays. For example, a default of 2
            // checks the third child.
            if (PAY_WAYS[i] == payWay && child.getVisibility() == View.VISIBLE) {
                ((RadioButton) child).setChecked(true);
            }
        }
    }

    /**
     * Shows only the pay ways that have a name, with that name.
     */
    final void setupPayWays(Map<Integer, String> payWayNames) {
        for (int i = 0; i < PAY_WAYS.length; i++) {
            // Assumes the first three children are RadioButtons.
            RadioButton button = (RadioButton) payWayGroup.getChildAt(i);
            String name = payWayNames.get(PAY_WAYS[i]);
            // A null or empty name hides that pay way.
            button.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
            button.setText(name);
        }
    }
}
