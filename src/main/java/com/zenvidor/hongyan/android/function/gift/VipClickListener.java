/*
 * Click handler for the anonymous option: only VIP accounts may toggle hiding of their gifts, and
 * other accounts get a toast instead.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class VipClickListener implements View.OnClickListener {

    final SendGiftActivity activity;

    VipClickListener(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // VIP status is read from the account on every click, so a change takes effect at the next
        // tap.
        if (AccountManager.getInstance().getAccountInfo().isVip()) {
            activity.toggleHideGive();
        } else {
            ToastUtils.showToast(activity.getString(R.string.str_funtion_vip_use));
        }
    }

}
