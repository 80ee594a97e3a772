/*
 * Decides what NewUserRecommendGirlFragment does with the recommendation request. A non-empty list
 * is shown through showUsers, while an error, a null list or an empty list all call goToMain, so
 * the screen is skipped when there is nothing to show.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.NewUserRecommendGirlBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class NewUserRecommendLoadCallback implements BaseRequest.ResponseListener<List<NewUserRecommendGirlBean>> {
   final NewUserRecommendGirlFragment fragment;

   NewUserRecommendLoadCallback(NewUserRecommendGirlFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError2(RequestError error) {
      this.fragment.goToMain();
   }

   @Override
   public void onSuccess(List<NewUserRecommendGirlBean> girls) {
      if(girls != null && girls.size() != 0) {
         this.fragment.showUsers(girls);
      } else {
         this.fragment.goToMain();
      }
   }
}
