/*
 * Tracks changes to the like-tag selection: it stores the selected indexes, shows their count in
 * the title and updates the menu.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class TalkTagSelectionListener implements TagFlowLayout.OnSelectListener {
    final TalkTagSelectActivity activity;

    TalkTagSelectionListener(TalkTagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selectedIndexes) {
        this.activity.likeSelectedIndexes = selectedIndexes;
        this.activity.likeTitleView.setText(this.activity.getString(R.string.title_oppsex_like_num, Integer.valueOf(selectedIndexes.size())));
        // An empty selection disables the menu; it is enabled only when the topic layout exists
        // and also has a selection, otherwise the menu state is left unchanged.
        if(selectedIndexes.size() <= 0) {
            this.activity.updateMenuEnabled(false);
        } else if(this.activity.topicTagLayout != null && this.activity.topicTagLayout.getSelectedList().size() > 0) {
            this.activity.updateMenuEnabled(true);
        }

    }
}
