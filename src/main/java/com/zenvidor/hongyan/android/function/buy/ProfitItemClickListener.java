/*
 * Click handler created for each bound row of ProfitAdapter. It keeps the row position and, on
 * click, passes the view and the adapter's current item at that position to the adapter's
 * itemClickListener.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

import com.zenvidor.hongyan.android.function.buy.bean.MyProfitSingleItemBean;

class ProfitItemClickListener implements android.view.View.OnClickListener {
    final int position;
    final ProfitAdapter adapter;
    
    ProfitItemClickListener(ProfitAdapter p1, int p2) {
        adapter = p1;
        position = p2;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v,
                ((MyProfitSingleItemBean)adapter.itemBean.getDatasSingleItemBeanList().get(position)));
    }
}
