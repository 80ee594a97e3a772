/*
 * Opens GirlDetailActivity for the chat partner's user id when the attached view is clicked,
 * reading userInfo from the ImAutoRefreshListView; a click while userInfo is null does nothing.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.View;

import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;

class AvatarClickListener implements View.OnClickListener {

    private final ImAutoRefreshListView listView;

    AvatarClickListener(ImAutoRefreshListView view) {
        listView = view;
    }

    @Override
    public void onClick(View view) {
        if (null != listView.userInfo) {
            GirlDetailActivity.start(listView.getContext(), listView.userInfo.getUserId());
        }
    }
}
