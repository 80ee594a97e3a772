/*
 * A Runnable that ends the NearGirlFragment's pull-to-refresh by calling refreshComplete() on its
 * refreshLayout.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

class NearGirlStopRefreshTask implements Runnable {
   final NearGirlFragment fragment;

   NearGirlStopRefreshTask(NearGirlFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.refreshLayout.refreshComplete();
   }
}
