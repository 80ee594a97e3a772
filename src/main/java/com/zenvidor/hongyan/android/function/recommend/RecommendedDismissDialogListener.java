/*
 * Button handler for an InfoTipsDialog, created with a RecommendedFragment; a click dismisses the
 * dialog passed to the callback and changes nothing else.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.view.InfoTipsDialog;

class RecommendedDismissDialogListener implements InfoTipsDialog.ButtonClickListener {

    final RecommendedFragment recommendedFragment;

    RecommendedDismissDialogListener(RecommendedFragment fragment) {
        this.recommendedFragment = fragment;
    }

    @Override
    public void onButtonClick(InfoTipsDialog infoTipsDialog, View view) {
        infoTipsDialog.dismiss();
    }

}
