package com.zenvidor.hongyan.android.voipcall;

import android.view.View;

/**
 * "Don't ask again" toggle of the video chat tip; CallClickListener saves the state.
 */
final class AdvertBannerBinder implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // The shared flag flips each click; the selected state shows it.
        VoipCallHelper.busy = !VoipCallHelper.busy;
        view.setSelected(VoipCallHelper.busy);
    }
}
