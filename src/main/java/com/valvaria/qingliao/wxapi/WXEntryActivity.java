/*
 * Receives WeChat SDK callbacks for auth and share requests: the intent is handed to
 * sfApplication.wxApi on creation and on each new intent, and that call leads to onResp. A
 * successful auth response sends its code through GetWxCodeRequest with a WxLoginCallback that
 * carries the state and later finishes this activity. A successful share posts a ShareEvent, shows
 * a toast and finishes. Any other code finishes and reports the error to both WxAuthDispatcher and
 * WxLoginManager. The login callback is cleared on destroy.
 */
package com.valvaria.qingliao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.share.ShareEvent;
import com.zenvidor.hongyan.android.thirdparty.wechat.WxAuthDispatcher;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.wxapi.GetWxCodeRequest;
import com.zenvidor.hongyan.android.wxapi.WxLoginManager;
import com.ptmqhfhk.fjal.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        sfApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WxLoginManager.clearCallback();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent below returns the new intent rather than the one
        // that started the activity.
        setIntent(intent);
        sfApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case -4:
                finish();
                WxAuthDispatcher.dispatchAuthError(baseResp.errCode);
                WxLoginManager.notifyLoginError(baseResp.errCode);
                return;
            case -3:
            case -1:
            default:
                finish();
                WxAuthDispatcher.dispatchAuthError(baseResp.errCode);
                WxLoginManager.notifyLoginError(baseResp.errCode);
                return;
            // Code -2 reports to the same two listeners as the other errors, only in the reverse
            // order.
            case -2:
                finish();
                WxLoginManager.notifyLoginError(baseResp.errCode);
                WxAuthDispatcher.dispatchAuthError(baseResp.errCode);
                return;
            case 0:
                // Type 1 is an auth response, type 2 a share response
                if (baseResp.getType() == 1) {
                    String code = ((SendAuth.Resp) baseResp).code;
                    String state = ((SendAuth.Resp) baseResp).state;
                    new GetWxCodeRequest(code, new WxLoginCallback(this, state)).post();
                    // The activity stays open here; WxLoginCallback finishes it once the code
                    // request completes.
                    return;
                } else if (baseResp.getType() == 2) {
                    sfApplication.postEvent(new ShareEvent());
                    ToastUtils.showToastRes(R.string.share_success);
                    finish();
                    return;
                } else {
                    // Successful responses of any other type leave the activity open.
                    return;
                }
        }
    }
}
