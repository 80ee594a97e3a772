package com.zenvidor.hongyan.android.function.mine.joinhongyan;

import android.view.View;

/**
 * Next button of the guide step: moves on to filling in the information.
 */
class NextStepClickListener implements View.OnClickListener {
    final JoinGuideFragment fragment;

    NextStepClickListener(JoinGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no stepListener the click is dropped instead of throwing.
        if (fragment.stepListener != null) {
            fragment.stepListener.showFillInfoStep();
        }
    }
}
