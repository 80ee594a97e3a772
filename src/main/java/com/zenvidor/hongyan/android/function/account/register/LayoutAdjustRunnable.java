package com.zenvidor.hongyan.android.function.account.register;

import android.widget.LinearLayout;

/**
 * Shrinks the registration scroll view so that it and the sign button fit inside the info layout.
 * It needs measured heights, so it must run after layout.
 */
class LayoutAdjustRunnable implements Runnable {
    final RegisterFragment fragment;

    LayoutAdjustRunnable(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    public void run() {
        if (this.fragment.scrollView.getHeight() + this.fragment.signButton.getHeight() > this.fragment.registerInfoLayout.getHeight()) {
            LinearLayout.LayoutParams scrollLayoutParams = (LinearLayout.LayoutParams) this.fragment.scrollView.getLayoutParams();
            // For example, scroll 900 plus button 150 exceeds a layout of 1000, so the scroll
            // becomes 1000 - 150 = 850.
            scrollLayoutParams.height = this.fragment.registerInfoLayout.getHeight() - this.fragment.signButton.getHeight();
            this.fragment.scrollView.setLayoutParams(scrollLayoutParams);
            this.fragment.scrollView.requestLayout();
        }
    }
}
