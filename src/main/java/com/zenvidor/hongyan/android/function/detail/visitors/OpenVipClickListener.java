/*
 * Starts PurchaseActivity from the adapter's context when the open-VIP button is tapped; the
 * adapter is held only to supply that context.
 */
package com.zenvidor.hongyan.android.function.detail.visitors;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;

class OpenVipClickListener implements View.OnClickListener {
    final VisitorAdapter adapter;

    OpenVipClickListener(VisitorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PurchaseActivity.start(adapter.context, 0, 38);
    }
}
