package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;

/**
 * Anonymous sending is a VIP feature: VIPs toggle it, others are told so.
 */
class VipClickListener implements View.OnClickListener {
    final VoipSendGiftActivity activity;

    VipClickListener(VoipSendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // VIP status is checked at click time, so a change applies without reopening the panel.
        if (AccountManager.getInstance().getAccountInfo().isVip()) {
            activity.toggleHideGive();
        } else {
            ToastUtils.showToast(activity.getString(R.string.str_funtion_vip_use));
        }
    }
}
