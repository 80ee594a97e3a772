package com.zenvidor.hongyan.android.view;

import android.util.Log;
import android.widget.RelativeLayout;

/**
 * Limits the grid to four visible rows once the list holds at least 16 users (four columns).
 */
class ListHeightAdjuster implements Runnable {
    final WearGiftUserCallback callback;

    ListHeightAdjuster(WearGiftUserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.dialog.bean != null && callback.dialog.bean.getList() != null) {
            if (callback.dialog.bean.getList().size() >= 16) { //4行
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) callback.dialog.giftList.getLayoutParams();
                Log.i("WearGiftUser","dddd:"+callback.dialog.giftList.getLayoutManager().getChildAt(0).getHeight());
                // Uses the first child's height as the row height; the new height is then applied
                // to the list through its layout params.
                lp.height = callback.dialog.giftList.getLayoutManager().getChildAt(0).getHeight() * 4;
                callback.dialog.giftList.setLayoutParams(lp);
            }
        }
    }
};
