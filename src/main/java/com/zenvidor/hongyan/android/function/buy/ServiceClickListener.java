/*
 * Opens customer service through ToastUtils2 when the PurchaseActivity's service button is
 * clicked; clicks from any other view id are ignored.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

class ServiceClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    ServiceClickListener(PurchaseActivity purchaseActivity) {
        activity = purchaseActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_service:
                ToastUtils2.openService(activity);
                break;

            default:
                break;
        }

    }
}
