package com.cyvitro.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens WeChat so the user can scan the saved QR code from the album.
 */
final class WeixinLaunchClickListener implements View.OnClickListener {
    private PayWxPubQrCodeActivity activity;

    WeixinLaunchClickListener(PayWxPubQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("weixin://")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
