/*
 * Posted by paySuccess on the UI thread. It tells the LiupayTools.iPayResult listener that payment
 * succeeded, and is a no-op when that listener is null.
 */
package com.cyvitro.activity;

import com.cyvitro.i.IPayResult;
import com.cyvitro.pay.LiupayTools;

final class PaySuccessNotifier implements Runnable {
    PaySuccessNotifier(PayBaseActivity payBaseActivity) {

    }

    @Override
    public final void run() {
        IPayResult iPayResult;

        if ((iPayResult = LiupayTools.iPayResult) != null) {
            iPayResult.PayResult(true);
        }
    }
}
