/*
 * Posts a type 0 FullscreenEvent when a loaded image is tapped; FullscreenActivity handles that
 * type by stopping all videos and finishing.
 */
package com.zenvidor.hongyan.android.function.detail.fullscreen;

import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.detail.bean.FullscreenEvent;

class ImageClickListener implements View.OnClickListener {
    final ImageLoadListener owner;

    ImageClickListener(ImageLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FullscreenEvent event = new FullscreenEvent();
        event.type = 0;
        sfApplication.postEvent(event);
    }
}
