/*
 * Handles taps on the video row when its status is not 1: it shows a toast with the
 * video-unavailable text and leaves the dialog open.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class VideoDeniedClickListener extends ThrottledClickListener {

    final VoiceOrVideoDialog dialog;

    VideoDeniedClickListener(VoiceOrVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        ToastUtils.showToast(dialog.getContext().getString(R.string.str_video_permission_denied));
    }
}
