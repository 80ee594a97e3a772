package com.zenvidor.hongyan.android.function.message;

import android.view.View;

/**
 * The space button opens the peer's profile page, as the title does.
 */
class BeautySpaceClickListener implements View.OnClickListener {
    final ImConversationActivity activity;

    BeautySpaceClickListener(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new ImProfileClickListener is used for each click, so this button and the title always
        // do the same thing.
        new ImProfileClickListener(this.activity).onClick(v);
    }
}
