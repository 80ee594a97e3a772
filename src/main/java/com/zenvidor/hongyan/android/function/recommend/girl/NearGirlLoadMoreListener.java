/*
 * Forwards LoadMoreRecyclerView's load-more callback to NearGirlFragment.loadMore() with no checks
 * of its own, so every event triggers a call.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;

class NearGirlLoadMoreListener implements LoadMoreRecyclerView.OnLoadMoreRecyclerListener {
   final NearGirlFragment fragment;

   NearGirlLoadMoreListener(NearGirlFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onLoadMore() {
      this.fragment.loadMore();
   }
}
