package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

/**
 * Routes clicks inside VipPayDialog. The alipay and weixin buttons change the selected pay way,
 * the privilege link opens PurchaseActivity on its VIP page, the pay button starts payment with
 * the current selection, and the service link opens customer service.
 */
class PayButtonClickListener implements View.OnClickListener {
    final VipPayDialog dialog;

    PayButtonClickListener(VipPayDialog payDialog) {
        dialog = payDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alipay:
                dialog.selectPayWay(0);
                break;
            case R.id.btn_weixin:
                dialog.selectPayWay(1);
                break;
            case R.id.vip_privilege:
                // Index 0 opens the VIP tab, and 33 is passed as the scene.
                PurchaseActivity.start(dialog.context3, 0, 33);
                break;
            case R.id.btn_pay:
                // Blocks payment with a toast only when a loaded config offers no pay ways;
                // otherwise pay runs with the dialog's current pay way and plan index.
                if ((dialog.payConfig == null || dialog.payConfig.getPay_way().length <= 0) && dialog.payConfig != null) {
                    ToastUtils.showToastRes(R.string.msg_buy_stamp);
                    return;
                }
                dialog.pay(dialog.selectedPayWay, dialog.selectedSvipIndex);
                break;
            case R.id.qq_service:
                ToastUtils2.openService(dialog.context3);
                break;
            default:
                break;
        }
    }
}
