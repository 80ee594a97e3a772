/*
 * Logs the gold VIP analytics event and opens the purchase screen with the same arguments the
 * profile click listener uses for its VIP entry.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;

import com.umeng.analytics.MobclickAgent;

class MineGoldVipClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MineGoldVipClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.fragment.getContext(), "my_goldvip");
        PurchaseActivity.start(this.fragment.getActivity(), 0, 33);
    }
}
