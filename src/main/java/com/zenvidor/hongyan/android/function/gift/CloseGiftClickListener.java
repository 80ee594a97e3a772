package com.zenvidor.hongyan.android.function.gift;

import android.view.View;

import com.zenvidor.hongyan.android.R;

class CloseGiftClickListener implements View.OnClickListener {
    final SendGiftActivity activity;

    CloseGiftClickListener(SendGiftActivity sendGiftActivity) {
        this.activity = sendGiftActivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_send_gift_layout) { // only a tap on the outer layout closes the screen
            this.activity.finish();
        }
    }
}
