/*
 * When a CustomViewPager asks to keep touch events, disables the fragment's pull-to-refresh layout
 * and asks the recycler view's parents not to intercept; a false value undoes both.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import com.zenvidor.hongyan.android.view.CustomViewPager;

class NearGirlPagerListener implements CustomViewPager.OnDisallowInterceptTouchListener {
   final NearGirlFragment fragment;

   NearGirlPagerListener(NearGirlFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDisallowInterceptChanged(boolean disallow) {
      this.fragment.refreshLayout.setEnabled(!disallow);
      this.fragment.recyclerView.requestDisallowInterceptTouchEvent(disallow);
   }
}
