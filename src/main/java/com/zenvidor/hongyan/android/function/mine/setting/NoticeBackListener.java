/*
 * Back button handler for NoticeActivity's title bar; a click just finishes the activity.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import android.view.View;

class NoticeBackListener implements View.OnClickListener {

    final NoticeActivity activity;

    NoticeBackListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
