package com.zenvidor.hongyan.android.function.recommend.girl;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.TabGirlBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Same load handling as the girl tab callback, but it does not notify the fragment after data is
 * loaded.
 */
class NearGirlLoadCallback implements BaseRequest.ResultListener<TabGirlBean> {
   final NearGirlFragment fragment;

   NearGirlLoadCallback(NearGirlFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(RequestError error, int page) {
      if(this.fragment.adapter != null) {
         boolean wasLoadingVisible;
         if(this.fragment.loadingView.getVisibility() == 0) {
            wasLoadingVisible = true;
         } else {
            wasLoadingVisible = false;
         }

         // Visibility 4 is INVISIBLE, so the loading view keeps its space in the layout.
         this.fragment.loadingView.setVisibility(4);
         if(page == 1) {
            this.fragment.adapter.setLoadState(2);
         }

         if(!wasLoadingVisible && page == 0) {
            this.fragment.setRefreshing(false);
         }
      }

   }

   @Override
   public void onSuccess2(TabGirlBean bean, int page) {
      boolean loaded = true;
      this.fragment.lastLoadTime = System.currentTimeMillis();
      if(this.fragment.adapter != null) {
         boolean wasLoadingVisible;
         if(this.fragment.loadingView.getVisibility() == 0) {
            wasLoadingVisible = true;
         } else {
            wasLoadingVisible = false;
         }

         this.fragment.loadingView.setVisibility(4);
         this.fragment.refreshLayout.setVisibility(0);
         int loadState;
         // Load more stays on under 1000 items while more pages exist; otherwise state 3 ends it.
         if(bean.getItemCount() < 1000 && this.fragment.listRequest.canLoadMore()) {
            loadState = 0;
         } else {
            loadState = 3;
         }

         this.fragment.adapter.setLoadState(loadState);
         this.fragment.tabGirlBean = bean;
         this.fragment.adapter.setData(bean);
         if(!wasLoadingVisible && page == 0) {
            this.fragment.setRefreshing(loaded);
         }

         int visibility;
         if(bean.getItemCount() == 0) {
            visibility = 8;
         } else {
            visibility = 0;
         }

         this.fragment.recyclerView.setVisibility(visibility);
         this.fragment.indicator.setNumberOfChildren(this.fragment.adapter.getIndicatorCount());
      }

   }
}
