/*
 * Finishes the activity held by its parent UserInfoCallback, so confirming that callback's error
 * dialog also leaves the screen.
 */
package com.zenvidor.hongyan.android.function.otheruser;

import android.view.View;

class FinishDialogListener implements View.OnClickListener {
    final UserInfoCallback parent;

    FinishDialogListener(UserInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        this.parent.activity.finish();
    }
}
