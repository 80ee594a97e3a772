/*
 * Copies the checked radio id into the activity's stateCode, which ChargeClickListener later sends
 * as the charge code in both pay flows.
 */
package com.zenvidor.hongyan.android.function.detail;

import com.zenvidor.hongyan.android.function.detail.view.FlowRadioGroup;

class ChargeTypeChangeListener implements FlowRadioGroup.OnCheckedChangeListener {
    final ChargeActivity activity;

    ChargeTypeChangeListener(ChargeActivity charge) {
        this.activity = charge;
    }

    @Override
    public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
        activity.stateCode = checkedId;
    }
}
