/*
 * Treats cancelling and submitting the evaluation the same way. Both call
 * csQuitEvaluateButtonClick with the serviceId captured at construction, not with whatever the
 * fragment holds later.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.widget.CSEvaluateDialog;

class CsEvaluateListener implements CSEvaluateDialog.EvaluateClickListener {
    final ConversationFragment fragment;
    final String serviceId;

    CsEvaluateListener(ConversationFragment fragment, String serviceId) {
        this.fragment = fragment;
        this.serviceId = serviceId;
    }

    @Override
    public void onEvaluateCanceled() {
        this.fragment.csQuitEvaluateButtonClick(this.serviceId);
    }

    @Override
    public void onEvaluateSubmit() {
        this.fragment.csQuitEvaluateButtonClick(this.serviceId);
    }
}
