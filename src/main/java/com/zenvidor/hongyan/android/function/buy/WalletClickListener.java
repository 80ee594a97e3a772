/*
 * Throttled click handler for the buttons of HongyanbiChargeFragment. btnBuy logs an Umeng
 * analytics event and opens BuyActivity as a top-up (buyType 0) with the fragment's chosen payway,
 * item index, purchase_scene argument and charge bean. btn_detail opens MyWalletDetailActivity.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;

import com.umeng.analytics.MobclickAgent;

class WalletClickListener extends ThrottledClickListener {
    final HongyanbiChargeFragment fragment;
    
    WalletClickListener(HongyanbiChargeFragment a) {
        fragment = a;
    }

    @Override
    public void onThrottledClick(View v) {
        if (v.getId() == R.id.btnBuy) {
            // Nothing happens until the charge bean is loaded, because BuyActivity derives the
            // top-up price from it.
            if (fragment.payChargeBean == null) {
                return;
            }
            MobclickAgent.onEvent(fragment.activity, "my_wallet_chongzhi");
            BuyActivity.start(
                    fragment.getActivity(),
                    0,
                    fragment.selectedPayWay,
                    fragment.selectedIndex,
                    fragment.getArguments().getInt("purchase_scene"),
                    fragment.payChargeBean
            );
        } else if (v.getId() == R.id.btn_detail) {
            MyWalletDetailActivity.start(fragment.activity);
        }
    }
}
