/*
 * Forwards a tap on the crown layout to WearHeaderView.showWearDialog, which ignores it when no
 * beauty id is set.
 */
package com.zenvidor.hongyan.android.view;

import android.view.View;

class WearHeaderClickListener implements View.OnClickListener{
    final WearHeaderView owner;

    WearHeaderClickListener(WearHeaderView wearheaderview)
    {
        owner = wearheaderview;
    }

    @Override
    public void onClick(View view)
    {
        owner.showWearDialog();
    }
}
