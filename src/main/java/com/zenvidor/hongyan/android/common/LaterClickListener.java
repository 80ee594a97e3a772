/*
 * Handles the Later button, which appears only for non-forced updates. It just dismisses the
 * dialog: no download starts and appVersion is kept.
 */
package com.zenvidor.hongyan.android.common;

import android.view.View;

class LaterClickListener implements View.OnClickListener {
   LaterClickListener(AppUpdateChecker checker) {
      this.checker = checker;
   }

   @Override
   public void onClick(View v) {
      this.checker.dialog.dismiss();
   }

   final AppUpdateChecker checker;
}
