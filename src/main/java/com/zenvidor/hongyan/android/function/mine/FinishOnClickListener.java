/*
 * Closes the HeroismActivity it was built with when the bound view is clicked.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final HeroismActivity activity;

    FinishOnClickListener(HeroismActivity heroismActivity) {
        this.activity = heroismActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
