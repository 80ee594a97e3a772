/*
 * Opens the user's header image full screen when the avatar is tapped, logging an analytics event
 * and passing the header URL as the "url" extra; userBean must already be loaded.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.function.common.ImageDetailActivity;

import com.umeng.analytics.MobclickAgent;

class MineHeaderClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MineHeaderClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(this.fragment.getContext(), "my_header");
        Intent intent = new Intent(this.fragment.getActivity(), ImageDetailActivity.class);
        intent.putExtra("url", this.fragment.userBean.getHeader());
        this.fragment.startActivity(intent);
    }
}
