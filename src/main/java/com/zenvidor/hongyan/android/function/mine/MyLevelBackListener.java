/*
 * Closes the level screen when its back control is tapped.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

class MyLevelBackListener implements View.OnClickListener {
    final MyLevelActivity activity;

    MyLevelBackListener(MyLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
