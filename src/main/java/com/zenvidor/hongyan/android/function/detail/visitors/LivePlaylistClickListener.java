/*
 * Handles taps on PlaylistAdapter cells once ThrottledClickListener has filtered them. It reads
 * the cell position from the view tag and clears the first cell's new-replay badge, both on screen
 * and in DeskPrefs. It then offers a purchase dialog to normal-role accounts that have not
 * purchased VIP.
 */
package com.zenvidor.hongyan.android.function.detail.visitors;

import android.app.Activity;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.PurchaseDialogHelper;
import com.zenvidor.hongyan.android.function.live.bean.LiveBean;

class LivePlaylistClickListener extends ThrottledClickListener {

    final PlaylistAdapter adapter;

    LivePlaylistClickListener(PlaylistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onThrottledClick(View v) {
        // The Integer tag is set in PlaylistAdapter.onBindViewHolder; a view without a tag would
        // make this unboxing cast fail.
        int pos = (int) v.getTag();
        LiveBean bean = adapter.liveBeans.get(pos);

        // 如果点击的是最新，那么把小红点标记干掉
        if (pos == 0 && DeskPrefs.open(sfApplication.getAppContext()).isNewReplay(adapter.liveBeans.get(0).getLive_id())) {
            v.findViewById(R.id.live_replay_new).setVisibility(View.GONE);
            // Clearing the stored flag keeps the badge hidden when the cell is rebound, since
            // binding checks the same flag.
            DeskPrefs.open(sfApplication.getAppContext()).setNewReplay(adapter.liveBeans.get(0).getLive_id(), false);
        }

        if (AccountManager.getInstance().isNormalRole() &&
                !AccountManager.getInstance().isPurchasedVip()) {
            // adapter.context must be an Activity, or this cast throws.
            PurchaseDialogHelper.showPurchaseDialog((Activity) adapter.context, R.string.watch_live_limit, 31);
        }
    }
}
