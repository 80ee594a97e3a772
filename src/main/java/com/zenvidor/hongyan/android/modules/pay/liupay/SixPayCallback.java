/*
 * Receives the payment outcome from the LiupayTools SDK and clears the purchase-busy flag. On
 * success it marks the account as a paying user and reacts according to the pay type stored in
 * LiupayLauncher.
 */
package com.zenvidor.hongyan.android.modules.pay.liupay;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.cyvitro.i.IPayResult;

final class SixPayCallback
        implements IPayResult {
    @Override
    public void PayResult(boolean paramBoolean) {
        AppLogger.debug("hhq", "sixpay:" + paramBoolean);
        // The busy flag is cleared on both success and failure, before any branching.
        BuyPayHelper.setBusy(false);
        if (paramBoolean) {
            AccountManager.getInstance().setPayingUser(true);
            if (LiupayLauncher.payType == 1) {
                AccountManager.getInstance().postVipPurchaseEvent();
                return;
            }
            if (LiupayLauncher.payType == 2) {
                AccountManager.getInstance().postYoupiaoPurchaseEvent();
                ToastUtils.showToastRes(R.string.str_buy_success);
                return;
            }
            // Any other type, for example payType 3, still counts as paid but gets only the
            // generic success toast.
            ToastUtils.showToastRes(R.string.tips_paysuccess);
            return;
        }
        ToastUtils.showToastRes(R.string.title_pay_failed);
    }
}
