/*
 * Hides the fragment's guide tips overlay on click. It is attached only after the stub was
 * inflated, so guideTipsView is set by then.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

import android.view.View;

class HideGuideTipsListener implements View.OnClickListener {
    final QuickMatchFragment fragment;

    HideGuideTipsListener(QuickMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.guideTipsView.setVisibility(View.GONE);
    }
}
