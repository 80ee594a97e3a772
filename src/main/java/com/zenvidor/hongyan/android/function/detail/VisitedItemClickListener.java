/*
 * Handles taps on visitor items: non-VIP users get the VIP dialog with a fixed title, message and
 * the value 38, while VIP users open the tapped visitor's detail screen.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.detail.visitors.VisitorAdapter;
import com.zenvidor.hongyan.android.function.detail.bean.BeautyVisitedBean;

class VisitedItemClickListener implements VisitorAdapter.ItemClickListener {
    final BeautyVisitedListActivity activity;

    VisitedItemClickListener(BeautyVisitedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!AccountManager.getInstance().getAccountInfo().isVip()) {
            activity.showVipDialog(activity.getString(R.string.little_master_view_failed), activity.getString(R.string.open_vip_to_view_visited_people), 38);
        } else {
            // The adapter position is used directly as the index into visitors; a position at or
            // past its size, such as 5 with 5 visitors, is ignored.
            if (activity.visitors.size() <= position) {
                return;
            }
            BeautyVisitedBean bean = activity.visitors.get(position);
            GirlDetailActivity.start(activity, bean.getBeauty_uid());
        }
    }
}
