/*
 * Keeps the next button in step with the tag selection: it is styled active and enabled while at
 * least one tag is selected, and greyed and disabled when none are.
 */
package com.zenvidor.hongyan.android.function.account;

import com.zenvidor.hongyan.android.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class TagSelectChangeListener implements TagFlowLayout.OnSelectListener {
    final TypeTagSelectActivity activity;

    TagSelectChangeListener(TypeTagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        // An empty set, for example after the last tag is deselected, disables the button so
        // nothing can be submitted empty.
        if (selectPosSet.size() > 0) {
            activity.nextButton.setBackgroundResource(R.drawable.app_btn_selector_new);
            activity.nextButton.setEnabled(true);
        } else {
            activity.nextButton.setBackgroundColor(activity.getResources().getColor(R.color.gray_text_color));
            activity.nextButton.setEnabled(false);
        }
    }
}
