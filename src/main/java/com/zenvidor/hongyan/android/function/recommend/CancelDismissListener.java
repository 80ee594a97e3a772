/*
 * Button handler for an InfoTipsDialog whose click only closes that dialog; it holds the
 * HotTweetClickListener passed to its constructor.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.view.InfoTipsDialog;

class CancelDismissListener implements InfoTipsDialog.ButtonClickListener {
    private final HotTweetClickListener owner;

    CancelDismissListener(HotTweetClickListener hotTweetClickListener) {
        this.owner = hotTweetClickListener;
    }

    @Override
    public void onButtonClick(InfoTipsDialog dialog, View view) {
        dialog.dismiss();
    }

}
