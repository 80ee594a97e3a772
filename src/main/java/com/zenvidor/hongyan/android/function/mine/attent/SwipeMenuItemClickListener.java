/*
 * Handles taps on a row's swipe menu. Index 0, the single cancel item, sends an AttentionRequest
 * with the row user's u_id. Its CancelAttentionCallback removes that user from the list once the
 * server confirms; other indexes do nothing.
 */
package com.zenvidor.hongyan.android.function.mine.attent;

import com.zenvidor.hongyan.android.function.common.UserGirlBean;
import com.zenvidor.hongyan.android.function.detail.request.AttentionRequest;
import com.zenvidor.hongyan.android.view.swipelist.SwipeMenu;
import com.zenvidor.hongyan.android.view.swipelist.SwipeMenuListView;

class SwipeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final AttentListActivity activity;

    SwipeMenuItemClickListener(AttentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The user object is taken at tap time and handed to the callback, so the response removes
        // that object even if rows shift before it arrives.
        UserGirlBean user = (UserGirlBean) activity.adapter.getItem(position);
        switch (index) {
            case 0:
                AttentionRequest attentionRequest = new AttentionRequest(new CancelAttentionCallback(this, user), String.valueOf(user.getU_id()));
                attentionRequest.execute();
                break;
            default:
                break;
        }
    }
}
