/*
 * Applies TabGirlBean request results to a NearGirlFragment in the same way
 * GirlFragmentLoadCallback does for GirlFragment. The differences are that it uses setRefreshing
 * instead of finishRefresh, dataLoader and recyclerHeader instead of presenter and header, and
 * that it has no dispatchVisible call.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.view.View;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.TabGirlBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class NearGirlLoadCallback implements BaseRequest.ResultListener<TabGirlBean> {
   final NearGirlFragment fragment;

   NearGirlLoadCallback(NearGirlFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(RequestError error, int page) {
      if(this.fragment.adapter != null) {
         boolean wasLoadingVisible;
         if(this.fragment.loadingBar.getVisibility() == View.VISIBLE) {
            wasLoadingVisible = true;
         } else {
            wasLoadingVisible = false;
         }

         // Hidden as INVISIBLE, so the loading view keeps its space in the layout.
         this.fragment.loadingBar.setVisibility(View.INVISIBLE);
         // A failed page 1 sets load state 2; errors on any other page leave the state unchanged.
         if(page == 1) {
            this.fragment.adapter.setLoadState(2);
         }

         // Clears the refresh indicator only for page 0, and only when the loading view was hidden
         // before this call.
         if(!wasLoadingVisible && page == 0) {
            this.fragment.setRefreshing(false);
         }
      }

   }

   @Override
   public void onSuccess2(TabGirlBean bean, int page) {
      boolean loaded = true;
      // Recorded before the adapter check, so it updates even with no adapter.
      this.fragment.lastPauseTime = System.currentTimeMillis();
      if(this.fragment.adapter != null) {
         boolean wasLoadingVisible;
         if(this.fragment.loadingBar.getVisibility() == View.VISIBLE) {
            wasLoadingVisible = true;
         } else {
            wasLoadingVisible = false;
         }

         this.fragment.loadingBar.setVisibility(View.INVISIBLE);
         this.fragment.refreshLayout.setVisibility(View.VISIBLE);
         int loadState;
         // 20 items with createErrorListener() true give state 0; 1000 or more items give 3
         // regardless.
         if(bean.getItemCount() < 1000 && this.fragment.dataLoader.createErrorListener()) {
            loadState = 0;
         } else {
            loadState = 3;
         }

         this.fragment.adapter.setLoadState(loadState);
         this.fragment.tabBean = bean;
         this.fragment.adapter.setData(bean);
         if(!wasLoadingVisible && page == 0) {
            // loaded is always true here, so success reports setRefreshing(true).
            this.fragment.setRefreshing(loaded);
         }

         int visibility;
         if(bean.getItemCount() == 0) {
            // 8 and 0 are View.GONE and View.VISIBLE.
            visibility = 8;
         } else {
            visibility = 0;
         }

         this.fragment.recyclerView.setVisibility(visibility);
         // Header child count follows the adapter's span count after the new data is set.
         this.fragment.recyclerHeader.setNumberOfChildren(this.fragment.adapter.getSpanCount());
      }

   }
}
