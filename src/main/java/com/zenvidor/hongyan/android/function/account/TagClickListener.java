/*
 * Watches taps on the talk-tag flow layout and shows a hint when a fourth tag is tapped while
 * three are already selected.
 */
package com.zenvidor.hongyan.android.function.account;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class TagClickListener implements TagFlowLayout.OnTagClickListener {
    final TypeTagSelectActivity activity;

    TagClickListener(TypeTagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The hint appears only when the selection holds exactly three positions and the tapped
        // position is not one of them, so tapping an already selected tag to clear it shows
        // nothing.
        if (activity.tagLayout.getSelectedList().size() == 3 && !activity.tagLayout.getSelectedList().contains(position)) {
            ToastUtils.showToastRes(R.string.tips_max_talk_tag);
            return true;
        }
        return true;
    }
}
