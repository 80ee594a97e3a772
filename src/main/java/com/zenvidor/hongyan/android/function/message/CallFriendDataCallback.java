/*
 * Fills a friend list on the fragment from a network response, or shows an empty-state panel
 * instead. On success it stores the response's beauties list on the fragment. The item click
 * listener reads that same list, so a tap always matches the row the adapter shows. On error it
 * only switches visibility and keeps whatever text and icon the panel already holds.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.message.bean.CallFriendBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class CallFriendDataCallback implements BaseRequest.ResponseListener<CallFriendBean> {
    final CallFriendFragment fragment;

    CallFriendDataCallback(CallFriendFragment callFriendFragment) {
        this.fragment = callFriendFragment;
    }

    @Override
    public void onSuccess(CallFriendBean bean) {
        // This is overwritten even with null, so a list from an earlier load never survives an
        // empty or missing response.
        this.fragment.beauties = bean != null ? bean.getBeauties() : null;
        if (bean == null || this.fragment.beauties == null || this.fragment.beauties.size() <= 0) {
            this.fragment.listView.setVisibility(View.GONE);
            this.fragment.noDataLayout.setVisibility(View.VISIBLE);
            ((TextView) this.fragment.noDataLayout.findViewById(R.id.tv_nodata_tag)).setText(this.fragment.getString(R.string.title_no_call_friend));
            ((ImageView) this.fragment.noDataLayout.findViewById(R.id.iv_nodata_icon)).setImageResource(R.drawable.icon_nodata_new);
            return;
        }
        // The adapter gets the new list before the list view is shown, so the view never appears
        // with old rows.
        this.fragment.adapter.setBeauties(this.fragment.beauties);
        this.fragment.listView.setVisibility(View.VISIBLE);
        this.fragment.noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError2(RequestError e) {
        this.fragment.listView.setVisibility(View.GONE);
        this.fragment.noDataLayout.setVisibility(View.VISIBLE);
    }
}
