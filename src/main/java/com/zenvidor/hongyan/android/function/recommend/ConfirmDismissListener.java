/*
 * Button handler for an InfoTipsDialog that closes the dialog on click and does nothing else; it
 * keeps the HotTweetClickListener it was constructed with.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.view.InfoTipsDialog;

class ConfirmDismissListener implements InfoTipsDialog.ButtonClickListener {
    private final HotTweetClickListener owner;

    ConfirmDismissListener(HotTweetClickListener hotTweetClickListener) {
        this.owner = hotTweetClickListener;
    }

    @Override
    public void onButtonClick(InfoTipsDialog dialog, View view) {
        dialog.dismiss();
    }

}
