/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass the current intent to the shared
 * wxApi, which calls onResp. A successful auth result (type 1) starts a GetWxCodeRequest whose
 * WxLoginCallback carries the state and later finishes the activity. A successful share (type 2)
 * posts a ShareEvent, shows a toast and finishes. Every failure code finishes the activity and
 * reports the code to both WxLoginManager and WxAuthDispatcher.
 */
package com.zenvidor.hongyan.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.share.ShareEvent;
import com.zenvidor.hongyan.android.thirdparty.wechat.WxAuthDispatcher;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // The wxApi parses the intent and calls back into onResp on this activity.
        sfApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listener stored by WxLoginManager.requestLogin when this activity goes away.
        WxLoginManager.clearCallback();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent on the next line returns the new one rather than
        // the launching intent.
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
                // Only type 1 is cast to SendAuth.Resp, which carries the code and the state sent
                // in requestLogin.
                if (resp.getType() == 1) {
                    SendAuth.Resp sresp = (SendAuth.Resp) resp;
                    String code = sresp.code;
                    String state = sresp.state;
                    // The activity stays open here; WxLoginCallback finishes it once the token
                    // request succeeds or fails.
                    new GetWxCodeRequest(code, new WxLoginCallback(this, state)).post();
                } else if (resp.getType() == 2) {
                    // 分享成功
                    ShareEvent shareEvent = new ShareEvent();
                    sfApplication.postEvent(shareEvent);
                    ToastUtils.showToastRes(R.string.share_success);
                    this.finish();
                }
                break;
            // A cancelled authorization is reported to the login manager first and then the
            // dispatcher; the other failure branches use the reverse order.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消授权
                finish();
                WxLoginManager.notifyLoginError(resp.errCode);
                WxAuthDispatcher.dispatchAuthError(resp.errCode);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //用户拒绝授权
                finish();
                WxAuthDispatcher.dispatchAuthError(resp.errCode);
                WxLoginManager.notifyLoginError(resp.errCode);
                break;
            // Any other error code is treated as a failure with the same handling as a denial.
            default:
                finish();
                WxAuthDispatcher.dispatchAuthError(resp.errCode);
                WxLoginManager.notifyLoginError(resp.errCode);
        }
    }

}
