/*
 * Connects PtrFrameLayout pull-to-refresh to a NearGirlFragment. A pull is allowed only when the
 * library's default check says the content can be pulled down, and a refresh that starts asks the
 * fragment's dataLoader to reload.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class NearGirlRefreshHandler implements PtrHandler {
   final NearGirlFragment fragment;

   NearGirlRefreshHandler(NearGirlFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
      return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
   }

   @Override
   public void onRefreshBegin(PtrFrameLayout frame) {
      // With a null dataLoader the refresh starts but no request is sent.
      if(this.fragment.dataLoader != null) {
         this.fragment.dataLoader.refresh();
      }

   }
}
