/*
 * Key listener for the upgrade dialog. While a forced update (force 1) is showing, any key event,
 * not only back, dismisses the dialog and exits the app through ActivityStackManager. It returns
 * false in every case, so the dialog's own key handling still runs.
 */
package com.zenvidor.hongyan.android.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.zenvidor.hongyan.android.activity.ActivityStackManager;

class UpdateKeyListener implements DialogInterface.OnKeyListener {
   UpdateKeyListener(AppUpdateChecker checker) {
      this.checker = checker;
   }

   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      if(this.checker.appVersion != null) {
         if(this.checker.dialog.isShowing() && this.checker.appVersion.getForce() == 1) {
            this.checker.dialog.dismiss();
            ActivityStackManager.getInstance().exitApp(true);
         }

         return false;
      } else {
         return false;
      }
   }

   final AppUpdateChecker checker;
}
