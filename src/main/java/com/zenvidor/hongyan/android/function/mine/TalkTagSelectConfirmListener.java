/*
 * Saves the selected like tags when confirm is tapped.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import java.util.ArrayList;

class TalkTagSelectConfirmListener implements View.OnClickListener {
    final TalkTagSelectActivity activity;

    TalkTagSelectConfirmListener(TalkTagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The selected index set is copied into a new ArrayList in the set's iteration order and
        // passed, with the full tag list, to saveSelectedTags.
        this.activity.saveSelectedTags(TalkTagSelectActivity.TYPE_LIKE_TAG, new ArrayList<>(this.activity.likeTagLayout.getSelectedList()), this.activity.likeTags);
    }
}
