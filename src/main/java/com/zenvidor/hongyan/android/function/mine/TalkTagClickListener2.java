/*
 * Reacts to taps on the talk tag screen's topic tag layout. When three topics are already selected
 * and the tapped tag is not one of them, it shows the maximum-tags toast. It always returns true.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class TalkTagClickListener2 implements TagFlowLayout.OnTagClickListener {
    final TalkTagSelectActivity activity;

    TalkTagClickListener2(TalkTagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The toast appears only for a tap that would add a fourth topic; tapping one of the three
        // selected tags shows nothing.
        if (activity.topicTagLayout.getSelectedList().size() == 3) {
            if (!activity.topicTagLayout.getSelectedList().contains(position)) {
                ToastUtils.showToastRes(R.string.tips_max_talk_tag);
            }
        }

        return true;
    }
}
