/*
 * Handles taps on the voice row when its status is not 1: it shows a toast with the
 * voice-unavailable text and leaves the dialog open.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class VoiceDeniedClickListener extends ThrottledClickListener {

    final VoiceOrVideoDialog dialog;

    VoiceDeniedClickListener(VoiceOrVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        ToastUtils.showToast(dialog.getContext().getString(R.string.str_voice_permission_denied));
    }
}
