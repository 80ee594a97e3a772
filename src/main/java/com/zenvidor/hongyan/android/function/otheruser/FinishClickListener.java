/*
 * Closes the owning OtherUserActivity when the view it is attached to is clicked, with no other
 * checks or cleanup.
 */
package com.zenvidor.hongyan.android.function.otheruser;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final OtherUserActivity activity;

    FinishClickListener(OtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
