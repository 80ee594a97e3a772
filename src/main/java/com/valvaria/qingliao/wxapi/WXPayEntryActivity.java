/*
 * Shows the outcome of a WeChat payment: the SDK intent is handled on create and on each new
 * intent, and onResp reacts only to payment responses. The response's extData, parsed as an
 * integer, chooses which AccountManager event is posted and which toast is shown, and then the
 * activity finishes. A cancel while BuyPayHelper reports confirmed reopens PurchaseActivity and
 * resets that flag. FinishClickListener closes the screen from the action bar.
 */
package com.valvaria.qingliao.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.ptmqhfhk.fjal.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends SystemBarTintActivity implements IWXAPIEventHandler {
    private Context context;
    private TextView resultView;
    /**
     * Shared by the back button and the menu item; it is built at field initialization, so it
     * already holds this activity before onCreate runs.
     */
    public View.OnClickListener clickListener = new FinishClickListener(this);

    public void setupActionBar() {
        SimpleActionBar actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(R.string.title_wxpayresult);
        actionBar.addMenuItem(getString(R.string.wxpay_btn_ok), R.id.menu_complete);
        actionBar.setOnBackClickListener(this.clickListener);
        actionBar.setOnMenuItemClickListener(this.clickListener);
        this.resultView = (TextView) findViewById(R.id.tv_result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that PurchaseActivity.start can be given a Context from inside onResp.
        this.context = this;
        setContentView(R.layout.layout_wxpayresult);
        sfApplication.wxApi.handleIntent(getIntent(), this);
        setupActionBar();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        sfApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        AppLogger.log("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        // Type 5 is a payment response; extData carries the kind of purchase
        if (resp.getType() == 5) {
            PayResp response = (PayResp) resp;
            // Cleared before the switch, so any payment result, including codes that match no
            // case, releases the busy state.
            BuyPayHelper.setBusy(false);
            switch (response.errCode) {
                case -2:
                    if (BuyPayHelper.isConfirmed()) {
                        // extData must parse as an integer, or Integer.valueOf throws
                        // NumberFormatException; for example "1" reopens PurchaseActivity with 0
                        // and 32, and any other value reopens it with 1 and 0.
                        if (Integer.valueOf(response.extData).intValue() == 1) {
                            PurchaseActivity.start(this.context, 0, 32);
                        } else {
                            PurchaseActivity.start(this.context, 1, 0);
                        }
                        BuyPayHelper.setConfirmed(false);
                    }
                    // extData 0 also posts postBuyHongyanbiEvent(false) on cancel, just as the
                    // failure case below does.
                    if (Integer.valueOf(response.extData).intValue() == 0) {
                        AccountManager.getInstance().postBuyHongyanbiEvent(false);
                    }
                    ToastUtils.showToastRes(R.string.cancel);
                    break;
                case -1:
                    ToastUtils.showToastRes(R.string.title_pay_failed);
                    if (Integer.valueOf(response.extData).intValue() == 0) {
                        AccountManager.getInstance().postBuyHongyanbiEvent(false);
                        break;
                    }
                    break;
                case 0:
                    // Every successful payment marks the user as paying before the
                    // extData-specific event; values other than 0, 1 and 2 only show the generic
                    // success toast.
                    AccountManager.getInstance().setPayingUser(true);
                    if (Integer.valueOf(response.extData).intValue() == 1) {
                        // extData 1 posts the VIP event with no toast.
                        AccountManager.getInstance().postVipPurchaseEvent();
                    } else if (Integer.valueOf(response.extData).intValue() == 2) {
                        AccountManager.getInstance().postYoupiaoPurchaseEvent();
                        ToastUtils.showToastRes(R.string.str_buy_success);
                    } else if (Integer.valueOf(response.extData).intValue() == 0) {
                        AccountManager.getInstance().postBuyHongyanbiEvent(true);
                        ToastUtils.showToastRes(R.string.tips_paysuccess);
                    } else {
                        ToastUtils.showToastRes(R.string.tips_paysuccess);
                    }
                    break;
            }
            // Finishes after every payment response, whether or not its code matched a case;
            // non-payment responses leave the screen open.
            finish();
        }
    }
}
