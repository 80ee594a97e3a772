/*
 * Click listener that closes EditPasswodActivity by calling finish on it, whichever view was
 * clicked.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

    final EditPasswodActivity activity;


    FinishOnClickListener(EditPasswodActivity editPasswodActivity) {
        this.activity = editPasswodActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
