/*
 * Handles clicks on the attached view by opening GirlDetailActivity for the user id in the list
 * view's userInfo; when userInfo is still null the click is ignored.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.View;

import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;

class NicknameClickListener implements View.OnClickListener {

    private final ImAutoRefreshListView listView;

    NicknameClickListener(ImAutoRefreshListView view) {
        listView = view;
    }

    @Override
    public void onClick(View view) {
        if (null != listView.userInfo) {
            GirlDetailActivity.start(listView.getContext(), listView.userInfo.getUserId());
        }
    }
}
