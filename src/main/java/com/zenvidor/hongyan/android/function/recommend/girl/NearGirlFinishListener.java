/*
 * Redraws a NearGirlFragment's list when an OnFinishListener fires, by calling
 * notifyDataSetChanged on its adapter; a fragment without an adapter ignores the event.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import com.zenvidor.hongyan.android.function.live.view.OnFinishListener;

class NearGirlFinishListener implements OnFinishListener {
   final NearGirlFragment fragment;

   NearGirlFinishListener(NearGirlFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onFinish() {
      if(this.fragment.adapter != null) {
         this.fragment.adapter.notifyDataSetChanged();
      }

   }
}
