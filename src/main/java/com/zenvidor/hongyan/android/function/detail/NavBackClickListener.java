/*
 * Finishes the girl detail activity on any click of the view it is attached to.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.View;

class NavBackClickListener implements View.OnClickListener {
    final GirlDetailActivity activity;

    NavBackClickListener(GirlDetailActivity detail) {
        this.activity = detail;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
