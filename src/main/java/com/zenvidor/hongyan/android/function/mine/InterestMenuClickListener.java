/*
 * Handles the interest screen's menu. Save submits the hobbies once a selection exists, and cancel
 * closes the screen.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class InterestMenuClickListener implements View.OnClickListener {
    final InterestSelectActivity activity;

    InterestMenuClickListener(InterestSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.menu_save:
                // selectedIndexes stays null until InterestSelectListener first fires, so a save
                // before any tag is touched shows the no-selection tip. After a selection has been
                // cleared, the field holds an empty set, which passes this check.
                if(this.activity.selectedIndexes == null) {
                    ToastUtils.showToastRes(R.string.str_interest_noselect_tag);
                } else {
                    this.activity.submitHobbies();
                }
                break;
            case R.id.menu_cancel:
                this.activity.finish();
        }

    }
}
