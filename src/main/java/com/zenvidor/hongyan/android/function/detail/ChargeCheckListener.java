/*
 * Maps the checked button of the pay-way radio group to activity.selectedPayWay by comparing the
 * checked id with the ids of the group's first three children.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.widget.RadioGroup;

class ChargeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ChargeActivity activity;

    ChargeCheckListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Child 0 gives 1, child 1 gives 0 and child 2 gives 2; any other id keeps the previous
        // value.
        if (checkedId == group.getChildAt(0).getId()) {
            activity.selectedPayWay = 1;
        } else if (checkedId == group.getChildAt(1).getId()) {
            activity.selectedPayWay = 0;
        } else if (checkedId == group.getChildAt(2).getId()) {
            activity.selectedPayWay = 2;
        }
    }
}
