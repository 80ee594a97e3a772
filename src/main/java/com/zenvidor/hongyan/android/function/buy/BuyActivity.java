/*
 * Payment screen for either a hongyanbi top-up (buyType 0) or a VIP purchase (buyType 1). onCreate
 * reads the purchase from Intent extras built by createIntent or start, lets a PayChargeBeanV2
 * override price, month and discounts, and then wires the views. Every onResume sends a
 * UserGoldRequest and a VipPaywayRequest. showPayways shows a radio button for each offered payway
 * code (0, 1 or 10) with its discount and picks the first selection through selectPayway, which
 * keeps the buttons, currentPayway and the price label in step. The BuyVipSuccessEvent and
 * MessageEvent handlers call startPay to show the success dialog, and the package-private fields
 * and final methods are used by the callback and listener objects that are handed this activity.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.common.bean.Discount;
import com.zenvidor.hongyan.android.function.buy.bean.BuyHongyanbiSuccessEvent;
import com.zenvidor.hongyan.android.function.message.bean.MessageEvent;
import com.zenvidor.hongyan.android.function.mine.bean.PayChargeBeanV2;
import com.zenvidor.hongyan.android.utils.StringUtils2;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.util.Map;

public class BuyActivity extends SystemBarTintActivity {

    /**
     * Read from the "scene" extra at the end of onCreate, defaulting to 31 when absent.
     */
    int scene;
    private RelativeLayout rootLayout;

    //hongyanbi
    RadioButton hongyanbiButton;//hongyanbi

    private RadioButton alipayButton;
    private RadioButton weixinButton;

    /**
     * Shown as the price when the hongyanbi payway (10) is selected; comes only from the "gold"
     * extra, default 0.
     */
    int gold;
    private int month;
    private int price;
    /**
     * Defaults to 1 when the "buyType" extra is missing, so an Intent without it is treated as a
     * VIP purchase.
     */
    int buyType;//type : 0是hongyanbi，1是vip
    /**
     * For top-ups this is the index into the payCharge price list; loadPrices also sends it with
     * VipBuyRequest. Defaults to 0.
     */
    int buyItem;
    private int[] payways;
    Map<Integer, String> payWayNames;

    /**
     * Per-payway multipliers indexed 0 = alipay, 1 = weixin, 2 = hongyanbi. Exactly 1f means no
     * discount, and showPayways turns 0.8f into (int)(0.8f * 100f) = 80 for msg_discount. Null
     * when neither the extra nor a VIP charge bean supplies one.
     */
    private float[] discounts;


    private Button payButton;//支付按钮

    /**
     * These codes match the keys of the payway map, the "selected_payway" extra and the cases in
     * selectPayway. A new payway needs a code here and a branch in both selectPayway and
     * showPayways.
     */
    private final int payWayAlipay = 0;
    private final int payWayWeixin = 1;
    private final int payWayHongyanbi = 10;

    /**
     * The payway the caller asked for (default 0); showPayways selects it once the map shows it is
     * offered.
     */
    private int selectedPayway;
    /**
     * Starts as weixin to match the button that initViews checks; selectPayway updates it
     * afterwards.
     */
    int currentPayway = payWayWeixin;
    int lastPayway = payWayAlipay;

    private SimpleActionBar titleBar;
    View noNetworkLayout;

    private LinearLayout contentLayout;
    ProgressBar loadingBar;
    private TextView priceText;
    private TextView discount1Text;
    private TextView discount2Text;
    private TextView discount3Text;


    private String answerPhone;
    private String extraFee;
    private String answerTips;
    private PayChargeBeanV2 payCharge;
    private Context context;
    private int foreverVip;
    private RelativeLayout walletLayout;

    /**
     * Sends a VipBuyRequest for buyItem with a BuySuccessCallback that holds this activity.
     */
    final void loadPrices() {
        new VipBuyRequest(buyItem, new BuySuccessCallback(this)).get2();
    }

    /**
     * Issues two separate requests on every call, get2 on a UserGoldRequest and post on a
     * VipPaywayRequest. Their results come back through callbacks built with this activity.
     */
    final void loadPayways() {
        new com.zenvidor.hongyan.android.function.mine.api.UserGoldRequest(
                new WalletBalanceCallback(this)).get2();
        // 获取支付方式
        new VipPaywayRequest(new PayChannelCallback(this)).post();
    }

    /**
     * Formats price through str_rmb_id and makes the content layout visible.
     */
    final void showPrice() {
        priceText.setText(getString(R.string.str_rmb_id, price + ""));
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * One listener serves the pay, payway and no-network views. As a field initializer it already
     * exists when onCreate calls initViews.
     */
    private View.OnClickListener payClickListener = new BuyClickListener(this);

    /**
     * Needs setContentView and the extras to have run first, because it reads answerTips and
     * buyType.
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.activity_buy2);
        payButton = (Button) findViewById(R.id.btn_pay);
        hongyanbiButton = (RadioButton) findViewById(R.id.btn_hongyanbi);
        weixinButton = (RadioButton) findViewById(R.id.btn_weixin);
        alipayButton = (RadioButton) findViewById(R.id.btn_alipay);

        titleBar = (SimpleActionBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.title_recharge_online));
        noNetworkLayout = findViewById(R.id.ll_no_network_layout);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        priceText = (TextView) findViewById(R.id.tv_price);

        titleBar.setOnBackClickListener(new FinishClickListener(this));
        alipayButton.setOnClickListener(payClickListener);
        weixinButton.setOnClickListener(payClickListener);
        payButton.setOnClickListener(payClickListener);
        hongyanbiButton.setOnClickListener(payClickListener);
        noNetworkLayout.setOnClickListener(payClickListener);

        // This default check matches the initial weixin value of currentPayway until showPayways
        // picks a payway.
        weixinButton.setChecked(true);

        //显示折扣
        discount1Text = (TextView) findViewById(R.id.tv_discount1);
        discount2Text = (TextView) findViewById(R.id.tv_discount2);
        discount3Text = (TextView) findViewById(R.id.tv_discount3);

        walletLayout = (RelativeLayout) findViewById(R.id.rl_my_wallet);

        //显示答疑提示
        if (!StringUtils2.isEmpty(answerTips)) {
            ((TextView) findViewById(R.id.tv_answer_tips)).setText(answerTips);
        }

        //只有黄鸢币的时候，需要隐藏钱包的布局
        if (buyType == 0) {
            walletLayout.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns at once when the activity is finishing, so a late event cannot open a dialog on a
     * closing screen. Months are passed only for VIP purchases.
     */
    private void startPay() {
        if (isFinishing()) {
            return;
        }

        BuySuccessPresenter mPresenter = BuySuccessPresenter.getInstance();
        mPresenter.setAnswerPhone(answerPhone);
        if (buyType == 1) {
            mPresenter.setMonths(month);
        }
        mPresenter.showBuySuccessDialog2(
                this, buyType, new BuyCloseListener(this));
    }

    /**
     * Sets RESULT_CANCELED so a caller that started this screen for a result sees the back press
     * as a cancel.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy2);

        this.context = this;
        //初始化数据
        Intent intent = getIntent();
        // Defaults when extras are missing: month 3, price 0, gold 0, buyItem 0, buyType 1,
        // selectedPayway 0.
        month = intent.getIntExtra("month", 3);
        price = intent.getIntExtra("price", 0);
        gold = intent.getIntExtra("gold", 0);
        buyItem = intent.getIntExtra("buy_item", 0);
        extraFee = intent.getStringExtra("songhuafei");
        buyType = intent.getIntExtra("buyType", 1);
        // Only start() puts this bean. With createIntent it is null and the explicit price, month
        // and discount extras stay in effect.
        payCharge = ((PayChargeBeanV2) intent.getSerializableExtra("paychargeBean"));
        payways = intent.getIntArrayExtra("payway");
        selectedPayway = intent.getIntExtra("selected_payway", 0);

        answerPhone = intent.getStringExtra("answer_phone");
        answerTips = intent.getStringExtra("answer_tips");

        Discount discount = (Discount) intent.getSerializableExtra("discount");
        foreverVip = intent.getIntExtra("forever_vip",0);
        if (discount != null) {
            discounts = discount.getAndroid();
        }

        // A charge bean replaces the extras. For a top-up the price comes from the paycharge entry
        // at buyItem, so buyItem 2 takes the third entry's money. For VIP the first hotvip entry
        // always supplies foreverVip, price, discounts and month, whatever buyItem is.
        if (payCharge != null && buyType == 0) {
            //黄鸢币充值的时候
            price = payCharge.getPaycharge().get(buyItem).getMoney();
        } else if (payCharge != null && buyType == 1) {

            //购买热销VIP的时候
            foreverVip = payCharge.getHotvip().get(0).getForever_vip();
            price = payCharge.getHotvip().get(0).getMoney();
            discounts = payCharge.getHotvip().get(0).getZhekou().getAndroid();
            month = payCharge.getHotvip().get(0).getMonth();
        }


        //初始化视图
        initViews();
        // Read after initViews; nothing earlier in onCreate uses it.
        scene = getIntent().getIntExtra("scene", 31);
    }

    /**
     * A BuyVipSuccessEvent opens the success dialog through startPay.
     */
    public void onEventMainThread(BuyVipSuccessEvent event) {
        startPay();
    }

    // onResume时，刷新红钻余额
    @Override
    protected void onResume() {
        // Runs on every resume, so both requests repeat whenever the user comes back to this
        // screen.
        loadPayways();
        super.onResume();
    }

    /**
     * 选中支付方式
     *
     * @param which 支付方式
     */
    final void selectPayway(int which) {
        // Each case sets all three buttons so only the chosen one stays checked, records
        // currentPayway and refreshes the label. Alipay and weixin show price in the RMB format,
        // while hongyanbi shows gold: with price 30 and gold 300 the label shows 30 or 300 in the
        // matching format.
        switch (which) {
            case payWayAlipay:
                alipayButton.setChecked(true);
                weixinButton.setChecked(false);
                hongyanbiButton.setChecked(false);
                currentPayway = payWayAlipay;
                // 更新价格
                if (buyType == 1) {
                    // 购买VIP，显示价格
                    priceText.setText(getString(R.string.str_rmb_id, price + ""));

                } else if (buyType == 0) {
                    // 购买红钻，显示价格
                    priceText.setText(getString(R.string.str_rmb_id, price + ""));
                }
                break;
            case payWayWeixin:
                alipayButton.setChecked(false);
                weixinButton.setChecked(true);
                hongyanbiButton.setChecked(false);
                currentPayway = payWayWeixin;

                priceText.setText(getString(R.string.str_rmb_id, price + ""));
                if (buyType == 1) {
                    // 购买VIP，显示价格
                    priceText.setText(getString(R.string.str_rmb_id, price + ""));
                } else if (buyType == 0) {
                    // 购买红钻，显示价格
                    priceText.setText(getString(R.string.str_rmb_id, price + ""));
                }
                break;
            case payWayHongyanbi:
                alipayButton.setChecked(false);
                weixinButton.setChecked(false);
                hongyanbiButton.setChecked(true);
                currentPayway = payWayHongyanbi;
                priceText.setText(getString(R.string.str_hongyanbi_vip, String.valueOf(gold)));
                break;

        }
    }

    /**
     * A MessageEvent also opens the success dialog.
     */
    public void onEventMainThread(MessageEvent event) {
        startPay();
    }

    /**
     * 构建购买界面
     */
    public static Intent createIntent(Context context, int buyType, int buyItem, int month, int price,
                                      int gold, String extraFee, int scene, int selectedPayway, Discount discount,
                                      String answerPhone, String answerTips, int foreverVip) {
        // Only builds the Intent, and the caller starts it. No paychargeBean is added, so onCreate
        // uses these values directly.
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra("buyType", buyType);
        intent.putExtra("month", month);
        intent.putExtra("price", price);
        intent.putExtra("buy_item", buyItem);
        intent.putExtra("gold", gold);
        intent.putExtra("songhuafei", extraFee);
        intent.putExtra("scene", scene);
        intent.putExtra("selected_payway", selectedPayway);
        intent.putExtra("discount", discount);
        intent.putExtra("answer_phone", answerPhone);
        intent.putExtra("answer_tips", answerTips);
        intent.putExtra("forever_vip", foreverVip);
        return intent;
    }

    /**
     * @see BuyActivity#createIntent(Context, int, int, int, int, int, String, int, int, Discount, String, String, int)
     */
    public static void start(Context context, int buyType, int selectedPayway, int buyIndex, int scene, PayChargeBeanV2 paychargeBeanV2) {
        // Starts the screen directly, not for a result, passing only the charge bean and the
        // selection. onCreate derives the price and the other values from the bean.
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra("buyType", buyType);
        intent.putExtra("buy_item", buyIndex);
        intent.putExtra("scene", scene);
        intent.putExtra("selected_payway", selectedPayway);
        intent.putExtra("paychargeBean", paychargeBeanV2);
        context.startActivity(intent);
    }

    /**
     * 显示支付方式
     */
    void showPayways(Map<Integer, String> paywayMap) {
        // 支付宝
        if (!TextUtils.isEmpty(paywayMap.get(0))) {
            // A payway is offered when the map holds a non-empty string for its code (0 here);
            // otherwise its button is hidden.
            alipayButton.setVisibility(View.VISIBLE);
            // The multiplier takes precedence: any value other than 1f is shown as a percentage,
            // for example 0.8f shows as 80. Failing that, the paycharge entry at buyItem supplies
            // its discount_text when discount_type is not 1.
            if (discounts != null && discounts[0] != 1f) {
                discount1Text.setVisibility(View.VISIBLE);
                discount1Text.setText(getString(R.string.msg_discount, (int) (discounts[0] * 100f)));
            } else if (payCharge != null && payCharge.getPaycharge().get(buyItem).getDiscount_type() != 1
                    && !TextUtils.isEmpty(payCharge.getPaycharge().get(buyItem).getDiscount_text())) {
                discount1Text.setVisibility(View.VISIBLE);
                discount1Text.setText(payCharge.getPaycharge().get(buyItem).getDiscount_text());
            }
            //只有一个支付方式时选中它
            if (paywayMap.size() == 1 || selectedPayway == 0) {
                // Selected when it is the only entry in the map or the payway the caller asked
                // for. At most one of the three branches matches, because selectedPayway equals a
                // single code and a one-entry map offers just one payway.
                selectPayway(0);
                alipayButton.setChecked(true);
            }
        } else {
            alipayButton.setVisibility(View.GONE);
        }

        // 微信支付
        if (!TextUtils.isEmpty(paywayMap.get(1))) {
            weixinButton.setVisibility(View.VISIBLE);
            if (discounts != null && discounts[1] != 1f) {
                discount2Text.setVisibility(View.VISIBLE);
                discount2Text.setText(getString(R.string.msg_discount, (int) (discounts[1] * 100f)));
            } else if (payCharge != null && payCharge.getPaycharge().get(buyItem).getDiscount_type() != 1
                    && !TextUtils.isEmpty(payCharge.getPaycharge().get(buyItem).getDiscount_text())) {
                discount2Text.setVisibility(View.VISIBLE);
                discount2Text.setText(payCharge.getPaycharge().get(buyItem).getDiscount_text());
            }
            //只有一个支付方式时选中它
            if (paywayMap.size() == 1 || selectedPayway == 1) {
                selectPayway(1);
                weixinButton.setChecked(true);
            }
        } else {
            weixinButton.setVisibility(View.GONE);
        }

        // 黄鸢币支付
        if (!TextUtils.isEmpty(paywayMap.get(10))) {
            hongyanbiButton.setVisibility(View.VISIBLE);
            // Unlike the other two, index 2 is read only when the array has at least three
            // entries, and no charge-bean discount text is used for this payway.
            if (discounts != null && discounts.length >= 3 && discounts[2] != 1f) {
                discount3Text.setVisibility(View.VISIBLE);
                discount3Text.setText(getString(R.string.msg_discount, (int) (discounts[2] * 100f)));
            }
            //只有一个支付方式时选中它
            if (paywayMap.size() == 1 || selectedPayway == 10) {
                selectPayway(10);
                hongyanbiButton.setChecked(true);
            }
        } else {
            hongyanbiButton.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(BuyHongyanbiSuccessEvent event) {

    }
}
