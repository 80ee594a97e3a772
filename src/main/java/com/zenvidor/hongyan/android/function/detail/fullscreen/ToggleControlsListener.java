/*
 * Handles a tap on a page. On a video page it toggles the media controller and posts a type 1
 * event that says whether the controller is now hidden, so the activity's action bar follows it.
 * On any other page it posts type 0, which closes the screen.
 */
package com.zenvidor.hongyan.android.function.detail.fullscreen;

import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.detail.bean.FullscreenEvent;

class ToggleControlsListener implements View.OnClickListener {
    final FullScreenView view;

    ToggleControlsListener(FullScreenView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        FullscreenEvent event = new FullscreenEvent();
        if (view.videoBean != null && view.videoBean.getmType() == 1) {
            event.type = 1;
            if(view.videoView.mediaController.isShowing()) {
                view.videoView.mediaController.hide();
                event.controllerHidden = true;
            } else {
                view.videoView.mediaController.show();
                event.controllerHidden = false;
            }
        } else {
            event.type = 0;
        }
        sfApplication.postEvent(event);
    }
}
