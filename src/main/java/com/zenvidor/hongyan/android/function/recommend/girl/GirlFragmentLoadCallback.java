/*
 * Applies the result of a TabGirlBean request to a GirlFragment's views by writing straight to the
 * fragment's package-visible fields. On success it hides the loading view, shows the refresh
 * layout, stores the bean, hands it to the adapter and sets the list's load state. On error it
 * hides the loading view and updates either the load state or the refresh indicator. The host
 * fragment goes to FragmentResultListener, while every view change goes through the GirlFragment
 * field.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.TabGirlBean;
import com.zenvidor.hongyan.android.utils.callback.FragmentResultListener;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class GirlFragmentLoadCallback extends FragmentResultListener<TabGirlBean> {
   final GirlFragment fragment;

   GirlFragmentLoadCallback(GirlFragment fragment, Fragment hostFragment) {
      super(hostFragment);
      this.fragment = fragment;
   }

   @Override
   public void onFragmentSuccess(TabGirlBean bean, int page) {
      // Always true; it is passed to finishRefresh and dispatchVisible.
      boolean loaded = true;
      // Stamped before the adapter check, so it updates even when nothing else does.
      this.fragment.lastPauseTime = System.currentTimeMillis();
      if(this.fragment.adapter != null) {
         boolean wasLoadingVisible;
         // A visible loading view marks a first load rather than a
         // pull-to-refresh.
         if(this.fragment.loadingBar.getVisibility() == View.VISIBLE) {
            wasLoadingVisible = true;
         } else {
            wasLoadingVisible = false;
         }

         this.fragment.loadingBar.setVisibility(View.INVISIBLE);
         this.fragment.refreshLayout.setVisibility(View.VISIBLE);
         int loadState;
         // With 20 items and createErrorListener() true the state is 0; with 1000 or more items it
         // is 3 whatever that call returns.
         if(bean.getItemCount() < 1000 && this.fragment.presenter.createErrorListener()) {
            loadState = 0;
         } else {
            loadState = 3;
         }

         this.fragment.adapter.setLoadState(loadState);
         this.fragment.tabBean = bean;
         this.fragment.adapter.setData(bean);
         // Only for page 0 when the loading view was already hidden before this call.
         if(!wasLoadingVisible && page == 0) {
            this.fragment.finishRefresh(loaded);
         }

         int visibility;
         // An empty result hides the list with GONE instead of showing an empty grid.
         if(bean.getItemCount() == 0) {
            visibility = 8;
         } else {
            visibility = 0;
         }

         this.fragment.recyclerView.setVisibility(visibility);
         // Keeps the header's child count equal to the adapter's span count.
         this.fragment.header.setNumberOfChildren(this.fragment.adapter.getSpanCount());
         // Runs on every success that has an adapter, including an empty result.
         this.fragment.dispatchVisible(loaded);
      }

   }

   @Override
   public void onFragmentError(RequestError error, int page) {
      boolean wasLoadingVisible = false;
      if(this.fragment.adapter != null) {
         if(this.fragment.loadingBar.getVisibility() == View.VISIBLE) {
            wasLoadingVisible = true;
         }

         this.fragment.loadingBar.setVisibility(View.INVISIBLE);
         // Only a failed page 1 sets load state 2; other pages keep the adapter's current state.
         if(page == 1) {
            this.fragment.adapter.setLoadState(2);
         }

         if(!wasLoadingVisible && page == 0) {
            this.fragment.finishRefresh(false);
         }
      }

   }
}
