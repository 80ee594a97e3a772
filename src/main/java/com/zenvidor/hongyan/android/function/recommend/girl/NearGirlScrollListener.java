/*
 * Moves a NearGirlFragment's pinned header, network tip and banner up together as the list
 * scrolls. All three share one translation, which is computed from the pinned view.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.view.View;

import com.zenvidor.hongyan.android.view.scroll.OnUpDownScrollListener;

class NearGirlScrollListener implements OnUpDownScrollListener {
   final NearGirlFragment fragment;

   NearGirlScrollListener(NearGirlFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Nothing happens when scrolling stops; translation changes only in onScrolled.
    */
   @Override
   public void onScrollStopped() {
   }

   @Override
   public void onScrolled(int dx, int dy, int scrollState) {
      View headerView = this.fragment.pinnedView;
      float translationY;
      if(headerView != null) {
         // Move the header up with the list, by at most its height
         translationY = Math.min(Math.max(this.fragment.pinnedView.getY() - (float)dy, (float)(-this.fragment.titleBarHeight)), 0.0F);
         this.fragment.pinnedView.setTranslationY(translationY);
      } else {
         // Without a pinned view, the tip and the banner are reset to 0.
         translationY = 0.0F;
      }

      if(this.fragment.networkTipLayout != null) {
         this.fragment.networkTipLayout.setTranslationY(translationY);
      }

      if(this.fragment.bannerView != null) {
         this.fragment.bannerView.setTranslationY(translationY);
      }

   }
}
