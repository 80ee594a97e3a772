/*
 * Shows priceDetailDesc when it is gone, then hides it again three seconds later through a
 * HideViewRunnable posted on that view.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

class ToggleViewClickListener implements View.OnClickListener {
    final ImConversationActivity activity;

    ToggleViewClickListener(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks while the view is null or already shown do nothing, so a second hide timer is
        // never posted.
        if (this.activity.priceDetailDesc != null && this.activity.priceDetailDesc.getVisibility() == View.GONE) {
            this.activity.priceDetailDesc.setVisibility(View.VISIBLE);
            this.activity.priceDetailDesc.postDelayed(new HideViewRunnable(this), 3000);
        }
    }
}
