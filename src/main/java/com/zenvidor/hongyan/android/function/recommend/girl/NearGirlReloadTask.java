/*
 * A Runnable whose only work is to call updateHeaderMargins() on the given NearGirlFragment; it
 * loads no data.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

class NearGirlReloadTask implements Runnable {
   final NearGirlFragment fragment;

   NearGirlReloadTask(NearGirlFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.updateHeaderMargins();
   }
}
