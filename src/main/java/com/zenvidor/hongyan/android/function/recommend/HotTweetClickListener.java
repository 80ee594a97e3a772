/*
 * Click handler for the hot-tweet action with a 30-second cooldown stored in DeskPrefs under
 * "hot_tweet". A VIP past the cooldown has the timestamp saved and sees a success dialog. A VIP
 * inside the cooldown sees a failure dialog with the seconds left, and a non-VIP sees a VIP tips
 * dialog.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.view.InfoTipsDialog;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

import java.util.Date;

class HotTweetClickListener implements View.OnClickListener {
    final RecommendationFragment fragment;

    HotTweetClickListener(RecommendationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        DeskPrefs prefs = DeskPrefs.open(this.fragment.getContext());
        boolean vip = AccountManager.getInstance().getAccountInfo().isVip();
        long now = (new Date()).getTime();
        // A missing key reads as 0, so the first press gives a huge elapsed value and always
        // passes the cooldown.
        long elapsed = now - prefs.getLong("hot_tweet", 0L);
        InfoTipsDialog dialog;
        if(vip) {
            if(elapsed > 30000L) {
                // The timestamp is written only on success, so failed presses inside the window do
                // not extend the cooldown.
                prefs.getEditor().putLong("hot_tweet", now).commit();
                dialog = InfoTipsDialog.show2(this.fragment.getContext(), new ConfirmDismissListener(this));
                dialog.setTitle(this.fragment.getString(R.string.str_hot_tweet_success));
                dialog.setContent(this.fragment.getString(R.string.str_hot_tweet_success_tips));
                dialog.show();
            } else {
                dialog = InfoTipsDialog.show2(this.fragment.getContext(), new CancelDismissListener(this));
                dialog.setTitle(this.fragment.getString(R.string.str_hot_tweet_fail));
                dialog.setFailIcon();
                // Example: a press 12500 ms after the last success shows (30000 − 12500) / 1000 =
                // 17 seconds, because integer division drops the half second.
                dialog.setContent(String.format(this.fragment.getString(R.string.str_hot_tweet_time_left), Integer.valueOf((int)((30000L - elapsed) / 1000L))));
                dialog.show();
            }
        } else {
            VipTipsDialog vipDialog = VipTipsDialog.create(this.fragment.getContext(), new PurchaseDialogListener(this));
            vipDialog.setTitleText(this.fragment.getString(R.string.str_hot_tweet_fail));
            vipDialog.setContent(this.fragment.getString(R.string.str_hot_tweet_vip_tips));
            vipDialog.show();
        }

    }
}
