/*
 * Finishes the gift activity when the root layout is tapped. The bottom layout shares this
 * listener, but its id does not match, so taps there do nothing.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.R;

class RootLayoutClickListener implements View.OnClickListener {
    final VoipSendGiftActivity activity;

    RootLayoutClickListener(VoipSendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_send_gift_layout) {
            activity.finish();
        }
    }
}
