/*
 * Caps a view's width from its own height the first time its layout changes, and unregisters from
 * NewUserRecommendGirlFragment's recyclerView.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.utils.DensityUtils;

class NewUserItemSizeListener implements View.OnLayoutChangeListener {
   final NewUserRecommendGirlFragment fragment;

   NewUserItemSizeListener(NewUserRecommendGirlFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      // Removed at the first change, so the cap is applied at most once.
      this.fragment.recyclerView.removeOnLayoutChangeListener(this);
      int height = view.getHeight();
      int padding = DensityUtils.dpToPx(20.0F);
      // Limit the width to two thirds of the available height plus spacing
      int maxWidth = (height - padding) / 3 * 2 + DensityUtils.dpToPx(10.0F);
      if(view.getWidth() > maxWidth) {
         ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
         layoutParams.width = maxWidth;
         // The bottom margin is cleared only when the width is capped.
         layoutParams.bottomMargin = 0;
         view.setLayoutParams(layoutParams);
      }

   }
}
