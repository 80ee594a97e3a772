/*
 * Click handler for the detail row. It opens the detail screen for the stored user id, then
 * dismisses the owning card.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import android.content.Context;
import android.view.View;

import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;

/**
 * 点击进入详情
 *
 */
class IndexClickListener implements View.OnClickListener{
    
    final IndexModule module;
    final Context context;
    final int userId;

    IndexClickListener(IndexModule module, Context context, int userId) {
        this.module = module;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {

        // The int id is turned back into text. For example, 1234 becomes "1234".
        GirlDetailActivity.start(context,String.valueOf(userId));
        module.card.dismiss();
    }
}
