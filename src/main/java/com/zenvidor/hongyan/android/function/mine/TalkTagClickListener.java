/*
 * Shows a warning toast when a new tag is tapped in the like-tag layout while three are already
 * selected.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class TalkTagClickListener implements TagFlowLayout.OnTagClickListener {
    final TalkTagSelectActivity activity;

    TalkTagClickListener(TalkTagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // at most three tags may be selected
        if(this.activity.likeTagLayout.getSelectedList().size() == 3 && !this.activity.likeTagLayout.getSelectedList().contains(position)) {
            // The toast shows only when three are already chosen and the tapped position is not
            // one of them.
            ToastUtils.showToastRes(R.string.tips_max_talk_tag);
        }

        // Returning true reports the click as handled whether or not the toast was shown.
        return true;
    }
}
