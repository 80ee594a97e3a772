/*
 * Opens the fragment's photo popup with the add-picture title when its view is tapped.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;

class MineAddPicClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MineAddPicClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showPhotoPopup(this.fragment.getString(R.string.str_handlepic_addpic));
    }
}
