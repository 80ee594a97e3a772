/*
 * Handles the WeChat Pay result: the shared wxApi passes each launching or new intent to this
 * activity, which is the event handler. onResp reads the response's errCode and its extData
 * purchase code, clears the BuyPayHelper busy flag, posts the matching AccountManager purchase
 * event and shows a toast. A cancelled purchase that was confirmed reopens PurchaseActivity. The
 * activity finishes after every response.
 */
package com.zenvidor.hongyan.android.liaoban.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends SystemBarTintActivity implements
		IWXAPIEventHandler {
	private TextView resultText;
	private Context context;

	public void initViews() {
		SimpleActionBar topBar = (SimpleActionBar) findViewById(R.id.title_bar);
		topBar.setTitle(R.string.title_wxpayresult);
		topBar.setMenuItem(getString(R.string.wxpay_btn_ok),
				R.id.menu_complete);
		topBar.setOnBackClickListener(clickListener);
		topBar.setOnMenuItemClickListener(clickListener);
		resultText = (TextView) this.findViewById(R.id.tv_result);
	}

    /**
     * Field initializers run before onCreate, so this listener is already set when initViews
     * attaches it to the back button and the menu item.
     */
    public View.OnClickListener clickListener = new CloseClickListener(this);

	// ====================================Life Cycle
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.layout_wxpayresult);
		// The intent is handled before initViews, so onResp can run before resultText is looked
		// up; onResp never touches it.
		sfApplication.wxApi.handleIntent(getIntent(), this);
		initViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return this delivery rather than
		// the one that first started the activity.
		setIntent(intent);
		sfApplication.wxApi.handleIntent(intent, this);
	}

	/**
	 * Requests from WeChat are ignored; this screen only handles pay responses.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		PayResp payResult = (PayResp)resp;
		// The busy flag is cleared before any branch, so every errCode, including unlisted ones,
		// releases it.
		BuyPayHelper.setBusy(false);
		switch (payResult.errCode) {
		case 0:
			AccountManager.getInstance().setPayingUser(true);
			// extData is the purchase code: 1 posts the VIP event with no toast, 2 posts the
			// youpiao event and a success toast, 0 posts a successful hongyanbi event, and any
			// other number shows only the generic success toast.
			if(Integer.valueOf(payResult.extData) == 1){
				AccountManager.getInstance().postVipPurchaseEvent();
			} else if(Integer.valueOf(payResult.extData) == 2){
				AccountManager.getInstance().postYoupiaoPurchaseEvent();
				ToastUtils.showToastRes(R.string.str_buy_success);
			} else if(Integer.valueOf(payResult.extData) == 0){
				AccountManager.getInstance().postBuyHongyanbiEvent(true);
				ToastUtils.showToastRes(R.string.tips_paysuccess);
			} else {
				ToastUtils.showToastRes(R.string.tips_paysuccess);
			}
			break;
		case -1:
			ToastUtils.showToastRes(R.string.title_pay_failed);
			// Only code 0 needs a failure event; the other codes only get the failure toast.
			if(Integer.valueOf(payResult.extData) == 0){
				AccountManager.getInstance().postBuyHongyanbiEvent(false);
			}
			break;
		case -2:
			// A cancel reopens the purchase screen only after a confirmed purchase: code 1 opens
			// it with (0, 32), any other code with (1, 0).
			if(BuyPayHelper.isConfirmed()){
				if(Integer.valueOf(payResult.extData) == 1){
					PurchaseActivity.start(context, 0, 32);
				} else{
					PurchaseActivity.start(context, 1, 0);
				}
				// The flag is reset so a later cancel does not reopen the purchase screen unless
				// the purchase is confirmed again.
				BuyPayHelper.setConfirmed(false);
			}
			if(Integer.valueOf(payResult.extData) == 0){
				AccountManager.getInstance().postBuyHongyanbiEvent(false);
			}
			ToastUtils.showToastRes(R.string.cancel);
			break;
		default:
			break;
		}
		// Runs for every errCode, so the result screen closes whatever the outcome.
		finish();
	}
}
