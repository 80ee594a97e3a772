/*
 * Records each new tag selection and enables the finish menu only when it is a real change. When
 * the intent carries "hobbys", the selection must be non-empty and differ from the indexes of
 * those hobbies; otherwise any non-empty selection is enough.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.TextStyleUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

class InterestSelectListener implements TagFlowLayout.OnSelectListener {
    final InterestSelectActivity activity;

    InterestSelectListener(InterestSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        this.activity.selectedIndexes = selectPosSet;
        // The starting indexes are worked out again from allHobbies on each change. Example:
        // "hobbys" {A,C} over [A,B,C] gives {0,2}; selecting {0,1} enables finish, and going back
        // to {0,2} falls through and disables it.
        if(this.activity.selectedIndexes.size() > 0 && this.activity.getIntent().getStringArrayExtra("hobbys") != null) {
            Set initialIndexes = this.activity.findSelectedIndexes(this.activity.allHobbies, this.activity.getIntent().getStringArrayExtra("hobbys"));
            if(!initialIndexes.equals(this.activity.selectedIndexes)) {
                TextStyleUtils.setEnabledTextColor(this.activity.getBaseContext(), this.activity.finishMenu, R.color.white, true);
                return;
            }
        }

        // This is also reached when an edited selection matches the start or is empty. With
        // "hobbys" present, this branch always disables finish.
        if(this.activity.getIntent().getStringArrayExtra("hobbys") == null && this.activity.selectedIndexes.size() > 0) {
            TextStyleUtils.setEnabledTextColor(this.activity.getBaseContext(), this.activity.finishMenu, R.color.white, true);
        } else {
            TextStyleUtils.setEnabledTextColor(this.activity.getBaseContext(), this.activity.finishMenu, R.color.white_transparent_30_percent, false);
        }

    }
}
