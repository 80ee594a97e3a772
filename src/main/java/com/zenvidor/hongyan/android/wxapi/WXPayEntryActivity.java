/*
 * Handles the result of a WeChat payment. The SDK's handleIntent reads the launching intent and
 * calls back onResp. For a pay response, onResp either posts a VIP purchase event or shows a
 * toast, then closes the screen. Both onCreate and onNewIntent send their intent through the
 * shared sfApplication.wxApi. initViews points the action bar's back and menu clicks at one
 * listener.
 */
package com.zenvidor.hongyan.android.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends SystemBarTintActivity implements IWXAPIEventHandler{



    private TextView resultView;
    private Context context;
    /**
     * Built during field initialization, before onCreate runs. This single instance handles both
     * the back button and the menu item.
     */
    public View.OnClickListener clickListener = new PayBackClickListener(this);



    public void initViews(){
        SimpleActionBar actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(R.string.title_wxpayresult);
        actionBar.addMenuItem(getString(R.string.wxpay_btn_ok), R.id.menu_complete);
        actionBar.setOnBackClickListener(clickListener);
        actionBar.setOnMenuItemClickListener(clickListener);
        resultView = (TextView) findViewById(R.id.tv_result);
    }


    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        context = this;
		setContentView(R.layout.layout_wxpayresult);
		// Runs before initViews, so any callback triggered here happens before resultView is
		// assigned.
		sfApplication.wxApi.handleIntent(getIntent(), this);
        initViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this redelivered intent
        // rather than the original one.
        setIntent(intent);
		sfApplication.wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		AppLogger.log("MicroMsg.SDKSample.WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
		// A response of any other type is only logged, and the activity stays open.
		if (resp.getType() == 5) {
            // An error code other than these three cases leaves the activity open with no toast.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK: {
                    String extra = ((PayResp)resp).extData;
                    // A result of 1 posts the VIP purchase event. Any other number shows the
                    // generic success toast.
                    if (Integer.valueOf(extra) == 1) {
                        AccountManager.getInstance().postVipPurchaseEvent();
                    } else {
                        ToastUtils.showToastRes(R.string.tips_paysuccess);
                    }
                    this.finish();
                    break;
                }
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showToastRes(R.string.cancel);
                    this.finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtils.showToastRes(R.string.title_pay_failed);
                    this.finish();
                    break;
            }
		}
	}
}
