/*
 * Result listener for PayWxWapActivity. Either outcome dismisses the dialog, reports to the
 * IPayResult listener through payFail or paySuccess, and finishes the activity.
 */
package com.cyvitro.activity;

import com.cyvitro.core.net.PayResultListener;

final class WxWapPayCallback implements PayResultListener {
    private PayWxWapActivity activity;

    WxWapPayCallback(PayWxWapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail() {
        this.activity.removeDialog();
        this.activity.payFail();
        this.activity.finish();
    }

    @Override
    public final void onSuccess() {
        this.activity.removeDialog();
        this.activity.paySuccess();
        this.activity.finish();
    }
}
