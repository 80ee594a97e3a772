/*
 * The same touch hand-off as NearGirlPagerListener, for RecommendUserFragment: a disallow request
 * disables pull-to-refresh and blocks the recycler view's parents from intercepting, and false
 * undoes both.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import com.zenvidor.hongyan.android.view.CustomViewPager;

class RecommendUserPagerListener implements CustomViewPager.OnDisallowInterceptTouchListener {
   final RecommendUserFragment fragment;

   RecommendUserPagerListener(RecommendUserFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDisallowInterceptChanged(boolean disallow) {
      this.fragment.refreshLayout.setEnabled(!disallow);
      this.fragment.recyclerView.requestDisallowInterceptTouchEvent(disallow);
   }
}
