/*
 * Closes the fans screen when its back control is tapped.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

class FansBackListener implements View.OnClickListener {
    final FansActivity activity;

    FansBackListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
