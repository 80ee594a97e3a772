/*
 * Throttled click handler that opens another user's profile for a view tagged with a RmdUserBean,
 * passing the integer uid as a string; clicks on views with any other tag do nothing.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.otheruser.OtherUserActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.RmdUserBean;

/**
 * onClickListener for recommended user item.
 */
class RmdUserClickListener extends ThrottledClickListener{

    final GirlAdapter adapter;

    RmdUserClickListener(final GirlAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onThrottledClick(View v) {
        if (v.getTag() instanceof RmdUserBean) {
            RmdUserBean bean = (RmdUserBean) v.getTag();
            OtherUserActivity.startByUid(v.getContext(), Integer.toString(bean.getUid()));
        }
    }
}
