/*
 * Receives WeChat SDK callbacks through sfApplication.wxApi and acts on the result. A successful
 * auth response starts a token request whose callback finishes the activity. A successful share
 * posts a ShareEvent and shows a toast. Any error finishes the activity and reports the error code
 * to both WxLoginManager and WxAuthDispatcher. onDestroy clears the WxLoginManager callback, but
 * finish() only schedules destruction, so notifications made right after finish() still run before
 * the clear.
 */
package com.zenvidor.hongyan.android.liaoban.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.share.ShareEvent;
import com.zenvidor.hongyan.android.thirdparty.wechat.WxAuthDispatcher;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.wxapi.GetWxCodeRequest;
import com.zenvidor.hongyan.android.wxapi.WxLoginManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxentry);
		sfApplication.wxApi.handleIntent(getIntent(), this);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the login callback so a later login cannot reach a listener from this finished
        // flow.
        WxLoginManager.clearCallback();
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed because handleIntent reads getIntent(), which would otherwise still
		// return the first intent.
		setIntent(intent);
		sfApplication.wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
            // type 1: auth result, type 2: message sent
            if (resp.getType() == 1) {
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                // The code is exchanged for a token by GetWxCodeRequest, and the state travels to
                // WxTokenCallback to choose between binding and login.
                final String code = authResp.code;
                final String state = authResp.state;

                // The activity stays open until WxTokenCallback finishes it, whether the request
                // succeeds or fails.
                new GetWxCodeRequest(code,
                        new WxTokenCallback(this, state)).post();
            } else if (resp.getType() == 2) {
                sfApplication.postEvent(new ShareEvent());
                ToastUtils.showToastRes(R.string.share_success);
                this.finish();
            }
			// An ERR_OK response of any type other than 1 or 2 does nothing and leaves the
			// activity open.
			break;

        case BaseResp.ErrCode.ERR_USER_CANCEL:
            finish();
            // A cancel notifies WxLoginManager before WxAuthDispatcher, while the default branch
            // uses the opposite order.
            WxLoginManager.notifyLoginError(resp.errCode);
            WxAuthDispatcher.dispatchAuthError(resp.errCode);
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
        // ERR_AUTH_DENIED and ERR_SENT_FAILED fall through to default and are handled like any
        // other error code.
        case BaseResp.ErrCode.ERR_SENT_FAILED:
        default:
            this.finish();
            WxAuthDispatcher.dispatchAuthError(resp.errCode);
            WxLoginManager.notifyLoginError(resp.errCode);

            break;
		}
	}
}
