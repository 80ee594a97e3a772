/*
 * Click handler that finishes the picture selector activity it was built with, setting no result
 * of its own before closing.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
    final ImPictureSelectorActivity activity ;
    FinishClickListener(ImPictureSelectorActivity activity){
        this.activity = activity ;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
