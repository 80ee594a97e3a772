/*
 * Bottom-anchored, screen-wide dialog for buying an SVIP plan, with a grid of plans, alipay and
 * weixin pay-way buttons with optional discount labels, and a pay button. loadVipConfig fetches
 * the plan config, and VipConfigCallback hands it to applyVipConfig, which picks the default pay
 * way and plan and shows the offered pay ways. PayButtonClickListener and SvipItemClickListener
 * write selectedPayWay and selectedSvipIndex. pay then sends both through BuyPayHelper, and
 * PayResultCallback closes the dialog on success.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.audioplay.CommentDraftCache;
import com.zenvidor.hongyan.android.common.bean.Discount;
import com.zenvidor.hongyan.android.function.mine.view.BaseWidthDialog;
import com.zenvidor.hongyan.android.utils.DensityUtils;

public class VipPayDialog extends BaseWidthDialog {

    private final String TAG = VipPayDialog.class.getSimpleName();

    private ImageView bannerImage;
    private TextView titleText;
    /**
     * Pay-way codes; the same values appear in the config's pay_way array and in
     * PayButtonClickListener's selectPayWay calls.
     */
    private final int payWayAlipay = 0;
    private final int payWayWeixin = 1;

    /**
     * The construction context; pay casts it to Activity, so the dialog must be created with one.
     */
    Context context3;
    private Button payButton;
    VIPConfigKlBean payConfig;
    ProgressBar loadingBar;
    private RelativeLayout alipayButton;
    private RelativeLayout weixinButton;
    private GridView monthlyGrid;
    private TextView privilegeText;
    VipConfigAdapter monthlyAdapter;
    private TextView alipayDiscountText;
    private TextView weixinDiscountText;
    private RelativeLayout headerLayout;
    private TextView headerText;
    private LinearLayout contentLayout;
    private VipConfigRequest vipCallback;

    int selectedPayWay = payWayAlipay;
    /**
     * Holds a plan's index field from svip_config, not its grid position.
     */
    int selectedSvipIndex = 0;
    private OnDismissListener dismissListener;

    private String payExtra;

    /**
     * Passed to the pay request; a value of 5 also makes PayResultCallback post BuyVipingEvent.
     */
    int payDialogType;

    public interface OnDismissListener {
        void onFinish();
    }

    public VipPayDialog(Context context, int purchaseType, int payDialogType) {
        super(context);
        // Must come before the lookups below, which search this layout.
        setContentView(R.layout.dialog_buyvip);
        this.context3 = context;
        this.alipayButton = (RelativeLayout) findViewById(R.id.btn_alipay);
        this.weixinDiscountText = (TextView) findViewById(R.id.tv_discount);
        this.weixinButton = (RelativeLayout) findViewById(R.id.btn_weixin);
        this.alipayDiscountText = (TextView) findViewById(R.id.tv_discount2);
        this.monthlyGrid = (GridView) findViewById(R.id.vip_monthly_container);
        this.payButton = (Button) findViewById(R.id.btn_pay);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        privilegeText = (TextView) findViewById(R.id.vip_privilege);
        headerLayout = (RelativeLayout) findViewById(R.id.buyvip_dialog_header_rl2);
        headerText = (TextView) findViewById(R.id.buyvip_dialog_header_tv2);
        contentLayout = (LinearLayout) findViewById(R.id.dialog_buyvip_content_ll);
        titleText = (TextView) findViewById(R.id.tv_title_vip_dialog);
        bannerImage = (ImageView) findViewById(R.id.banner_iv);

        monthlyAdapter = new VipConfigAdapter(this.context3);
        monthlyGrid.setAdapter(monthlyAdapter);
        monthlyGrid.setOnItemClickListener(new SvipItemClickListener(this));

        alipayButton.setOnClickListener(clickListener);
        weixinButton.setOnClickListener(clickListener);
        payButton.setOnClickListener(clickListener);

        this.payDialogType = payDialogType;
        privilegeText.setOnClickListener(clickListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onFinish();
        }
        // Clears the plan position stored by SvipItemClickListener, after the finish listener has
        // run.
        CommentDraftCache.getInstance(context3).setDraftIndex(-1);
    }


    /**
     * Walks the pay-way codes in pay_way. Each code 0 or 1 shows its button, plus its discount
     * label when its rate is not 1.0, written as a whole percent; a rate of 0.8 shows 80. When
     * only one pay way is offered, it is also selected. Other codes are skipped, and no button is
     * hidden here.
     */
    private void showDiscounts() {
        int paywayIndex = 0;

        int[] payWay = payConfig.getPay_way();
        Discount discountConfig = payConfig.getZhekou();
        for (int i = 0; i < payWay.length; i++) {
            if (payWay[i] == 0) {
                alipayButton.setVisibility(View.VISIBLE);
                // The rates go by pay-way code: android()[0] is alipay's, android()[1] weixin's.
                if (discountConfig != null && discountConfig.getAndroid() != null && discountConfig.getAndroid()[paywayIndex] != 1.0f) {
                    alipayDiscountText.setVisibility(View.VISIBLE);
                    alipayDiscountText.setText(context3.getString(R.string.msg_discount, (int) (discountConfig.getAndroid()[paywayIndex] * 100.0f)));
                }
                if (payWay.length == 1) {
                    selectPayWay(payWayAlipay);
                }
            }
            if (payWay[i] == 1) {
                weixinButton.setVisibility(View.VISIBLE);

                if (discountConfig != null && discountConfig.getAndroid() != null && discountConfig.getAndroid()[paywayIndex + 1] != 1.0f) {
                    weixinDiscountText.setVisibility(View.VISIBLE);
                    weixinDiscountText.setText(context3.getString(R.string.msg_discount, (int) (discountConfig.getAndroid()[paywayIndex + 1] * 100.0f)));
                }
                if (payWay.length == 1) {
                    selectPayWay(payWayWeixin);
                }
            }
        }
    }

    /**
     * Only sets BuyPayHelper's confirmed flag; no view changes.
     */
    public void showLoading() {

        BuyPayHelper.setConfirmed(true);
    }


    /**
     * Keeps selectedPayWay and the two buttons' selected states in step; codes other than 0 and 1
     * change nothing.
     */
    final void selectPayWay(int way) {
        switch (way) {
            case payWayAlipay:
                selectedPayWay = payWayAlipay;
                alipayButton.setSelected(true);
                weixinButton.setSelected(false);
                break;
            case payWayWeixin:
                selectedPayWay = payWayWeixin;
                weixinButton.setSelected(true);
                alipayButton.setSelected(false);
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 switches to the banner look, hiding the title and header; other indexes do nothing.
     */
    public void showPrivilege(int index) {
        switch (index) {
            case 0:
                bannerImage.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.GONE);
                headerLayout.setVisibility(View.GONE);
                break;

            default:

                break;
        }
    }

    /**
     * Shows the title and header that showPrivilege(0) hides and sets the header text; the banner
     * keeps its visibility.
     */
    public void showHeaderText(String str) {
        titleText.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        headerText.setText(str);
    }

    private View.OnClickListener clickListener = new PayButtonClickListener(this);


    final void pay(int payWay, int index) {
        // The spinner stays up until PayResultCallback handles success or error.
        loadingBar.setVisibility(View.VISIBLE);
        // The literal 1 and payExtra go to BuyPayHelper unchanged; the callback keeps index to
        // look up the plan's months.
        new BuyPayHelper((Activity) context3).requestPay(1, payWay, index, payDialogType, payExtra, new PayResultCallback(this, index));
    }


    public void loadVipConfig(VipConfigLoadListener vipConfigLoadListener) {
        // The request and its callback are made on the first call only, so the listener passed
        // then is the one notified for all later loads.
        if (vipCallback == null) {
            vipCallback = new VipConfigRequest(new VipConfigCallback(this, vipConfigLoadListener));
        }
        // A load already in flight is not posted again.
        if (!vipCallback.isLoading()) {
            vipCallback.post();
        }
    }

    public interface VipConfigLoadListener {

        void onSuccess();

        void onFailure();
    }

    /**
     * Expects at least one pay way and a valid default plan position. With two or more pay ways
     * and a default other than -1, the default is a position in pay_way: pay_way {1,0} with
     * default 0 selects code 1, weixin. Otherwise the first code is used. The plan comes from the
     * default position, but a single-plan config always uses its only plan.
     */
    void applyVipConfig(VIPConfigKlBean response) {
        this.payConfig = response;
        monthlyAdapter.setConfig(response);
        if (payConfig.getPay_way().length > 1 && payConfig.getDefault_selected_pay_way() != -1) {
            selectedPayWay = payConfig.getPay_way()[response.getDefault_selected_pay_way()];
        } else {
            selectedPayWay = payConfig.getPay_way()[0];
        }

        selectedSvipIndex = payConfig.getSvip_config().get(response.getDefault_selected_index()).getIndex();

        if (response.getSvip_config().size() == 1) {
            selectedSvipIndex = response.getSvip_config().get(0).getIndex();
        }
        selectPayWay(selectedPayWay);
        showDiscounts();
    }

    @Override
    protected void setDialogWidth() {
        // Full screen width, anchored to the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtils.screenWidth;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(params);
    }


    /**
     * The listener runs after every dismiss, including the one after a successful payment.
     */
    public void setOnFinishListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

}
