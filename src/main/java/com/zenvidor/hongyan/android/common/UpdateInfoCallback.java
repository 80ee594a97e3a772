/*
 * Receives the version-check reply for AppUpdateChecker, stores it in appVersion and calls
 * showUpdateDialog at once. That method decides whether anything is shown. Errors are ignored, and
 * appVersion keeps its earlier value.
 */
package com.zenvidor.hongyan.android.common;

import com.zenvidor.hongyan.android.function.mine.bean.AppVersionBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class UpdateInfoCallback implements BaseRequest.ResponseListener<AppVersionBean> {
   UpdateInfoCallback(AppUpdateChecker checker) {
      this.checker = checker;
   }

   @Override
   public void onSuccess(AppVersionBean result) {
      this.checker.appVersion = result;
      this.checker.showUpdateDialog();
   }

   @Override
   public void onError2(RequestError error) {
   }

   final AppUpdateChecker checker;
}
