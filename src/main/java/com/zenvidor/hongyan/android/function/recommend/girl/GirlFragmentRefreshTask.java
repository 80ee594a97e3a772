/*
 * Wraps GirlFragment.refresh() in a Runnable so the call can be handed to anything that runs
 * Runnables.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

class GirlFragmentRefreshTask implements Runnable {
   final GirlFragment fragment;

   GirlFragmentRefreshTask(GirlFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.refresh();
   }
}
