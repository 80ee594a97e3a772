/*
 * Passes the recycler's load-more signal on to MyWalletDetailActivity: each request for more rows
 * calls the activity's loadData.
 */
package com.zenvidor.hongyan.android.function.buy;

import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;

class WalletLoadMoreListener implements LoadMoreRecyclerView.OnLoadMoreRecyclerListener {
    final MyWalletDetailActivity activity;
    
    WalletLoadMoreListener(MyWalletDetailActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onLoadMore() {
        activity.loadData();
    }
}
