/*
 * Keeps the talk tag screen in step with the topic tag selection. It stores the selected positions
 * on the activity, rewrites the topic title with the selected count, and enables the menu when
 * both topics and like tags have a selection.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class TalkTagSelectListener implements TagFlowLayout.OnSelectListener {
    final TalkTagSelectActivity activity;

    TalkTagSelectListener(TalkTagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selectedPositions) {
        activity.topicSelectedIndexes = selectedPositions;
        activity.topicTitleView.setText(activity.getString(R.string.title_topic_good_at_num, selectedPositions.size()));
        // With no topics selected the menu is disabled. With topics selected it is enabled only if
        // the like tag layout exists and has a selection; otherwise the menu state is left
        // unchanged.
        if (selectedPositions.size() <= 0) {
            activity.updateMenuEnabled(false);
        } else {
            if (activity.likeTagLayout == null || activity.likeTagLayout.getSelectedList().size() <= 0) {
                return;
            }

            activity.updateMenuEnabled(true);
        }
    }
}
