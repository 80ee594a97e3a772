/*
 * Click listener that ends the incoming call in the shared call window with the reject reason,
 * whichever view was clicked.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.view.View;

import com.zenvidor.hongyan.android.function.voip.CallEndReason;

final class RejectClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        CallReceiptFloatWindow.onCallEnd(CallEndReason.REJECT);
    }
}
