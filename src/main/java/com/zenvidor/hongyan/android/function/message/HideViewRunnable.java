/*
 * Hides the activity's priceDetailDesc view, which it reaches through the ToggleViewClickListener
 * that posted it.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

class HideViewRunnable implements Runnable {
    final ToggleViewClickListener host;

    HideViewRunnable(ToggleViewClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.priceDetailDesc.setVisibility(View.GONE);
    }
}
