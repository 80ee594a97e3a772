/*
 * Shows a toast when a tag that is not yet selected is tapped while five tags are already
 * selected.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class InterestTagClickListener implements TagFlowLayout.OnTagClickListener {
    final InterestSelectActivity activity;

    InterestTagClickListener(InterestSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // This only warns, and it returns true in every case. Tapping a tag that is already
        // selected at five is not warned about, so that tag can still be tapped.
        if(this.activity.selectedIndexes.size() == 5 && !this.activity.selectedIndexes.contains(position)) {
            ToastUtils.showToastRes(R.string.str_addinterest_max_tag);
        }

        return true;
    }
}
