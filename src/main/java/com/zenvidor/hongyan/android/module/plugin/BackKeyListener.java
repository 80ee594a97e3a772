/*
 * Consumes back-key events (keyCode 4) whose repeat count is 0, so back does not reach the
 * dialog's default handling. Other keys and auto-repeated back events return false and go through
 * as usual.
 */
package com.zenvidor.hongyan.android.module.plugin;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
   BackKeyListener(PluginUpdateManager upd) {
      this.manager = upd;
   }

   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      return keyCode == 4 && event.getRepeatCount() == 0;
   }

   final PluginUpdateManager manager;
}
