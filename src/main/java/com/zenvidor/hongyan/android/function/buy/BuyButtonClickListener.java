/*
 * Handles taps on VipFragment's buy button. Once the fragment's selected plan, remaining-SVIP data
 * and config are all loaded, it builds a BuyActivity intent from them and starts it for a result.
 * A user whose remaining data reports a forever VIP gets a toast instead.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class BuyButtonClickListener implements View.OnClickListener {
    final VipFragment fragment;

    BuyButtonClickListener(VipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btnBuy) {
            // Each of these three fields is null until its request callback has run
            // (ConfigLoadCallback or UserLoadCallback), so taps made before both loads finish do
            // nothing.
            if(this.fragment.selectedSvip == null || this.fragment.svipRemain == null || this.fragment.config == null) {
                return;
            }

            if(this.fragment.svipRemain.isForeverVip()) {
                ToastUtils.showToastRes(R.string.msg_is_vip_forever);
                return;
            }

            // The argument order must match BuyActivity.createIntent; the scene comes from the
            // arguments set in VipFragment.newInstance.
            Intent intent = BuyActivity.createIntent(
                    this.fragment.activity,
                    1,
                    this.fragment.selectedSvip.getIndex(),
                    this.fragment.selectedSvip.getMonth(),
                    this.fragment.selectedSvip.getMoney(),
                    this.fragment.selectedSvip.getGold(),
                    this.fragment.selectedSvip.getSonghuafei(),
                    fragment.getArguments().getInt("scene"),
                    fragment.config.getDefault_selected_pay_way(),
                    this.fragment.config.getZhekou(),
                    this.fragment.config.getAnswer_phone(),
                    this.fragment.config.getAnswer_tips(),
                    this.fragment.selectedSvip.getForever_vip());
            // The call goes to the host activity rather than the fragment, so the result with
            // request code 200 arrives in that activity's onActivityResult.
            this.fragment.activity.startActivityForResult(intent, 200);
        }

    }
}
